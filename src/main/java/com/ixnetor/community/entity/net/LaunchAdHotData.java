/*
 * Adds no fields or behavior; it only gives BaseHotDataBean a distinct type.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

public class LaunchAdHotData extends BaseHotDataBean {
}
