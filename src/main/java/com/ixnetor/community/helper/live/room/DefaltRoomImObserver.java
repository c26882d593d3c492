/*
 * Adapter over HandlerRoomBusiness.RoomImObserver: subclasses must implement the two entry
 * callbacks, someOneEnterRoom and zuojiaEnter, while every other callback gets an empty body here
 * and does nothing unless overridden.
 */
package com.ixnetor.community.helper.live.room;

import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.helper.HandlerRoomBusiness;

/**
 * 进房请求返回前先注册的默认观察者：只转发进场和座驾进场，其余房间推送在进房成功前一律忽略。
 */
public abstract class DefaltRoomImObserver implements HandlerRoomBusiness.RoomImObserver {

    /**
     * Re-declared abstract so a concrete subclass can't compile without handling entry pushes.
     */
    @Override
    public abstract void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom enterRoom);

    /**
     * Likewise abstract, so zuojiaEnter must also be implemented by each concrete subclass.
     */
    @Override
    public abstract void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter);

    // 以下推送在进房成功前不处理

    @Override
    public void roomMessage(TextRoomMessage message) {
    }

    /**
     * Gift pushes are dropped, so no gift reaches a subclass that doesn't override this.
     */
    @Override
    public void viewerSendGift(PushSendGift pushSendGift) {
    }

    @Override
    public void youBeAManager(BaseRoomResponse pushMsgModel) {
    }

    @Override
    public void youCanceledBeManager(BaseRoomResponse pushMsgModel) {
    }

    @Override
    public void liveStateChange(LiveStateChange liveStateChange) {
    }

    @Override
    public void YouBeGag(PushSomeoneBeGag pushSomeoneBeGag) {
    }

    @Override
    public void heatChange(HeatRank result) {
    }

    @Override
    public void warningAnchor(BaseRoomResponse response) {
    }

    /**
     * A subclass must override endLive and kickYouOut itself to react to either push.
     */
    @Override
    public void endLive(EndLive roomMessage) {
    }

    @Override
    public void kickYouOut(BaseRoomResponse roomMessage) {
    }

    @Override
    public void giftChange(PushGiftChange giftChange) {
    }

    @Override
    public void recommendLiveStateChange(PushRecommendStateChange stateChange) {
    }

    /**
     * A re-enter request carrying a room key is ignored unless a subclass overrides this.
     */
    @Override
    public void reEnterRoom(String roomKey) {
    }

    /**
     * Tips are dropped too, even though this callback, like the entry callbacks, receives the
     * observer argument.
     */
    @Override
    public void roomTips(HandlerRoomBusiness.RoomImObserver observer, TipsMsg tipsMsg) {
    }

    @Override
    public void like(PushLike pushLike) {
    }

    @Override
    public void someoneExitRoom(PushSomeOneExitRoom someOneExitRoom) {
    }
}
