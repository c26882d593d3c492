/*
 * Event bus payload carrying the new connection type as a numeric code.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 网络变化。networkType: 1 wifi, 2 移动数据, 3 无网络。
 */
public class NetworkEvent {
    public int networkType;

    public NetworkEvent(int networkType) {
        this.networkType = networkType;
    }
}
