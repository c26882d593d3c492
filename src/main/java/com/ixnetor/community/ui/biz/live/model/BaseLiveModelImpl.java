/*
 * Holds a live room's id, live type, loading bitmap and join response, and builds the join, rejoin
 * and online-viewer requests from the stored id and type. The viewer constructor derives the room
 * id from a room entity. The anchor constructor takes the id directly and leaves the entity and
 * bitmap null. The join response is stored only through joinRoomSuccess.
 */
package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

/**
 * 直播间数据的基类：房间 id、直播类型、加载图和进房结果，主播端与观众端共用
 */
public abstract class BaseLiveModelImpl implements BaseLiveContract.BaseLiveModel {
    protected int mLiveType;
    protected int mRoomId;
    protected RoomLiveEntity mRoomEntity;
    /**
     * null on the anchor side.
     */
    protected Bitmap loadingBitmap;
    protected RespJoinRoom mRespJoinRoom;

    /**
     * 观众端：房间 id 取自房间实体
     */
    public BaseLiveModelImpl(int liveType, RoomLiveEntity roomEntity, Bitmap loadingBitmap) {
        mLiveType = liveType;
        mRoomEntity = roomEntity;
        this.loadingBitmap = loadingBitmap;
        // A null entity gives room id 0, which is then sent in every request.
        mRoomId = roomEntity != null ? roomEntity.getRoomId() : 0;
    }

    /**
     * 主播端：没有房间实体，房间 id 即主播自己的 uid
     */
    public BaseLiveModelImpl(int roomId, int liveType) {
        mRoomId = roomId;
        mLiveType = liveType;
    }

    @Override
    public ObservableWrapper<RespJoinRoom> JoinRoom(String roomkey) {
        // Only the room key varies per call; the room id and type come from the constructor.
        return HttpUtils.requestJoinRoom(mRoomId, mLiveType, roomkey);
    }

    @Override
    public ObservableWrapper<RespJoinRoom> reJoinRoom(String roomkey) {
        return HttpUtils.requestReconnectRoom(mRoomId, mLiveType, roomkey);
    }

    @Override
    public ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int page_size) {
        return HttpUtils.requestRoomOnlineMember(mRoomId, page_size);
    }

    @Override
    public Bitmap getLoadingBitmap() {
        return loadingBitmap;
    }

    @Override
    public int getmLiveType() {
        return mLiveType;
    }

    @Override
    public RespJoinRoom getJoinRoomResult() {
        // null until joinRoomSuccess has stored a response.
        return mRespJoinRoom;
    }

    @Override
    public int getRoomId() {
        return mRoomId;
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom body) {
        // Each call replaces the stored response.
        mRespJoinRoom = body;
    }

    /**
     * 观众端的房间实体，主播端为 null
     */
    public RoomLiveEntity getRoomEntity() {
        return mRoomEntity;
    }

    /**
     * 观众端为 false，主播端的 model 覆盖为 true
     */
    @Override
    public boolean isAnchor() {
        return false;
    }
}
