/*
 * Routes incoming room socket messages to the observer registered for the room id carried in each
 * message's extend1. Each public push method parses the message JSON into an entity with JsonUtils
 * and calls one observer callback. pushMsg also unwraps a combined payload that may hold a heat
 * ranking under "hotResult" and a chat item under "msg". Observers live in a static synchronized
 * map keyed by room id, filled by registerObserver and emptied by unregisterObserver. A message
 * for a room with no registered observer is parsed and then dropped.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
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
import com.ixnetor.community.socket.YzMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlerRoomBusiness {
    /**
     * Catches a JSONException from a malformed payload and prints it, so a bad message never
     * propagates to the socket caller.
     */
    public static void pushMsg(YzMessage yzMessage) {
        try {
            dispatchMessage(yzMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses the raw JSON twice: heat data first, then the chat item, so a payload can carry
     * either one, both or neither.
     */
    private static void dispatchMessage(YzMessage yzMessage) throws JSONException {
        // optJSONObject yields null when the key is absent or not an object, so the heat step is
        // simply skipped.
        JSONObject hotResult = new JSONObject(yzMessage.getJson()).optJSONObject("hotResult");
        if (hotResult != null) {
            HeatRank heatRank = JsonUtils.getBean(HeatRank.class, hotResult.toString());
            pushHeatChange(heatRank, yzMessage.getExtend1());
        }

        // Must read the original JSON before the setJson call below overwrites it with the inner
        // object.
        JSONObject msg = new JSONObject(yzMessage.getJson()).optJSONObject("msg");
        if (msg == null) {
            return;
        }
        // optInt yields 0 when "type" is missing, and 0 matches no case, so such a message is
        // ignored.
        int type = msg.optInt("type");
        // Mutates the caller's message so that the bean parsing below sees only the inner msg
        // fields, not the outer wrapper.
        yzMessage.setJson(msg.toString());
        // Only types 1 and 12 are handled; any other type falls through and is dropped without a
        // log.
        switch (type) {
            case 1://普通文本消息
                TextRoomMessage textRoomMessage = JsonUtils.getBean(TextRoomMessage.class, yzMessage.getJson());
                RoomImObserver textMsgObserver = imObservers.get(yzMessage.getExtend1());
                if (textMsgObserver != null) {
                    if (textMsgObserver != null) {
                        textMsgObserver.roomMessage(textRoomMessage);
                    }
                }
                break;
            // Type 12 is parsed as a tip, and the observer is passed to itself as the first
            // argument of roomTips.
            case 12:
                TipsMsg tipsMsg = JsonUtils.getBean(TipsMsg.class, yzMessage.getJson());
                RoomImObserver tipMsgObserver = imObservers.get(yzMessage.getExtend1());
                if (tipMsgObserver != null) {
                    if (tipMsgObserver != null) {
                        tipMsgObserver.roomTips(tipMsgObserver, tipsMsg);
                    }
                }
                break;
        }
    }

    /**
     * roomId picks the observer directly; when none is registered the heat ranking is discarded.
     */
    public static void pushHeatChange(HeatRank result, int roomId) {
        RoomImObserver observer = imObservers.get(roomId);
        if (observer != null) {
            observer.heatChange(result);
        }
    }

    public static void pushSendGift(YzMessage yzMessage) {
        PushSendGift pushSendGift = JsonUtils.getBean(PushSendGift.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.viewerSendGift(pushSendGift);
        }
    }


    /**
     * Stamps the room id from extend1 onto the parsed bean before delivery, which
     * pushCancelBeManager does not do.
     */
    public static void pushBeManager(YzMessage yzMessage) {
        BaseRoomResponse bean = JsonUtils.getBean(BaseRoomResponse.class, yzMessage.getJson());
        bean.setFromRoomId(yzMessage.getExtend1());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.youBeAManager(bean);
        }
    }

    public static void pushCancelBeManager(YzMessage yzMessage) {
        BaseRoomResponse bean = JsonUtils.getBean(BaseRoomResponse.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.youCanceledBeManager(bean);
        }
    }

    public static void liveStateChange(YzMessage yzMessage) {
        final LiveStateChange stateChange = JsonUtils.getBean(LiveStateChange.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.liveStateChange(stateChange);
        }
    }

    public static void pushSomeoneBeGag(YzMessage yzMessage) {
        PushSomeoneBeGag pushSomeoneBeGag = JsonUtils.getBean(PushSomeoneBeGag.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.YouBeGag(pushSomeoneBeGag);
        }
    }

    public static void warningAnchor(YzMessage yzMessage) {
        BaseRoomResponse response = JsonUtils.getBean(BaseRoomResponse.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.warningAnchor(response);
        }
    }

    public static void RecommendLiveStateChange(YzMessage yzMessage) {
        PushRecommendStateChange stateChange = JsonUtils.getBean(PushRecommendStateChange.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.recommendLiveStateChange(stateChange);
        }
    }


    /**
     * Parses the end-of-live payload and hands it to the room's observer, if any.
     */
    public static void pushEndLive(YzMessage yzMessage) {
        EndLive endLive = JsonUtils.getBean(EndLive.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.endLive(endLive);
        }
    }

    /**
     * Delivers the kick notice as a generic room response; nothing is removed from the observer
     * map here.
     */
    public static void pushKickYouOut(YzMessage yzMessage) {
        BaseRoomResponse roomMessage = JsonUtils.getBean(BaseRoomResponse.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.kickYouOut(roomMessage);
        }
    }

    /**
     * Passes the observer to itself as the first argument, as roomTips and someOneEnterRoom do.
     */
    public static void pushZuojiaEnterMsg(YzMessage yzMessage) {
        PushZuojiaEnter pushZuojiaEnter = JsonUtils.getBean(PushZuojiaEnter.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.zuojiaEnter(observer, pushZuojiaEnter);
        }
    }

    /**
     * Logs the raw JSON at debug level before parsing, so every like payload shows up in debug
     * output.
     */
    public static void like(YzMessage yzMessage) {
        LogUtils.debug("liked-->>" + yzMessage.getJson());
        PushLike pushLike = JsonUtils.getBean(PushLike.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.like(pushLike);
        }
    }

    public static void someOneExitRoom(YzMessage yzMessage) {
        PushSomeOneExitRoom exitRoom = JsonUtils.getBean(PushSomeOneExitRoom.class, yzMessage.getJson());
        RoomImObserver observer = imObservers.get(yzMessage.getExtend1());
        if (observer != null) {
            observer.someoneExitRoom(exitRoom);
        }
    }

    /**
     * Same lookup-and-deliver flow as the other push methods, with the observer also passed as the
     * first argument.
     */
    public static void pushSomeoneEnterRoom(YzMessage yzMessage) {
        PushSomeoneEnterRoom enterRoom = JsonUtils.getBean(PushSomeoneEnterRoom.class, yzMessage.getJson());
        RoomImObserver liveImObserver = imObservers.get(yzMessage.getExtend1());
        if (liveImObserver != null) {
            liveImObserver.someOneEnterRoom(liveImObserver, enterRoom);
        }
    }

    public static void pushGiftChange(YzMessage yzMessage) {
        PushGiftChange giftChange = JsonUtils.getBean(PushGiftChange.class, yzMessage.getJson());
        RoomImObserver giftChangeObserver = imObservers.get(yzMessage.getExtend1());
        if (giftChangeObserver != null) {
            giftChangeObserver.giftChange(giftChange);
        }
    }


    /**
     * Precondition: an observer must be registered for roomId, because the map lookup is
     * dereferenced without a null check.
     */
    public static void refreshRoomInfo(int roomId) {
        imObservers.get(roomId).reEnterRoom(null);
    }

    /**
     * Set true on every registration and cleared only when unregistering leaves the map empty, so
     * it tracks whether any room is observed.
     */
    private static boolean hasObserver;

    /**
     * The synchronized wrapper makes single get/put/remove calls thread-safe, since the push
     * methods read the map without the class lock.
     */
    private static final Map<Integer, RoomImObserver> imObservers = Collections.synchronizedMap(new HashMap<Integer, RoomImObserver>());

    /**
     * One observer per room id: registering again under the same key replaces the earlier
     * observer.
     */
    public static synchronized void registerObserver(int key, RoomImObserver observer) {
        LogUtils.debug("jdoe, afresh -> registerObserver " + key);
        hasObserver = true;
        imObservers.put(key, observer);
    }

    /**
     * Removing an absent key is a no-op; synchronized so the remove, the emptiness check and the
     * flag update happen together relative to registerObserver.
     */
    public static synchronized void unregisterObserver(int key) {
        LogUtils.debug("jdoe, afresh -> unregisterObserver " + key);
        imObservers.remove(key);
        if (imObservers.isEmpty()) {
            hasObserver = false;
        }
    }

    /**
     * Callback contract for one room; each method runs on whatever thread calls the matching push
     * method.
     */
    public static interface RoomImObserver {
        void roomMessage(TextRoomMessage message);

        void viewerSendGift(PushSendGift pushSendGift);

        void youBeAManager(BaseRoomResponse pushMsgModel);

        void youCanceledBeManager(BaseRoomResponse pushMsgModel);

        void liveStateChange(LiveStateChange pushLikeModel);

        void YouBeGag(PushSomeoneBeGag pushSomeoneBeGag);

        void heatChange(HeatRank result);

        void warningAnchor(BaseRoomResponse response);

        void endLive(EndLive roomMessage);

        void kickYouOut(BaseRoomResponse roomMessage);

        void giftChange(PushGiftChange giftChange);

        void recommendLiveStateChange(PushRecommendStateChange stateChange);

        void reEnterRoom(String string);

        void roomTips(RoomImObserver observer, TipsMsg tipsMsg);

        void like(PushLike pushLike);

        void someoneExitRoom(PushSomeOneExitRoom pushLikeModel);

        void someOneEnterRoom(RoomImObserver observer, PushSomeoneEnterRoom enterRoom);

        void zuojiaEnter(RoomImObserver observer, PushZuojiaEnter zuojiaEnter);

    }
}
