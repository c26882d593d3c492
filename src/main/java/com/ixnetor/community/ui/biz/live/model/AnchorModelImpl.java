/*
 * Anchor-side model that keeps the room key passed at creation and reports isAnchor() as true,
 * while the room id and live type go to the base class.
 */
package com.ixnetor.community.ui.biz.live.model;

import com.ixnetor.community.ui.biz.live.contract.AnchorContract;

public class AnchorModelImpl extends AnchorContract.AnchorModel {
    private String roomKey;

    /**
     * @param roomKey 开播时创建房间返回的 vdoid
     */
    public AnchorModelImpl(int roomId, int liveType, String roomKey) {
        super(roomId, liveType);
        this.roomKey = roomKey;
    }

    @Override
    public String getRoomKey() {
        return roomKey;
    }

    @Override
    public boolean isAnchor() {
        return true;
    }
}
