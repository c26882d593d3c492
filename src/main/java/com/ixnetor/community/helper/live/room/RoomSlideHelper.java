/*
 * Singleton that init points at the viewer model and the pager's current page. Each onPageSelected
 * turns the page change into one step through the model's room list, drops a room that
 * deleteEndLiveAnchor marked, and resets the model to the chosen room. addRoom jumps to a room by
 * id, and listChange clears the mark.
 */
package com.ixnetor.community.helper.live.room;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;

import java.util.List;

/**
 * 观众端上下滑动换房间：把 ViewPager 的页码变化换算成房间列表里的前一个/后一个房间
 * (首尾相接)，并把 model 重置为那个房间。
 */
public class RoomSlideHelper {
    private static RoomSlideHelper sInstance;

    private ViewerContract.ViewerModel mModel;
    private int mPagerPos;
    /** 已下播的房间，在下一次滑动时从列表中去掉 */
    private RoomLiveEntity mEndLiveRoom;

    public static synchronized RoomSlideHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RoomSlideHelper();
        }
        return sInstance;
    }

    /**
     * @param pagerPos ViewPager 当前页，与 adapter 和 setCurrentItem 使用的一致
     */
    public void init(ViewerContract.ViewerModel model, int pagerPos) {
        mModel = model;
        mPagerPos = pagerPos;
        mEndLiveRoom = null;
    }

    /**
     * 页码变大取下一个房间，变小取前一个，越过首尾时回绕
     */
    public void onPageSelected(int pagerPos) {
        // Only the sign of the offset is used, so a jump of several pages still moves one room.
        int offset = pagerPos - mPagerPos;
        mPagerPos = pagerPos;
        List<RoomLiveEntity> list = mModel.getRoomList();
        // With no page change or no rooms, the stored page is still updated but the model is left
        // untouched.
        if (offset == 0 || list == null || list.isEmpty()) {
            return;
        }
        int position = mModel.getLivePositionInList();
        int target;
        // Example: for rooms [A, B, C] at index 1 with B ended, removing B leaves [A, C], so a
        // forward swipe picks index 1 (C) and a backward one picks index 0 (A).
        if (mEndLiveRoom != null && list.remove(mEndLiveRoom)) {
            // 去掉当前房间后，原来的下一个房间落在当前下标上
            if (list.isEmpty()) {
                mEndLiveRoom = null;
                return;
            }
            target = offset > 0 ? position : position - 1;
        } else {
            target = offset > 0 ? position + 1 : position - 1;
        }
        mEndLiveRoom = null;
        // Example: with 3 rooms, a target of 3 wraps to 0 and a target of -1 wraps to 2.
        target = wrap(target, list.size());
        LogUtils.debug("viewerlog, RoomSlideHelper -> list position " + position + " -> " + target);
        RoomLiveEntity room = list.get(target);
        mModel.reset(mModel.getmLiveType(), room, null, null, list, target);
    }

    /**
     * 当前主播已下播，下次滑走时把它从列表中去掉
     */
    public void deleteEndLiveAnchor() {
        List<RoomLiveEntity> list = mModel.getRoomList();
        int position = mModel.getLivePositionInList();
        if (list != null && position >= 0 && position < list.size()) {
            mEndLiveRoom = list.get(position);
        }
    }

    /**
     * 新进入的房间不在列表中时追加到列表末尾，并把 model 切到这个房间
     */
    public void addRoom(RoomLiveEntity room) {
        List<RoomLiveEntity> list = mModel.getRoomList();
        if (list == null) {
            return;
        }
        // Matches by room id, so a different object for the same room reuses its existing slot.
        int index = indexOfRoom(list, room.getRoomId());
        if (index < 0) {
            list.add(room);
            index = list.size() - 1;
        }
        mEndLiveRoom = null;
        mModel.reset(mModel.getmLiveType(), list.get(index), null, mModel.getRoomKey(), list, index);
    }

    /**
     * 房间列表被新的 intent 换掉后调用，旧列表的下播标记作废
     */
    public void listChange() {
        mEndLiveRoom = null;
    }

    private static int indexOfRoom(List<RoomLiveEntity> list, int roomId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRoomId() == roomId) {
                return i;
            }
        }
        return -1;
    }

    private static int wrap(int position, int size) {
        // Adding size back moves the negative remainders of Java's % into range, e.g. (-1 % 3 + 3)
        // % 3 = 2; callers pass a non-empty size.
        return ((position % size) + size) % size;
    }
}
