package com.ixnetor.community.entity.net;

/**
 * Home page data of the user's own zone.
 */
public class MyZoneHamePageDataEntity extends ZoneHomeDataEntity {
}
