/*
 * Holds the viewer's room state: the current room, the list of rooms the viewer can move through,
 * and the index of the current room in that list. Neighbour face lookups wrap around at both ends
 * of the list. reset replaces every field, so one instance can be reused when the viewer switches
 * rooms.
 */
package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class ViewerModelImpl extends ViewerContract.ViewerModel {
    private List<RoomLiveEntity> mRoomList;
    private int mListPosition;
    private String roomKey;

    public ViewerModelImpl(int mLiveType, RoomLiveEntity roomEntity, Bitmap loadingBitmap, String roomKey, List<RoomLiveEntity>
        roomList, int position) {
        super(mLiveType, roomEntity, loadingBitmap);
        this.roomKey = roomKey;
        mRoomList = roomList;
        mListPosition = position;
    }

    @Override
    public String getRoomKey() {
        return roomKey;
    }

    @Override
    public List<RoomLiveEntity> getRoomList() {
        return mRoomList;
    }

    @Override
    public String getNextAnchorFaceUrl() {
        if(!canListScroll()) {
            return null;
        }
        // The index wraps past the end: with 5 rooms and position 4, tempPosition becomes 5 and is
        // reset to 0.
        int tempPosition = mListPosition + 1;
        if(tempPosition == mRoomList.size()) {
            tempPosition = 0;
        }
       return UiTool.getSrcPic(mRoomList.get(tempPosition).getFace());
    }

    @Override
    public String getPreAnchorFaceUrl() {
        if(!canListScroll()) {
            return null;
        }
        // The index wraps past the start: with 5 rooms and position 0, tempPosition becomes -1 and
        // is reset to 4.
        int tempPosition = mListPosition - 1;
        if (tempPosition == -1) {
            tempPosition = mRoomList.size() - 1;
        }
        return UiTool.getSrcPic(mRoomList.get(tempPosition).getFace());
    }

    @Override
    public boolean canListScroll() {
        // Moving between rooms needs at least two entries, so a null, empty or one-item list gives
        // false and both face-url methods return null.
        return !(mRoomList == null || mRoomList.isEmpty() ||mRoomList.size() == 1);
    }

    @Override
    public int getLivePositionInList() {
        return mListPosition;
    }

    @Override
    public void reset(int liveType, RoomLiveEntity roomEntity, Bitmap loadingBitmap, String roomKey,
                      List<RoomLiveEntity> roomList, int position)
    {
        mLiveType = liveType;
        this.mRoomEntity = roomEntity;
        this.loadingBitmap = loadingBitmap;
        this.roomKey = roomKey;
        this.mRoomList = roomList;
        this.mListPosition = position;
        // The room id is read from the entity, so roomEntity must be non-null here. The previous
        // room's join response is dropped.
        this.mRoomId = roomEntity.getRoomId();
        this.mRespJoinRoom = null;
    }
}
