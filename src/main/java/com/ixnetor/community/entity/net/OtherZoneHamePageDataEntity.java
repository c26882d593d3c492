package com.ixnetor.community.entity.net;

/**
 * Home page data of another user's zone.
 */
public class OtherZoneHamePageDataEntity extends ZoneHomeDataEntity {
}
