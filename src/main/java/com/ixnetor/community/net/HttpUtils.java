/*
 * Builds and sends the app's server requests. Each public static method gathers its call-specific
 * fields into a YzNetParams, merges them with a shared set of device and account fields, and
 * passes them to YzNetUtils together with an endpoint constant from HttpUrls and a response class.
 * The caller gets back the resulting ObservableWrapper. Most methods start from getBasicParam,
 * which runs addBasic for device, package and certificate fields and then appends the stored uid
 * and token when both exist. A few start from an empty YzNetParams and call addBasic themselves,
 * so no stored token goes out. Every method here reaches addBasic, which calls getShell, so every
 * request depends on the running package name being listed in getShell's table.
 */
package com.ixnetor.community.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ForgetPwdRequest;
import com.ixnetor.community.entity.biz.GetReconmmendAnchorList;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.biz.ShareEntity;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.entity.net.AvailableServerBean;
import com.ixnetor.community.entity.net.CityAddressBean;
import com.ixnetor.community.entity.net.DynamicChangeIconBean;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.entity.net.GiftNewsBean;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.HotFixBean;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespAddFriendVerifyInfoBean;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.entity.net.RespGetActiveHongbao;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGetSmsCode;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespPrivateLive;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.entity.net.RespRegisterPlat;
import com.ixnetor.community.entity.net.RespRoomActiveEntity;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.RespSyncContact;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.RespZhaiyouApplyGiftIdBean;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;
import com.ixnetor.community.entity.net.VersionUpdateRequest;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;
import com.ixnetor.community.entity.net.ZoneHonorNameEntity;
import com.ixnetor.community.entity.net.ZoneUpLoadPicEntity;
import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.entity.net.startlive_userverify.RespAliLogin;
import com.ixnetor.community.entity.net.startlive_userverify.RespApproveTypeBean;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerify;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerifyResult;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.entity.ranklist.RankListShareBean;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayType;
import com.ixnetor.community.pay.wechat.WeChatConfig;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.util.ObfuseTableBase64;

import java.io.File;
import java.util.List;

import static com.ixnetor.community.net.HttpUrls.*;

/**
 * Has no fields, only static request builders. All per-request state lives in the YzNetParams each
 * method creates, so concurrent calls share nothing through this class beyond what
 * AccountInfoUtils, SystemTool and the application context return.
 */
public class HttpUtils {
    /**
     * Starts from an empty YzNetParams instead of getBasicParam, so no token is sent. The uid goes
     * out only when the stored one is non-empty. The device fields below are put first and
     * addBasic runs last, adding its own copy of fields such as model.
     */
    public static ObservableWrapper<BaseBean> requestNormalLog(Context context) {
        YzNetParams params = new YzNetParams();
        String uid = AccountInfoUtils.getCurrentUid();
        if (StringUtils.isNotEmpty(uid)) {
            params.put("uid", uid);
        }
        params.put("model", Build.MODEL);
        params.put("version", AccountInfoUtils.getAppversion());
        // Sends the readable string form of the network type via transNetWorkToString.
        // requestCreateLive sends the raw value of getNetWorkType instead, so the two endpoints
        // receive different representations.
        params.put("net",   SystemTool.transNetWorkToString(SystemTool.getNetWorkType(context)));
        params.put("osversion", SystemTool.getSystemVersion());
        // Width and height are joined with an asterisk, so a 1080 by 1920 screen is reported as
        // "1080*1920".
        params.put("resolution", ScreenUtils.getScreenWidth(context) +"*"+ ScreenUtils.getScreenHeight(context));
        addBasic(params);
        return YzNetUtils.submitRequest(URL_NORMAL_LOG, params, BaseBean.class);
    }

    public static ObservableWrapper<DynamicChangeIconBean> getChangeIcon() {
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_DYNAMIC_CHANGE_ICON, params, DynamicChangeIconBean.class);
    }

    /**
     * The int room id is turned into a string by concatenation, so room 42 is sent as "42" under
     * the lower-case key roomid.
     */
    public static ObservableWrapper<BaseBean> statRoomShareData(int roomid) {
        YzNetParams params = getBasicParam();
        params.add("roomid", "" + roomid);
        return YzNetUtils.submitRequest(URL_ROOM_DATA_SHARE, params, BaseBean.class);
    }

    /**
     * Goes through submitBaseRequest, which takes no response class, so the reply can only be read
     * as a plain BaseBean.
     */
    public static ObservableWrapper<BaseBean> requestSwitchZuojia(String mid) {
        YzNetParams params = getBasicParam();
        params.add("mid", mid);
        return YzNetUtils.submitBaseRequest(URL_ZUOJIA_EQUIP, params);
    }
    /**
     * Adds pushid as the caller's String and type as an int. The reply carries no data beyond
     * BaseBean.
     */
    public static ObservableWrapper<BaseBean> getPushReachClickStatics(String pushid, int type){
        YzNetParams params = getBasicParam();
        params.add("pushid", pushid);
        params.add("type", type);
        return YzNetUtils.submitRequest(URL_PUSH_REACH_STATISTICS, params, BaseBean.class);
    }

    /**
     * 芝麻验证状态查询
     */
    public static ObservableWrapper<RespZhimaVerifyResult> requestZhimaVerifyStateCheck(String buzzId, String idNumber, String name, String phoneNumber) {
        // The identity number goes out under the key "id" and the phone number under "phone". The
        // keys differ from the parameter names, so renaming the parameters leaves the request
        // unchanged.
        YzNetParams params = getBasicParam();
        params.add("buzzId", buzzId);
        params.add("id", idNumber);
        params.add("name", name);
        params.add("phone", phoneNumber);
        return YzNetUtils.submitRequest(URL_ZHIMA_AUTH_CHECK, params, RespZhimaVerifyResult.class);
    }
    

    //开播的所需参数
    public static ObservableWrapper<RespCreateRoom> requestCreateLive(String introduce) {
        // The city code is read from the stored account, and network is the raw value of
        // SystemTool.getNetWorkType read through the application context. The caller supplies only
        // the introduction text.
        YzNetParams params = getBasicParam();
        params.add("cityCode", AccountInfoUtils.getCurrentCityCode());
        params.add("network", SystemTool.getNetWorkType(YzApplication.context));
        params.add("introduce", introduce);
        return YzNetUtils.submitRequest(URL_CREATE_LIVE, params, RespCreateRoom.class);
    }

    // 请求开通单人密聊的播放地址
    public static ObservableWrapper<RespCreateRoom> requestCreateSinglePrivateLive(int fid, String introduce) {
        // Sends the target fid, the introduction and the stored city code. Unlike
        // requestCreateLive, no network field is added, and the same RespCreateRoom type parses
        // the reply.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("introduce", introduce);
        params.add("cityCode", AccountInfoUtils.getCurrentCityCode());
        return YzNetUtils.submitRequest(URL_CREATE_SINGLE_PRIVATE_LIVE, params, RespCreateRoom.class);
    }


    /**
     * 开播时获取活动房间的信息
     *
     * @param roomId
     */
    public static ObservableWrapper<RespRoomActiveEntity> getLiveActive(int roomId) {
        // Uses the camel-case key roomId, while several room calls below use lower-case roomid.
        // The server key must match exactly, so keep each method's spelling when editing.
        YzNetParams params = getBasicParam();
        params.add("roomId", roomId);
        return YzNetUtils.submitRequest(URL_ACTIVE_REQUEST, params, RespRoomActiveEntity.class);
    }


    // 请求救援红包详情
    public static ObservableWrapper<RespRoomHongbaoDetail> requestActiveHongbaoDetail(int roomId, int bagid) {
        // Needs both the room id and the bag id. requestActiveHongbao sends the same two keys to a
        // different endpoint and parses a different response type.
        YzNetParams params = getBasicParam();
        params.add("roomId", roomId);
        params.add("bagid", bagid);
        return YzNetUtils.submitRequest(URL_ACTIVE_HONGBAO_DETAIL, params, RespRoomHongbaoDetail.class);
    }

    // 请求实名认证的验证码
    public static ObservableWrapper<BaseBean> requestLiveApprovePhoneVerificationCode(String phoneNumber) {
        // Only the phone number is added to the basic fields. The reply goes through
        // submitBaseRequest, so no response class is given.
        YzNetParams params = getBasicParam();
        params.add("phone", phoneNumber);
        return YzNetUtils.submitBaseRequest(URL_REAL_NAME_APPROVE_PHONE_VERIFICATION_CODE, params);
    }

    // 提交实名验证的基本信息
    public static ObservableWrapper<BaseBean> requestSubmitLiveApproveVerifyInfo(String realname, String idcard, String phoneNumber, String yzauthcode) {
        // All four values are sent exactly as given, with no empty or null checks, so any
        // validation of the name, ID card number or code must happen before this call.
        YzNetParams params = getBasicParam();
        params.add("realname", realname);
        params.add("idcard", idcard);
        params.add("phone", phoneNumber);
        params.add("yzauthcode", yzauthcode);
        return YzNetUtils.submitRequest(URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO, params, BaseBean.class);
    }

    // 请求阿里人脸验证参数
    public static ObservableWrapper<RespAliLogin> requestAliLoginSign() {
        // Sends nothing beyond the basic fields. It uses the longest submitRequest overload, with
        // a leading 1 and the flags true, false, false, which differs from the default path most
        // methods take.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(1, URL_ALI_LOGIN, true, false, false, params, RespAliLogin.class);
    }

    // 阿里人脸验证，认证结果提交
    public static ObservableWrapper<BaseBean> requestAliLoginState(String authCode, String name, String phone, String id) {
        // The auth code goes out under the lower-case key "authcode". The name, phone and id keys
        // match those used by requestZhimaVerifyUrl.
        YzNetParams params = getBasicParam();
        params.add("authcode", authCode);
        params.add("name", name);
        params.add("phone", phone);
        params.add("id", id);
        return YzNetUtils.submitBaseRequest(URL_ALI_VERIFY, params);
    }

    // 第三方实名认证的照片提交
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadRealNameApprovePhoto(String[] filePath, String phone, String realName, String idnumber) {
        // Phone, name and ID number are sent as text fields. The file field names are fixed as
        // idone, idtwo and idthree in that order, and uploadFile receives them alongside the
        // caller's path array.
        YzNetParams params = getBasicParam();
        params.add("phone", phone);
        params.add("realname", realName);
        params.add("idnumber", idnumber);
        return YzNetUtils.uploadFile(URL_UPLOAD_REAL_NAME_PHOTO, params, filePath, new String[]{"idone", "idtwo", "idthree"}, BaseBean.class);
    }

    // 请求芝麻认证链接
    public static ObservableWrapper<RespZhimaVerify> requestZhimaVerifyUrl(String returnUrl, String name, String phone, String id) {
        // Sends the four values as given, including the return URL. The reply parses into
        // RespZhimaVerify.
        YzNetParams params = getBasicParam();
        params.add("id", id);
        params.add("name", name);
        params.add("phone", phone);
        params.add("returnUrl", returnUrl);
        return YzNetUtils.submitRequest(URL_ZHIMA_URL, params, RespZhimaVerify.class);
    }

    // 获取分享排行列表
    public static ObservableWrapper<RankListShareBean> getShareRankList(String roomId, int page) {
        // The room id arrives as a String here rather than an int, and page is the index supplied
        // by the caller. Both are sent as is.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomId);
        params.add("page", page);
        return YzNetUtils.submitRequest(URL_SHARE_RANK_LIST, params, RankListShareBean.class);
    }

    // 获取第三方实名认证的类型
    public static ObservableWrapper<RespApproveTypeBean> requestThirdApproveType() {
        // Sends the stored city code under lower-case "citycode". requestCreateLive and
        // getRoomPlayUrl use "cityCode", so the spelling depends on the endpoint.
        YzNetParams params = getBasicParam();
        params.add("citycode", AccountInfoUtils.getCurrentCityCode());
        return YzNetUtils.submitRequest(URL_REAL_NAME_APPROVE_THIRD_TYPE, params, RespApproveTypeBean.class);
    }

    // 直播中重连主播权限
    public static ObservableWrapper<RespJoinRoom> requestReconnectRoom(int roomid, int livingType, String vdoid) {
        // Sends the same three fields and uses the same response type as requestJoinRoom; only the
        // endpoint differs. Changes to the join parameters usually belong in both methods.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("livingType", livingType);
        params.add("vdoid", vdoid);
        return YzNetUtils.submitRequest(URL_RECONNECT_ROOM, params, RespJoinRoom.class);
    }

    // 进房
    public static ObservableWrapper<RespJoinRoom> requestJoinRoom(int roomid, int livingType, String vdoid) {
        // Sends the room id, livingType and vdoid. requestExitRoom and requestReconnectRoom send
        // the identical set under the same keys.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("livingType", livingType);
        params.add("vdoid", vdoid);
        return YzNetUtils.submitRequest(URL_JOIN_ROOM, params, RespJoinRoom.class);
    }

    // 退房
    public static ObservableWrapper<RespLeaveRoom> requestExitRoom(int roomid, int livingType, String vdoid) {
        // Mirrors requestJoinRoom's three fields but parses the reply as RespLeaveRoom.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("livingType", livingType);
        params.add("vdoid", vdoid);
        return YzNetUtils.submitRequest(URL_EXIT_ROOM, params, RespLeaveRoom.class);
    }

    //获取房间在线观众
    public static ObservableWrapper<RespRoomAllViewer> requestRoomOnlineMember(int roomid, int count) {
        // Sends the room id and the caller's count unchanged.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("count", count);
        return YzNetUtils.submitRequest(URL_GET_ALL_VIEWER, params, RespRoomAllViewer.class);
    }

    //获取房间里用户信息
    public static ObservableWrapper<RespRoomUserInfo> getRoomUserInfo(long roomID, long fid) {
        // Both ids are longs here, unlike the int room ids used elsewhere, and both are added as
        // numbers.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("roomid", roomID);
        return YzNetUtils.submitRequest(GET_ROOM_USERINFO, params, RespRoomUserInfo.class);
    }

    //取消管理员
    public static ObservableWrapper<BaseBean> requestCancalManager(int roomid, List<Integer> toUid) {
        // Joins the ids with commas and no trailing comma. For example, [5, 9, 12] becomes
        // "5,9,12", [7] becomes "7" and an empty list becomes "". A null list throws at the first
        // size call.
        StringBuilder uids = new StringBuilder();
        for (int i = 0; i < toUid.size(); i++) {
            uids.append(toUid.get(i));
            if (i < toUid.size() - 1) {
                uids.append(",");
            }
        }
        // toType becomes 1 only when more than one id is given. A single id and an empty list both
        // send 0.
        int toType = 0;
        if (toUid.size() > 1) {
            toType = 1;
        }
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
//      0表示人  1表示群发
        params.add("toType", toType);
        params.add("toUid", uids.toString());
        return YzNetUtils.submitRequest(URL_CANCEL_MANAGER, params, BaseBean.class);
    }

    //获取管理员列表
    public static ObservableWrapper<RespLiveManager> requestRoomManagerList(int roomId) {
        // Uses the camel-case roomId key, whereas the set and cancel manager calls use lower-case
        // roomid.
        YzNetParams params = getBasicParam();
        params.add("roomId", roomId);
        return YzNetUtils.submitRequest(URL_GET_MANAGER_LIST, params, RespLiveManager.class);
    }

    //设置管理员
    public static ObservableWrapper<BaseBean> requestSetRoomManager(int roomid, int toUid) {
        // Takes one target uid as an int. requestCancalManager, by contrast, takes a list and
        // joins it.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("toUid", toUid);
        return YzNetUtils.submitRequest(URL_SET_ROOM_MANAGER, params, BaseBean.class);
    }

    //踢人
    public static ObservableWrapper<BaseBean> requestKitUser(int roomid, int toUid) {
        // Sends only the room id and the target uid. The reply is read as a plain BaseBean.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("toUid", toUid);
        return YzNetUtils.submitRequest(URL_KICK_USER, params, BaseBean.class);
    }

    //19)发消息
    public static ObservableWrapper<RespSendText> requestSendMsg(int roomid, int danmu, String message) {
        // Passes danmu through unchanged as an int, alongside the message text and room id. The
        // reply parses into RespSendText.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("danmu", danmu);
        params.add("message", message);
        return YzNetUtils.submitRequest(URL_SEND_MSG, params, RespSendText.class);
    }

    //禁言
    public static ObservableWrapper<BaseBean> requestGag(int roomid, int toUid) {
        // Has the same shape as requestKitUser; only the endpoint differs.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("toUid", toUid);
        return YzNetUtils.submitRequest(URL_GAG, params, BaseBean.class);
    }

    //21) 主播停关状态变更
    public static ObservableWrapper<BaseBean> requestChangLiveState(int roomid, int state) {
        // Passes the caller's state value through as an int with the room id.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("state", state);
        return YzNetUtils.submitRequest(URL_ANCHOR_STATE_CHANGE, params, BaseBean.class);
    }

    // 48) 请求红包雨详情
    public static ObservableWrapper<RespGetActiveHongbao> requestActiveHongbao(int roomId, int bagid) {
        // Shares both keys with requestActiveHongbaoDetail but targets URL_ACTIVE_HONGBAO and
        // parses RespGetActiveHongbao.
        YzNetParams params = getBasicParam();
        params.add("roomId", roomId);
        params.add("bagid", bagid);
        return YzNetUtils.submitRequest(URL_ACTIVE_HONGBAO, params, RespGetActiveHongbao.class);
    }


    /**
     * 获取省市
     */
    public static ObservableWrapper<RankListAreaBean> getAreaList() {
        // Sends only the basic fields. The reply is parsed as RankListAreaBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_AREA_LIST, params, RankListAreaBean.class);
    }

    /**
     * 请求开播成功
     **/
    public static ObservableWrapper<RespStreamingStarted> requestLiveSuccess(int roomid, int livingType, String roomkey) {
        // The room key is sent under "vdoid", the same key the join, exit and reconnect calls use.
        // getRoomPlayUrl sends its key as "roomKey" instead.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        params.add("livingType", livingType);
        params.add("vdoid", roomkey);
        return YzNetUtils.submitRequest(URL_LIVE_STARTED, params, RespStreamingStarted.class);
    }

    /**
     * 获取分享到区域和全国的关注数
     *
     * @param roomId
     */
    public static ObservableWrapper<ShareSpreadDialogBean> getShareSpreadNum(int roomId) {
        // The int room id is sent under lower-case "roomid".
        YzNetParams params = getBasicParam();
        params.add("roomid", roomId);
        return YzNetUtils.submitRequest(URL_SHARE_SPREAD_NUM, params, ShareSpreadDialogBean.class);
    }

    // 请求家族人员列表
    public static ObservableWrapper<RoomFamilyMemberEntity> getFamilyList(int roomid) {
        // Sends the room id under lower-case "roomid"; the reply parses into
        // RoomFamilyMemberEntity.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        return YzNetUtils.submitRequest(URL_GET_FAMILY_LIST, params, RoomFamilyMemberEntity.class);
    }

    /**
     * 页面名称 礼物热更新
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     */
    public static ObservableWrapper<RespGiftHotData> giftUpdate() {
        // No fields are added beyond getBasicParam. The request is identified by the stored
        // account fields and the endpoint alone.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_HOT_DATA_GIFT, params, RespGiftHotData.class);
    }

    // 获取主播在热卖主播区域
    public static ObservableWrapper<RoomRecommendAnchorEntity> getRecommendAnchor(int roomid) {
        // Sends the room id under lower-case "roomid"; the reply parses into
        // RoomRecommendAnchorEntity.
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        return YzNetUtils.submitRequest(URL_RECOMMEND_ANCHOR, params, RoomRecommendAnchorEntity.class);
    }

    /**
     * 页面名称 直播 送礼物
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * fid	                                收礼物用户id
     * gift                                 礼物id
     * num                            		礼物数量
     * msg                                  附带消息
     * atRoom                               房间标记
     * exchange                             兑换标记
     * livingType                           直播类型
     */
    public static ObservableWrapper<RespSendGift> requestSendGift(long fid, int gift, int num, String msg, int atBar, int exchange, int livingType) {
        // Each number is turned into a string by concatenation before put, so num 3 is sent as
        // "3". The atBar parameter is sent under the key atRoom, and msg is put unchanged.
        YzNetParams params = getBasicParam();
        params.put("fid", fid + "");
        params.put("num", num + "");
        params.put("gift", gift + "");
        params.put("msg", msg);
        params.put("atRoom", atBar + "");
        params.put("exchange", exchange + "");
        params.put("livingType", livingType + "");
        return YzNetUtils.submitRequest(URL_SEND_GIFT, params, RespSendGift.class);
    }
    /**
     * 页面名称 送礼物
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * toUid	                            收礼物用户id
     * gid                                  礼物id
     */
    public static ObservableWrapper<RespSendGift> requestSendGift_IM(long toUid, int gid) {
        // Uses add with the long toUid and the int gid directly, without the string conversion
        // requestSendGift applies.
        YzNetParams params = getBasicParam();
        params.add("toUid", toUid);
        params.add("gid", gid);
        return YzNetUtils.submitRequest(URL_SEND_GIFT_IM, params, RespSendGift.class);
    }

    /**
     * 页面名称 处理请求添加好友回应
     * 参数名                                描述
     *      uid	                		        用户id
     *      token	                            token
     *      fid	                                好友id
     *      result			                    1:同意，2：拒绝
     *      remark	                        好友名称
     *      group	                            分组
     */
    public static ObservableWrapper<BaseBean> handleRequestOfAddFriend(String fid, String result, String remark, String groupId) {
        // All four values are Strings passed straight through, so the result code and group id
        // must already be in the server's format.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("result", result);
        params.add("remark", remark);
        params.add("group", groupId);
        return YzNetUtils.submitRequest(URL_HANDLE_FRIEND_APPLY, params, BaseBean.class);
    }

    /**
     * 页面名称：通用 统计分享
     * 参数名                                描述
     * uid
     * modetype		分享图文形式：1文字，2图文
     * mode		分享模块名
     * roomid            	房间id，非直播可不传
     * stype            分享形式：1弹窗简单分享，2点击分享图按钮或右上角，3房间分享
     */
    public static ObservableWrapper<BaseBean> requestShareLog(String modetype, String mode, String roomid, int stype) {
        // Starts from an empty YzNetParams, puts the stored uid without checking it and adds no
        // token. Only then does addBasic append the device fields.
        YzNetParams params = new YzNetParams();
        params.put("uid", AccountInfoUtils.getCurrentUid());
        params.put("modetype", modetype);
        params.put("mode", mode);
        params.put("roomid", roomid);
        params.put("stype", stype);
        params.put("mode", mode);
        addBasic(params);
        // version is put after addBasic and comes from SystemTool.getAppVersionName. addBasic
        // sends appversion from AccountInfoUtils, so both keys reach the server.
        params.put("version", SystemTool.getAppVersionName(YzApplication.context));

        return YzNetUtils.submitRequest(URL_SHARE_LOG, params, BaseBean.class);
    }

    /**
     * 页面名称 请求礼物赠送突破亲密度
     * 参数名                                描述
     *      uid	                		        用户id
     *      token	                            token
     *      fid	                                好友id
     *      gid			                        礼物id
     *      reason	                        申请理由
     */
    public static ObservableWrapper<RespAddFriendVerifyInfoBean> sendRequesNeedGiftOfAddFriend(String fid, String gid, String reason) {
        // Adds the stored uid again explicitly on top of what getBasicParam added, then the friend
        // id, gift id and reason as given.
        YzNetParams params = getBasicParam();
        params.add("uid", AccountInfoUtils.getCurrentUid());
        params.add("fid", fid);
        params.add("gid", gid);
        params.add("reason", reason);
        return YzNetUtils.submitRequest(URL_SEND_FRIEND_NEED_GIFT_REQUEST, params, RespAddFriendVerifyInfoBean.class);
    }
    public static ObservableWrapper<BaseBean> requestFriendUpSms(String phone, int state) {
        // The state int is converted with String.valueOf, so 1 is sent as "1".
        YzNetParams params = getBasicParam();
        params.add("phone", phone);
//        配置上传的状态为：1允许上传，0拒绝再次上传
        params.add("state", String.valueOf(state));
        return YzNetUtils.submitRequest(URL_FRIEND_UPSMS, params, BaseBean.class);
    }

    /**
     * 页面名称 检查版本更新
     */
    public static ObservableWrapper<VersionUpdateRequest> versionUpdate() {
        // No fields beyond the basic set. The reply parses into VersionUpdateRequest.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_CHECK_UPDATE, params, VersionUpdateRequest.class);
    }

    /**
     * 页面名称 获取设置数据
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     */
    public static ObservableWrapper<RespSet> getSetFriends() {
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_GET_SET_URL, params, RespSet.class);
    }

    /**
     * 页面名称 修改好友备注名
     * 参数名                                值类型 描述
     * fid		整数		好友id
     * markname		字符数		备注名称
     */
    public static ObservableWrapper<BaseBean> modifyRemarkName(String fid, String remarkName){
        // Sends the remark under the key "markname". requestZoneUpdateRemark sends the same two
        // keys to a different endpoint.
        YzNetParams params = getBasicParam();
        params.add("fid",fid);
        params.add("markname",remarkName);
        return YzNetUtils.submitRequest(URL_MODIFY_MARKNAME,params,BaseBean.class);
    }

    /**
     * 获取好友列表
     * 页面名称 获取粉丝关注
     * 参数名                                值类型 描述
     * uid		整数		用户id，获取其他用户信息或粉丝关注时可不传
     * token		字符串		token
     * param		对象		粉丝关注
     * ---groups		数组		用户分组
     * -----group		整数		分组
     * -----name		字符数		分组名称
     * -----data		数组		好友数据
     * -------uid		整数		好友id
     * -------nickname		字符数		昵称
     * -------sex		整数		性别
     * -------face		字符数		头像地址
     * -------level		整数		等级
     * -------manager		整数		是否是管理员 1表示是管理员
     * -------markname		字符数		好友备注
     * -------isst		整数		是主播
     */
    public static ObservableWrapper<RespFriend> getFriends() {
        // Uses the overload with a leading 1 and adds no fields of its own.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(1, URL_GET_FRIENDS_URL, params, RespFriend.class);
    }

    public static ObservableWrapper<BaseBean> followRoom(int roomId) {
        // Sends an int room id through submitBaseRequest to URL_LIKE_ROOM. likeRoom further down
        // hits the same endpoint with a String id through submitRequest.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("roomId", roomId);
        return YzNetUtils.submitBaseRequest(URL_LIKE_ROOM, yzNetParams);
    }

    public static ObservableWrapper<BaseBean> cancelFollow(int roomId) {
        // The counterpart of followRoom: an int room id through submitBaseRequest, sent to
        // URL_UNLIKE_ROOM.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("roomId", roomId);
        return YzNetUtils.submitBaseRequest(URL_UNLIKE_ROOM, yzNetParams);
    }

    /**
     * 页面名称 同步用户信息
     * 参数名                                值类型 描述
     * uid		整数		用户id，获取其他用户信息或粉丝关注时可不传
     * token		字符串		token
     * fid		整数		获取其他用户信息
     */
    public static ObservableWrapper<RespSyncOthers> syncOtherUserInfo(String fid) {
        // Puts the target fid and parses RespSyncOthers. requestSyncUserInfo2 has an identical
        // body.
        YzNetParams params = getBasicParam();
        params.put("fid", fid);
        return YzNetUtils.submitRequest(URL_SYNC_USER_INFO, params, RespSyncOthers.class);
    }

    public static ObservableWrapper<BaseBean> requestReferrerRecharge() {

        // Reads the referrer id and order id from the shared PayObject's current pay entity at
        // call time. That entity must be set before this call, or the chained getter throws.
        YzNetParams params = getBasicParam();
        params.put("userid", PayObject.getObject().getPayEntity().getReferrerId());
        params.put("orderid", PayObject.getObject().getPayEntity().getOrderid());
        return YzNetUtils.submitRequest(URL_REFERRER_RECHARGE, params, BaseBean.class);
    }

    /**
     * 页面名称 小耳朵获取用户信息
     * 参数名                                值类型 描述
     * uid		整数		用户id
     * token		字符串		token
     * fid		整数		用户id
     */
    public static ObservableWrapper<RespSyncOthers> requestSyncUserInfo2(String fid) {
        // Same endpoint, key and response type as syncOtherUserInfo.
        YzNetParams params = getBasicParam();
        params.put("fid", fid);
        return YzNetUtils.submitRequest(URL_SYNC_USER_INFO, params, RespSyncOthers.class);
    }

    /**
     * 页面名称 同步自己信息
     * 参数名                                值类型 描述
     * uid		整数		用户id，获取其他用户信息或粉丝关注时可不传
     * token		字符串		token
     */
    public static ObservableWrapper<RespSyncMe> syncMyInfo(String uid, String token) {
        // Puts the caller's uid and token after the entries getBasicParam made from the stored
        // account. This lets a caller supply credentials explicitly.
        YzNetParams params = getBasicParam();
        params.put("uid", uid);
        params.put("token", token);
        return YzNetUtils.submitRequest(URL_SYNC_MY_INFO, params, RespSyncMe.class);
    }

    /**
     * 页面名称 送红包
     * 参数名                 描述
     * uid		                                用户id
     * token		                            token
     * fid		                                好友id
     * num		                                红包金额（单位：元）
     * pwd		                                密码
     * msg		                                红包内容
     */
    public static ObservableWrapper<RespSendHongbao> requestSendHongbao(String fid, float num, String pwd, String msg) {
        // The amount is formatted by UnitUtils.formatFloat rather than by string concatenation, so
        // the float's textual form is controlled by that helper.
        YzNetParams params = getBasicParam();
        params.put("fid", fid);
        params.put("num", UnitUtils.formatFloat(num));
        params.put("pwd", pwd);
        params.put("msg", msg);
        return YzNetUtils.submitRequest(URL_SEND_HONGBAO, params, RespSendHongbao.class);
    }


    /**
     * 页面名称 领取红包
     * 参数名                                描述
     * uid		            	用户id
     * token		            token
     * bonusid		            红包id
     * pwd		                密码
     */
    public static ObservableWrapper<RespGettingRedPacket> requestGetHongBao(String bonusid, String pwd) {
        // Sends the bonus id and password exactly as given.
        YzNetParams params = getBasicParam();
        params.add("bonusid", bonusid);
        params.add("pwd", pwd);
        return YzNetUtils.submitRequest(URL_RECEIVE_HONGBAO, params, RespGettingRedPacket.class);
    }

    /**
     * 页面名称 红包详情
     * 参数名                                描述
     * uid		                                用户id
     * token		                            token
     * bonusid		                            红包id
     */
    public static ObservableWrapper<RespGetHongbaoDetail> requestHongbaoDetail(String bonusid) {
        // Concatenation with "" means a null bonus id is sent as the text "null" rather than being
        // left out.
        YzNetParams params = getBasicParam();
        params.put("bonusid", bonusid + "");
        return YzNetUtils.submitRequest(URL_HONGBAO_DETAIL, params, RespGetHongbaoDetail.class);
    }

    public static ObservableWrapper<RespLogin> login(String plauid, String pwd, String token) {
        // Builds from an empty YzNetParams and runs addBasic first, so no stored uid or token is
        // included. The caller's token is added only when it is non-empty.
        YzNetParams params = new YzNetParams();
        addBasic(params);
        params.add("platuid", plauid);
        params.add("pwd", pwd);
        if (StringUtils.isNotEmpty(token)) {
            params.add("token", token);
        }
        // Uses the overload with a leading 1.
        return YzNetUtils.submitRequest(1, URL_IXNETOR_LOGIN, params, RespLogin.class);
    }

    public static ObservableWrapper<ThirdAccountBindBean> getBindThirdAccountInfo() {
        // Same endpoint and response type as requestThirdAccountBindInfo further down.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_THIRD_BIND_INFO, params, ThirdAccountBindBean.class);
    }

    public static ObservableWrapper<RespGetSmsCode> requestSmsCode2(String phoneNumber) {
        YzNetParams params = getBasicParam();
        // The phone number is sent under the key "mobileno".
        params.add("mobileno", phoneNumber);
        return YzNetUtils.submitRequest(URL_GET_MSG_CODE2, params, RespGetSmsCode.class);
    }

    public static ObservableWrapper<RespRegisterPlat> requestRegisterPlatform(String ssid, String phoneNumber, String pwd, String smsCode) {
        // The SMS code goes out as "verifycode" and the phone as "mobileno", together with the
        // caller's ssid and password.
        YzNetParams params = getBasicParam();
        params.add("mobileno", phoneNumber);
        params.add("pwd", pwd);
        params.add("verifycode", smsCode);
        params.add("ssid", ssid);
        return YzNetUtils.submitRequest(URL_REGISTER_PLATFORM, params, RespRegisterPlat.class);
    }


    /**
     * 页面名称 未验证邮箱注册亚直
     * 参数名                                值类型 描述
     * sex		                整数		性别
     * platuid		                字符串		平台id
     * nickname		                字符串		昵称
     * phone		                字符串		手机号或邮箱
     * face		                文件		头像
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<RespRegister>> requestRegister(RegisterBean registerBean, String[] faceImgPath){
        // sex and uuid are converted by concatenation with "". The single face image path is
        // uploaded under the field name "face".
        YzNetParams params = getBasicParam();
        params.add("sex",""+registerBean.sex);
        params.add("platuid",""+registerBean.uuid);
        params.add("nickname",registerBean.nickName);
        params.add("phone",registerBean.account);
        return YzNetUtils.uploadFile(URL_REGISTER_IXNETOR,params,faceImgPath,new String[]{"face"},RespRegister.class);
    }

    public static ObservableWrapper<RxProgressSubscriber.Progress<RespRegister>> requestThirdPlatformRegister(String nickname,String[]faceImgPath, ThirdUserInfoBean thirdUserInfoBean) {
        // Builds from an empty YzNetParams plus addBasic, so no stored token is sent. A uid is
        // added only when the bean carries a non-empty one.
        YzNetParams params = new YzNetParams();
        addBasic(params);
        if (StringUtils.isNotEmpty(thirdUserInfoBean.uid)) {
            params.add("uid", thirdUserInfoBean.uid);
        }
        // The caller's nickname goes under "nickname", while the bean's nickName goes under
        // "name". The bean's netUrlFace goes under "facepath", separately from the uploaded "face"
        // file.
        params.add("nickname", nickname);
        params.add("phone", thirdUserInfoBean.phoneNumber);
        params.add("openid", thirdUserInfoBean.openId);
        params.add("facepath", thirdUserInfoBean.netUrlFace);
        params.add("sex", "" + thirdUserInfoBean.userSex);
        params.add("opentype", "" + thirdUserInfoBean.openType);
        params.add("name", thirdUserInfoBean.nickName);
        return YzNetUtils.uploadFile(URL_THIRD_REGISTER, params,faceImgPath,new String[]{"face"},RespRegister.class);
    }

    public static ObservableWrapper<File> downLoadFile(String url, String localFilePath){
        // Downloads from any URL given by the caller, attaching the basic fields. The wrapper
        // yields the File written at localFilePath.
        YzNetParams params = getBasicParam();
        return YzNetUtils.downLoadFile(url,params, localFilePath);
    }

    public static ObservableWrapper<RespLogin> requestThirdPlatLogin(String openId, int openType) {
        // Runs addBasic again on top of getBasicParam's own addBasic call. The stored token is
        // added only when it is non-empty, and opentype is converted with String.valueOf.
        YzNetParams params = getBasicParam();
        addBasic(params);
        params.add("openid", openId);
        params.add("opentype", String.valueOf(openType));
        if (StringUtils.isNotEmpty(AccountInfoUtils.getCurrentToken())) {
            params.add("token", AccountInfoUtils.getCurrentToken());
        }
        return YzNetUtils.submitRequest(URL_THIRD_PLAT_LOGIN, params, RespLogin.class);
    }

    public static ObservableWrapper<BaseBean> bindThirdAccount(ThirdUserInfoBean thirdUserInfoBean) {
        // Also runs addBasic a second time. Here the bean's netUrlFace is sent under "face", not
        // "facepath" as in requestThirdPlatformRegister.
        YzNetParams params = getBasicParam();
        addBasic(params);
        params.add("openid", thirdUserInfoBean.openId);
        params.add("opentype", "" + thirdUserInfoBean.openType);
        params.add("face", thirdUserInfoBean.netUrlFace);
        params.add("nickname", thirdUserInfoBean.nickName);
        return YzNetUtils.submitRequest(1, URL_BIND_THIRD_LOGIN, params, BaseBean.class);
    }

    /**
     * Same endpoint and response type as getBindThirdAccountInfo.
     */
    public static ObservableWrapper<ThirdAccountBindBean> requestThirdAccountBindInfo() {
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_GET_THIRD_BIND_INFO, params, ThirdAccountBindBean.class);
    }

    public static ObservableWrapper<ForgetPwdRequest> requestGetPwdSmsCode(String phone) {
        // Uses the overload with a leading 1 and a false flag, as do requestVerifySmsCode and
        // requestResetPwd.
        YzNetParams params = getBasicParam();
        params.add("phone", phone);
        return YzNetUtils.submitRequest(1, URL_GET_FIND_PWD_SMS_CODE, false, params, ForgetPwdRequest.class);
    }

    /**
     * Sends the uuid, ssid and answer to URL_VERIFY_SMS_CODE. requestResetPwd also sends ssid and
     * uuid, so both calls take those two values from the caller.
     */
    public static ObservableWrapper<BaseBean> requestVerifySmsCode(String uuid, String ssid, String answer) {
        YzNetParams params = getBasicParam();
        params.add("uuid", uuid);
        params.add("ssid", ssid);
        params.add("answer", answer);
        return YzNetUtils.submitRequest(1, URL_VERIFY_SMS_CODE, false, params, BaseBean.class);
    }

    /**
     * Uses the same ssid and uuid keys as requestVerifySmsCode, with the new password under "pwd".
     */
    public static ObservableWrapper<BaseBean> requestResetPwd(String pwd, String ssid, String uuid) {
        YzNetParams params = getBasicParam();
        params.add("pwd", pwd);
        params.add("ssid", ssid);
        params.add("uuid", uuid);
        return YzNetUtils.submitRequest(1, URL_RESET_PWD, false, params, BaseBean.class);
    }


    /**
     * 页面名称 修改密码
     * 参数名                         值类型 描述
     * uid		整数		用户id
     * token		字符串		用户token
     * pwd		字符串		密码
     * newpwd		字符串		新密码
     */
    public static ObservableWrapper<BaseBean> requestModifyPwd(String newPwd, String oldPwd) {
        // The parameters arrive as (newPwd, oldPwd), but the old one is put under "pwd" and the
        // new one under "newpwd". Swapping the arguments at a call site would swap the passwords.
        YzNetParams params = getBasicParam();
        params.put("pwd", oldPwd);
        params.put("newpwd", newPwd);

        return YzNetUtils.submitRequest(URL_MODIFY_PWD, params, BaseBean.class);
    }

    public static ObservableWrapper<CityAddressBean> requestGetAddress(String ip, String location) {
        // The ip and location strings are sent exactly as given.
        YzNetParams params = getBasicParam();
        params.put("ip", ip);
        params.put("location", location);

        return YzNetUtils.submitRequest(URL_GET_ADDRESS, params, CityAddressBean.class);
    }

    public static ObservableWrapper<RespSyncContact> requestSyncContacts(String number) {
        // Sends a single number string under "number".
        YzNetParams params = getBasicParam();
        params.add("number", number);
        return YzNetUtils.submitRequest(URL_CONTACTS, params, RespSyncContact.class);
    }


    /**
     * 页面名称 添加好友查找
     * 参数名                                值类型 描述
     * uid		用户id
     * token		字符串		token
     * keyword		字符串		关键字(用户id或者昵称)
     * cityCode		整数		城市编码
     * page		整数		当前查询第几页 从0开始
     */
    public static ObservableWrapper<SearchAddFriendListBean> requestHomeSearchAddFriend(String keyword, int cityCode, int page) {
        // page and cityCode are added as ints, with the keyword as given.
        YzNetParams params = getBasicParam();
        params.add("keyword", keyword);
        params.add("page", page);
        params.add("cityCode", cityCode);
        return YzNetUtils.submitRequest(URL_SEARCH_ADD_FRIEND, params, SearchAddFriendListBean.class);
    }

    public static ObservableWrapper<RespChangeSet> changeFriendSet(String fid, String gid) {
        // Sends the friend id and group id; the reply parses into RespChangeSet.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("gid", gid);
        return YzNetUtils.submitRequest(URL_CHANGE_GROUP, params, RespChangeSet.class);
    }

    /**
     * 排行榜
     */
    // 通用富豪榜接口（周，总榜）
    public static ObservableWrapper<OnLineRankListBean> getRichRankList(boolean cache, String datakey, int page) {
        // page is converted to a string here, while the other rank methods add it as an int. The
        // caller's cache flag is passed to the overload with a leading true.
        YzNetParams params = getBasicParam();
        params.add("datakey", datakey);
        params.add("page", "" + page);
        return YzNetUtils.submitRequest(URL_RANK_RICH, true, cache, params, OnLineRankListBean.class);
    }

    // 获得富豪榜昨日请求
    public static ObservableWrapper<OnLineRankListBean> getRichDayList(int day, boolean cache) {
        // Uses the same true-then-cache overload as the other rank calls, with the day value
        // passed as an int.
        YzNetParams params = getBasicParam();
        params.add("day", day);
        return YzNetUtils.submitRequest(URL_RICH_RANK_DAY_LIST, true, cache, params, OnLineRankListBean.class);
    }

    /**
     *  获得富豪榜上周排行
     */
    public static ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean cache, int lastweek, int page) {
        // lastweek and page are added as ints, and the cache flag is forwarded.
        YzNetParams params = getBasicParam();
        params.add("lastweek", lastweek);
        params.add("page", page);
        return YzNetUtils.submitRequest(URL_RICH_LIST_WEEK, true, cache, params, OnLineRankListBean.class);
    }

    // 通用魅力榜接口（周，总榜）
    public static ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean cache, String datakey, int page) {
        // Same fields as getRichRankList, but page is added as an int and the endpoint is
        // URL_RANK_CHARM.
        YzNetParams params = getBasicParam();
        params.add("datakey", datakey);
        params.add("page", page);
        return YzNetUtils.submitRequest(URL_RANK_CHARM, true, cache, params, OnLineRankListBean.class);
    }
    // 获得魅力榜昨日请求
    public static ObservableWrapper<OnLineRankListBean> getCharmDayRankList(int day, boolean cache) {
        // Sends the day value and forwards the cache flag.
        YzNetParams params = getBasicParam();
        params.add("day", day);
        return YzNetUtils.submitRequest(URL_RANK_CHARM_DAY, true, cache, params, OnLineRankListBean.class);
    }
    // 获得魅力榜上周排行
    public static ObservableWrapper<OnLineRankListBean> getCharmWeekList(int lastweek, boolean cache) {
        // Sends lastweek only, with no page, and forwards the cache flag.
        YzNetParams params = getBasicParam();
        params.add("lastweek", lastweek);
        return YzNetUtils.submitRequest(URL_CHARM_RANK_WEEK_LIST, true, cache, params, OnLineRankListBean.class);
    }

    // 获取家族榜单
    public static ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String week, boolean cache) {
        // week is a String, and the reply parses into FamilyRankListBean.
        YzNetParams params = getBasicParam();
        params.add("week", week);
        return YzNetUtils.submitRequest(URL_FAMILY_RANK_LIST, true, cache, params, FamilyRankListBean.class);
    }

    // 获取观看此直播间的用户列表
    public static ObservableWrapper<OnLineRankListBean> getLiveWatchRankList(String datakey, int page) {
        // Takes no cache flag and uses the plain submitRequest overload, unlike the other rank
        // calls.
        YzNetParams params = getBasicParam();
        params.add("datakey", datakey);
        params.add("page", page);
        return YzNetUtils.submitRequest(URL_RANK_WATCH_LIVE, params, OnLineRankListBean.class);
    }

    public static ObservableWrapper<WeChatConfig> requestWeChatConfig() {
        // Adds its own fixed plat literal on top of the plat that addBasic already added. Which
        // one the server reads depends on how YzNetParams handles a repeated key.
        YzNetParams params = getBasicParam();
        params.add("plat", "12.showyabo");
        return YzNetUtils.submitRequest(URL_GET_WECHAT_CONFIG, params, WeChatConfig.class);
    }

    /**
     * data                                  数据，需要将交易内容进行base64编码；如果请求的方式为GET
     * 则需要把数据内容encodeUrlString；如果如求方式为POST则可直接拼装；
     * 如果拼装传空字符串或者不传此字段，表示获取订单号信息，其中orderid ，orderdesc ，product字段必传，
     * 此时默认为json编码格式；
     * <p>
     * 接口要求（如下）：
     * appid                                     必填
     * data                                      字符串
     * extrData                                  可选值为：android/winphone/sass
     */

    public static ObservableWrapper<PayOrderBean> requestPay(String data, PayType payType) {
        // appid is read back from the plat entry addBasic just added. It therefore equals
        // AccountInfoUtils.getPlat(), which must be non-null for toString to succeed.
        YzNetParams params = getBasicParam();
        params.add("appid", params.getParamsMap().get("plat").toString());
        params.add("data", data);
        params.add("extrData", "android");
        // COOP_ALIPAY_EASY picks the overload with a leading 1 and three false flags. Every other
        // PayType uses the overload with two false flags.
        return payType == PayType.COOP_ALIPAY_EASY ? YzNetUtils.submitRequest(1, URL_PAY, false, false, false, params, PayOrderBean.class) : YzNetUtils.submitRequest(URL_PAY, false, false, params, PayOrderBean.class);
    }

    /**
     * Shared starting point for most requests: the device fields from addBasic come first, and the
     * account credentials are appended after.
     */
    private static YzNetParams getBasicParam() {
        YzNetParams params = new YzNetParams();
        String token = AccountInfoUtils.getCurrentToken();
        String uid = AccountInfoUtils.getCurrentUid();
        addBasic(params);
        // uid and token are added only when both are non-empty. A logged-out user, or one with
        // only a uid, sends neither field.
        if (StringUtils.isNotEmpty(uid) && StringUtils.isNotEmpty(token)) {
            params.add("uid", uid);
            params.add("token", token);
        }
        return params;
    }

    /**
     * Public, so builders that start from an empty YzNetParams can add the device fields without
     * the stored credentials. It reads the account, device and build values afresh on every call.
     */
    public static void addBasic(YzNetParams params) {
        String plat = AccountInfoUtils.getPlat();
        String shell = getShell();
        String os = "android";
        String cid = AccountInfoUtils.getCid();
        String imsi = AccountInfoUtils.getImsi();
        String driverid = SystemTool.getDeviceId();
        String appversion = AccountInfoUtils.getAppversion();
        // cert is built from cid, driverid, os and appversion concatenated in that order with no
        // separators, hashed by MD5Utils.getMD5Str32byte and then encoded. A change to any of the
        // four values, or to their order, changes cert.
        String cert = ObfuseTableBase64.encode(MD5Utils.getMD5Str32byte(cid + driverid + os + appversion));

        params.add("plat", plat);
        // pkg is the running package name, the same value getShell switches on to pick the shell
        // field.
        params.add("pkg", YzApplication.context.getPackageName());
        params.add("shell", shell);
        params.add("cid", cid);

        params.add("model", android.os.Build.MODEL);
        params.add("device", Build.DEVICE);
        params.add("brand", Build.BRAND);
        params.add("bootloader", Build.BOOTLOADER);
        params.add("manufactruer", Build.MANUFACTURER);

        // 当前时间戳经编码后上传
        params.add("os2", ObfuseTableBase64.doDecode("" + System.currentTimeMillis()));
        params.add("imsi", imsi);
        params.add("os", os);
        params.add("driverid", driverid);
        // Writes the device id to the log on every request that reaches this method.
        LogUtils.i("driverid:" + driverid);
        params.add("appversion", appversion);
        params.add("cert", cert);
    }

    /**
     * Maps the running package name to a shell label through a String switch, which compares by
     * equals.
     */
    public static String getShell() {
        String shell = "";
        String pkgName = YzApplication.context.getPackageName();
        switch (pkgName) {
            case "com.didi.live":
                shell = "shell2";
                break;
            case "com.quanmin.show":
                shell = "shell3";
                break;
            case "com.zhibo.mm":
                shell = "shell4";
                break;
            case "com.wanren.show":
                shell = "shell5";
                break;
            case "com.yemao.zhibo":
                shell = "shell6";
                break;
            case "com.xiu.live":
                shell = "shell7";
                break;
            case "com.loriwin.shuimitaozhibo":
                shell = "shell10";
                break;
            case "com.zhibo.spicy":
                shell = "shell9";
                break;
            case "com.show.beauty":
                shell = "shell11";
                break;
            case "com.yizhi.beautylive":
                shell = "shell12";
                break;
            case "com.momo.stream":
                shell = "shell14";
                break;
            case "com.meixiu.show":
                shell = "shell15";
                break;
            case "com.android.wykzbyz":
                shell = "shell16";
                break;
            case "com.android.ohzb":
                shell = "shell19";
                break;
            case "com.show.xiuse":
                shell = "shell18";
                break;
            case "com.show.yuyu":
                shell = "shell20";
                break;
            case "com.lolo.stream":
                shell = "shell21";
                break;
            case "com.yzwl.youyuanzhibo":
                shell = "shell22";
                break;
            case "com.show.miai":
                shell = "shell25";
                break;
            case "com.show.mitaoyue":
                shell = "shell26";
                break;
            case "com.show.yabo":
                shell = "shell47";
                break;
            case "com.show.yabolive":
                shell = "shell55";
                break;
            //--------母包亚直------
            case "com.ixnetor.community":
                // The base package keeps the empty initial value, so it sends an empty shell
                // field.
                shell = "";
                break;

            // Any package not listed throws a RuntimeException here. Since addBasic calls this for
            // every request, an unlisted package fails before any request is sent, and a new
            // package name must get its own case.
            default:
                throw new RuntimeException("忘记配马甲包了");
        }
        return shell;
    }

    public static ObservableWrapper<RechargeOrderQueryRequest> requestRechargeOrderQuery(String orderid) {
        // Sends the order id only; the reply parses into RechargeOrderQueryRequest.
        YzNetParams params = getBasicParam();
        params.add("orderid", orderid);
        return YzNetUtils.submitRequest(HttpUrls.URL_RECHARGE_ORDER_QUERY, params, RechargeOrderQueryRequest.class);
    }

    /**
     * Hits the same endpoint as followRoom but takes the room id as a String and goes through
     * submitRequest with BaseBean.
     */
    public static ObservableWrapper<BaseBean> likeRoom(String roomId) {
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("roomId", roomId);
        return YzNetUtils.submitRequest(URL_LIKE_ROOM, yzNetParams, BaseBean.class);
    }

    /**
     * The String-id counterpart of cancelFollow, sent to URL_UNLIKE_ROOM.
     */
    public static ObservableWrapper<BaseBean> unlikeRoom(String roomId) {
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("roomId", roomId);
        return YzNetUtils.submitRequest(URL_UNLIKE_ROOM, yzNetParams, BaseBean.class);
    }

    public static ObservableWrapper<RxProgressSubscriber.Progress<UploadImgEntity>> uploadPicture(String filePath, int rotation) {
        // The rotation value is sent as text via String.valueOf. The single path is wrapped into a
        // one-element array under the field name "img".
        YzNetParams params = getBasicParam();
        params.add("rotation", String.valueOf(rotation));
        return YzNetUtils.uploadFile(URL_UPLOAD_IMG, params, new String[]{filePath}, new String[]{"img"}, UploadImgEntity.class);
    }


    /**
     * 页面名称 等级热更新
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     */
    public static ObservableWrapper<LevelHotData> levelUpdate() {
        // No fields beyond the basic set; the reply parses into LevelHotData.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_HOT_DATA_LEVEL, params, LevelHotData.class);
    }

    /**
     * 页面名称 表情热更新
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     */
    public static ObservableWrapper<ExpressionHotData> expressionUpdate() {
        // No fields beyond the basic set; the reply parses into ExpressionHotData.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_HOT_DATA_EXPRESSION, params, ExpressionHotData.class);
    }

    public static ObservableWrapper<RespZuojiaWarehouse> requestZuojiaWareHouseList() {
        // No fields beyond the basic set; the reply parses into RespZuojiaWarehouse.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_ZUOJIA_WAREHOSUE, params, RespZuojiaWarehouse.class);
    }


    /**
     * 页面名称 热数据检查
     * 参数名
     * rechargeMd5
     * giftMd5		            礼物
     * motringMd5		        座驾
     * giftCountMd5            		礼物数量
     * expressionMd5         	表情
     * bannerMd5            	 banner
     * chatgiftMd5    		聊天礼物
     */
    public static ObservableWrapper<HotDataChecking> hotDataUpdateChecking(String rechargeMd5, String giftMd5, String motringMd5, String giftCountMd5, String expressionMd5, String bannerMd5, String chatGiftMd5) {
        // Sends the caller's digest for each data set unchanged. Note that the chatGiftMd5
        // parameter goes out under the lower-case key "chatgiftMd5".
        YzNetParams params = getBasicParam();
        params.add("rechargeMd5", rechargeMd5);
        params.add("giftMd5", giftMd5);
        params.add("motringMd5", motringMd5);
        params.add("giftCountMd5", giftCountMd5);
        params.add("expressionMd5", expressionMd5);
        params.add("bannerMd5", bannerMd5);
        params.add("chatgiftMd5", chatGiftMd5);
        return YzNetUtils.submitRequest(URL_HOT_DATA_UPDATE_CHECKING, params, HotDataChecking.class);
    }

    public static ObservableWrapper updateHotData(String url, Class cls) {
        // Uses raw types, so the caller must pass a class matching the given URL's response. The
        // returned wrapper is unchecked and needs a cast at the call site.
        return YzNetUtils.submitRequest(url, getBasicParam(), cls);
    }

    /**
     * 页面名称 吧内举报
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * suspectid	            			可疑对象的id
     * reason		                        举报原因
     * file		                        	举报文件
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> barReport(String suspectid, String reason, String[] filePath) {
        // Concatenation with "" sends a null suspect id as the text "null". The files are uploaded
        // under the single field name "file".
        YzNetParams params = getBasicParam();
        params.add("suspectid", suspectid + "");
        params.add("reason", reason);
        return YzNetUtils.uploadFile(URL_REPORT_BAR, params, filePath, new String[]{"file"}, BaseBean.class);
    }

    /**
     * 页面名称 获取用户配置
     */
    public static ObservableWrapper<RespUserConfig> requestUserConfig() {
        // No fields beyond the basic set; the reply parses into RespUserConfig.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_GET_USER_CONFIG, params, RespUserConfig.class);
    }

    public static ObservableWrapper<ImIpAndPort> getImIpAndAddress() {
        // No fields beyond the basic set; the reply parses into ImIpAndPort.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_GETTING_IM_IP_AND_PORT, params, ImIpAndPort.class);
    }

    /**
     * 页面名称 更新用户信息
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * addr	                                地址
     * birth		                        出身年月日
     * nickname                      		昵称
     * school                          	学校
     */
    public static ObservableWrapper<EditInfoBean> updateUserInfo(String addr, String birth, String nickname, String school) {
        // All four strings are sent as given, with no empty checks, so unchanged fields must be
        // resent by the caller.
        YzNetParams params = getBasicParam();
        params.add("addr", addr);
        params.add("birth", birth);
        params.add("nickname", nickname);
        params.add("school", school);
        return YzNetUtils.submitRequest(URL_ZONE_UPDATE_USER_INFO, params, EditInfoBean.class);
    }

    /**
     * 页面名称 更新用户昵称
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * nickname		                        昵称
     */
    public static ObservableWrapper<AccountChangeBean> updateUserNickName(int uid, String nickname) {
        // Adds the caller's int uid after the stored uid that getBasicParam may already have
        // added. The reply parses into AccountChangeBean, unlike updateUserSex.
        YzNetParams params = getBasicParam();
        params.add("uid", uid);
        params.add("nickname", nickname);
        return YzNetUtils.submitRequest(URL_ZONE_UPDATE_USER_NICKNAME, params, AccountChangeBean.class);
    }

    /**
     * 页面名称 更新用户性别
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * sex		                        性别
     */
    public static ObservableWrapper<EditInfoBean> updateUserSex(int uid, int sex) {
        // Sends the uid and sex as ints and parses EditInfoBean.
        YzNetParams params = getBasicParam();
        params.add("uid", uid);
        params.add("sex", sex);
        return YzNetUtils.submitRequest(URL_ZONE_UPDATE_USER_SEX, params, EditInfoBean.class);
    }

    /**
     * 页面名称 更换头像
     * 参数名                                描述
     * uid		uid		用户id
     * token		token		用户令牌
     * face		file		头像文件
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<UploadPhotoBean>> requestEditUploadPhoto(String[] filePath) {
        // The face image paths are uploaded under the field name "face".
        YzNetParams params = getBasicParam();
        return YzNetUtils.uploadFile(URL_EDIT_UPLOAD_PHOTO, params, filePath, new String[]{"face"}, UploadPhotoBean.class);
    }

    /**
     * 页面名称 上传家族Logo
     * 参数名		类型		描述
     * fid		整数		家族ID
     * week		字符串		周
     * file		文件		Logo文件
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestEditUploadPhoto_family_zone_logo(String[] filePath, int familyId, String week) {
        // The family id goes under "fid" and the logo file under "file".
        YzNetParams params = getBasicParam();
        params.add("fid", familyId);
        params.add("week", week);
        return YzNetUtils.uploadFile(URL_EDIT_UPLOAD_FAMILY_LOGO, params, filePath, new String[]{"file"}, BaseBean.class);
    }

    /**
     * 页面名称 修改备注
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * fid		                            好友id
     * markname                      		备注名
     */
    public static ObservableWrapper<BaseBean> requestZoneUpdateRemark(String fid, String markname) {
        // Uses the same keys as modifyRemarkName, but sends them to URL_ZONE_UPDATE_REMARK.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("markname", markname);
        return YzNetUtils.submitRequest(URL_ZONE_UPDATE_REMARK, params, BaseBean.class);
    }

    /**
     * 页面名称 个人空间首页信息
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     */
    public static ObservableWrapper<MyZoneHamePageDataEntity> requestMyZoneHomePageData() {
        // Uses the overload with true, true, as the other zone page reads do.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA, true, true, params, MyZoneHamePageDataEntity.class);
    }

    /**
     * 页面名称 个人空间上传图片
     * 参数名                                描述
     * uid	                                用户id
     * token	                            token
     * file                         	文件
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<ZoneUpLoadPicEntity>> zoneUploadImag(String[] filePath) {
        // Uploads the paths under the field name "file".
        YzNetParams params = getBasicParam();
        return YzNetUtils.uploadFile(URL_ZONE_UPLOAD_PHOTO, params, filePath, new String[]{"file"}, ZoneUpLoadPicEntity.class);
    }

    public static ObservableWrapper<RespRoomPlayUrl> getRoomPlayUrl(int roomId, int livingType, String roomKey) {
        // The room key goes under "roomKey". The stored city code is read at call time and added
        // as an int.
        YzNetParams params = getBasicParam();
        params.add("roomId", roomId);
        params.add("livingType", livingType);
        params.add("roomKey", roomKey);
        int cityCode = AccountInfoUtils.getCurrentCityCode();
        params.add("cityCode", cityCode);
        return YzNetUtils.submitRequest(URL_GET_BAR_SOCK_ADDR, params, RespRoomPlayUrl.class);
    }

    /**
     * 37)退出亚直
     */
    public static ObservableWrapper<BaseBean> exitYz() {
        // Sends only the basic fields; the reply is checked as a plain BaseBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_EXIT, params, BaseBean.class);
    }

    /**
     * 获取个人已赠送的礼物
     */
    public static ObservableWrapper<ZoneGiftListEntity> getZoneGiftList(String userid) {
        // Uses the overload with a leading 1 and two true flags, sending the target user id as
        // "userid".
        YzNetParams params = getBasicParam();
        params.add("userid", userid);
        return YzNetUtils.submitRequest(1, URL_ZONE_GET_GIFT_LIST, true, true, params,
                ZoneGiftListEntity.class);
    }

    /**
     * 个人空间设置头像
     */
    public static ObservableWrapper<BaseBean> zoneSettingHeader(String resourceKey) {
        // The resource key is sent under "resource", the same key zoneDeletePhoto uses.
        YzNetParams params = getBasicParam();
        params.add("resource", resourceKey);
        return YzNetUtils.submitRequest(URL_ZONE_SET_HEADER_IMAG, params, BaseBean.class);
    }

    /**
     * 删除相片
     */
    public static ObservableWrapper<BaseBean> zoneDeletePhoto(String resource) {
        // Uses the leading-1 overload without flags.
        YzNetParams params = getBasicParam();
        params.add("resource", resource);
        return YzNetUtils.submitRequest(1, URL_ZONE_DELETE_IMAGE, params, BaseBean.class);
    }

    /**
     * 标记好友黑名单
     * param enableBlack	是否开启拉黑
     */
    public static ObservableWrapper<RespCancelDefriend> blackOperation(String fid, boolean enableBlack) {
        // The URL is chosen by the flag: true keeps the mark endpoint, false switches to the
        // cancel endpoint. Both parse RespCancelDefriend.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        String url = URL_ZONE_MARK_BLACK_FRIEND;
        if (!enableBlack) {
            url = URL_ZONE_CANCEL_MARK_BLACK_FRIEND;
        }
        return YzNetUtils.submitRequest(url, params, RespCancelDefriend.class);
    }

    /**
     * 删除好友
     */
    public static ObservableWrapper<BaseBean> deleteFriend(String uid, String fid) {
        // Puts the caller's uid over the stored one, together with the friend id.
        YzNetParams params = getBasicParam();
        params.put("uid", uid);
        params.put("fid", fid);
        return YzNetUtils.submitRequest(URL_DELETE_FRIEND, params, BaseBean.class);
    }

    /**
     * 页面名称 亚直直播间
     * 参数名		            类型		描述
     * cityCode		        整数		城市编号
     * page		            整数		第几页
     * pageSize		        整数		每页显示数量
     * type		            整数		类型 2:优秀主播 3:视频
     * -------------------------------------------------------------
     * 返回值名		              类型		描述
     * data		                    数组		数据对象
     * --dataKey		            字符串		数据key
     * --pageSize		        整数		每页大小
     * --page		            整数		第几页
     * --rooms		            数组		直播间列表
     * ----roomid		        整数		直播间id
     * ----fid		            整数		用户id
     * ----isvideo		        整数		是否是视频 1:视频 0:直播
     * ----status		        整数		状态，0表示未直播，1表示直播
     * ----ppl		            整数		人数
     * ----title		        字符串		标题
     * ----cover		        字符串		封面地址
     * ----nickname		        字符串		昵称
     * ----face		            字符串		头像地址
     * ----sex		            整数		性别
     * ----distance		        整数		距离
     * ----preview		        字符串		预览图
     * ----encrypt		        整数		是否加密 0表示未加密 1加密（可变参数，可无）
     * ----starttime		    整数		直播开始时间（可变参数，可无）
     * ----level1		        字符串		一级等级小图标
     * ----level2		        字符串		二级等级小图标
     * ----levelGroup			字符串		等级名称
     * ----type		            整数		类型 1亚直  2优秀主播 3 视频
     * ----vdo		            字符串		视频播放地址
     * --inlist		    		数组		置顶直播间列表
     * ----roomid		        整数		直播间id
     * ----fid		            整数		用户id
     * ----isvideo		        整数		是否是视频 1:视频 0:直播
     * ----status		        整数		状态，0表示未直播，1表示直播
     * ----ppl		            整数		人数
     * ----title		        字符串		标题
     * ----cover		        字符串		封面地址
     * ----nickname		        字符串		昵称
     * ----face		            字符串		头像地址
     * ----sex		            整数		性别
     * ----distance		        整数		距离
     * ----preview		        字符串		预览图
     * ----encrypt		        整数		是否加密 0表示未加密 1加密（可变参数，可无）
     * ----starttime		    整数		直播开始时间（可变参数，可无）
     * ----level1		        字符串		一级等级小图标
     * ----level2		        字符串		二级等级小图标
     * ----levelGroup			字符串		等级名称
     * ----type		            整数		类型 1亚直  2优秀主播 3 视频
     * ----vdo		            字符串		视频播放地址
     * ----islike		        整数		是否关注
     */
    public static ObservableWrapper requestHomepageHouseByType(boolean cache, String cityCode, int page, int pageSize, int type, String dataKey) {
        // All numeric fields are converted to strings. When cache is false the plain overload is
        // used; when true, the overload with a leading 1 and two true flags is used. The raw
        // return type needs a cast by the caller.
        YzNetParams params = getBasicParam();
        params.put("cityCode", cityCode);
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        params.put("type", type + "");
        params.put("dataKey", dataKey);
        return !cache ? YzNetUtils.submitRequest(REQUEST_HOUSE_LIST_BY_TYPE, params, HomePageRoomDataBean.class) : YzNetUtils.submitRequest(1, REQUEST_HOUSE_LIST_BY_TYPE, true, true, params, HomePageRoomDataBean.class);
    }

    /**
     * 页面名称 亚直直播间 附近
     *
     * 参数名		类型		描述
     * -------------------------------------------------------
     * uid		整数		用户id
     * token		字符串		token
     * cityCode		整数		城市编号
     * page		整数		第几页
     * location		字符串		位置经纬度
     * dataKey		字符串		数据key
     * sex		整数		性别
     *
     * 返回值名		类型		描述
     * ----------------------------------------------------------
     * datakey		字符串		数据key
     * page		整数		第几页
     * rooms		数组		直播间列表
     * -----roomid		整数		直播间id
     * -----fid		整数		用户id
     * -----isvideo		整数		是否是视频 1:视频 0:直播
     * -----status		整数		状态，0表示未直播，1表示直播
     * -----ppl		整数		人数
     * -----title		字符串		标题
     * -----cover		字符串		封面地址
     * -----nickname		字符串		昵称
     * -----face		字符串		头像地址
     * -----sex		整数		性别
     * -----distance		整数		距离
     * -----preview		字符串		预览图
     * -----hidden		整数		是否是隐身0 隐身 1 不隐身
     * -----type		整数		类型 1亚直
     */
    public static ObservableWrapper requestNearByUserList(boolean cache, int sex, String uid, String cityCode, int page, String location, String dataKey) {
        // The caller's uid is added on top of the stored one. The cache flag picks the overload,
        // as in requestHomepageHouseByType.
        YzNetParams params = getBasicParam();
        params.add("uid", uid);
        params.add("cityCode", cityCode);
        params.add("page", page);
        params.add("location", location);
        params.add("dataKey", dataKey);
        params.add("sex", sex);
        return !cache ? YzNetUtils.submitRequest(URL_NEAR_BY, params, HomePageRoomDataBean.class) : YzNetUtils.submitRequest(1, URL_NEAR_BY, true, true, params, HomePageRoomDataBean.class);
    }

    /**
     * 17.页面名称 获取任务列表
     * 接口说明 获取任务列表
     * 参数名               描述
     * uid	                用户id
     * token	            token
     * -------------------------------------------------------------
     * 返回参数：
     * <p>
     * 功能码响应体：
     * 参数名      描述
     * data      任务数据
     * --tips    提示
     * --tasks   任务集合
     * ----tid        任务ID
     * ----tpic       图片
     * ----ttitle     标题
     * ----tprize     奖励
     * ----tcontent   内容
     * ----tcondition 完成条件
     */
    public static ObservableWrapper<TaskEntity> getRoomTaskList() {
        // No fields beyond the basic set; the reply parses into TaskEntity.
        YzNetParams yzNetParams = getBasicParam();
        return YzNetUtils.submitRequest(GET_ROOM_TASK, yzNetParams, TaskEntity.class);
    }

    /**
     * 18.页面名称 获取分享内容
     */
    public static ObservableWrapper<ShareEntity> getShareContent(int tid) {
        // The task id is sent as an int under "tid".
        YzNetParams params = getBasicParam();
        params.add("tid", tid);
        return YzNetUtils.submitRequest(GET_Share_Content, params, ShareEntity.class);
    }

    /**
     * 19.页面名称 获取分享奖励
     * 参数名                       描述
     * tid	                        tid
     */
    public static ObservableWrapper<AccountChangeBean> getSharePrize(int tid) {
        // Sends the task id; the reply parses into AccountChangeBean.
        YzNetParams params = getBasicParam();
        params.add("tid", tid);
        return YzNetUtils.submitRequest(GET_Share_Prize, params, AccountChangeBean.class);
    }

    /**
     * 20.页面名称 提交分享完成
     * 参数名               描述
     * uid	                用户id
     * token	            token
     * tid	                tid
     */
    public static ObservableWrapper<BaseBean> doneShare(int tid) {
        // Sends the task id under "tid", the same key getShareContent and getSharePrize use.
        YzNetParams params = getBasicParam();
        params.add("tid", tid);
        return YzNetUtils.submitRequest(DONE_Share, params, BaseBean.class);
    }

    /**
     * 21.页面名称 获取今日礼物信息
     * 参数名               描述
     * uid	                用户id
     * token	            token
     * page                 页码
     * pagesize             每页数量
     */

    public static ObservableWrapper<GiftNewsBean> getGiftNewsRecord(int page, int pageSize) {
        // page and pageSize are converted to strings, and the page size goes under lower-case
        // "pagesize".
        YzNetParams params = getBasicParam();
        params.add("page", page + "");
        params.add("pagesize", pageSize + "");
        return YzNetUtils.submitRequest(URL_GIFT_NEWS_RECORD, params, GiftNewsBean.class);
    }

    /**
     * 获取好友申请列表
     */
    public static ObservableWrapper<RespFriendApplyList> getFriendApplyList(int page) {
        // page is converted to a string before add.
        YzNetParams params = getBasicParam();
        params.add("page", page + "");
        return YzNetUtils.submitRequest(URL_FRIEND_APPLY, params, RespFriendApplyList.class);
    }

    /**
     * 删除好友申请列表中的选项
     */
    public static ObservableWrapper<BaseBean> requestFriendApplyListDeleteItem(String fid) {
        // Sends the friend id whose entry is removed.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_DELETE_FRIEND_APPLY, params, BaseBean.class);
    }

    /**
     * 获取好友申请的礼物列表
     */

    public static ObservableWrapper<RespZhaiyouApplyGiftIdBean> getFriendApplyGiftList(String fid) {
        // Adds the stored uid explicitly after getBasicParam, then the friend id.
        YzNetParams params = getBasicParam();
        params.add("uid", AccountInfoUtils.getCurrentUid());
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_FRIEND_APPLY_GIFT_LIST, params, RespZhaiyouApplyGiftIdBean.class);
    }

    /**
     * 进入购买钻石记录
     */
    public static ObservableWrapper<BaseBean> enterBuyDiamondRecord() {
        // No fields beyond the basic set; the reply is checked as a plain BaseBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_ENTER_RECHARGE_RECORD, params, BaseBean.class);
    }

    /**
     * 我的账户--宅券兑换钻石
     */
    public static ObservableWrapper<AccountChangeBean> bondsExchangeDiamond(int uid, int diamondNum) {
        // The diamond count goes under "diamond", with the caller's int uid.
        YzNetParams params = getBasicParam();
        params.add("uid", uid);
        params.add("diamond", diamondNum);
        return YzNetUtils.submitRequest(URL_ZHAIQUAN_EXCHANGE_DIAMOND, params, AccountChangeBean.class);
    }

    /**
     * 11.1)獠牙 用户守护榜
     */
    // type  // 1.所在等级贡献之和  2.开通守护公会贡献
    public static ObservableWrapper<OnLineRankListBean> getProtectedRankList(String user, int page, int type) {
        // Sends user, page and type exactly as given; type follows the meaning noted in the
        // comment above the method.
        YzNetParams params = getBasicParam();
        params.add("user", user);
        params.add("page", page);
        params.add("type", type);
        return YzNetUtils.submitRequest(URL_RANK_PROTECT, params, OnLineRankListBean.class);
    }

    /**
     * 11.2)热度榜
     */
    public static ObservableWrapper<HeatRankListBean> getHeatRankList(String roomid) {
        // Sends the room id as a String under "roomid".
        YzNetParams params = getBasicParam();
        params.add("roomid", roomid);
        return YzNetUtils.submitRequest(URL_RANK_HEAT_DEGREE, params, HeatRankListBean.class);
    }

    /**
     * 页面名称 获取直播间关注好友列表
     * 参数名                值类型 描述
     * uid		整数		用户id
     * token		字符串		token
     * fid		整数		用户id
     * page		整数		页    从0开始
     * PAGE_SIZE		整数		每页数量
     * -----------------------------------------------------------
     * 返回值名称                值类型 描述
     * data		对象		数据
     * --datakey		字符串		数据key
     * --rooms		数组		直播间列表
     * ----roomid		整数		直播间id
     * ----fid		整数		用户id
     * ----status		整数		状态，0表示未直播，1表示直播
     * ----ppl		整数		人数
     * ----title		字符串		标题
     * ----cover		字符串		封面地址
     * ----nickname		字符串		昵称 （不用管）
     * ----face		字符串		头像地址 （不用管）
     * ----sex		整数		性别 （不用管）
     * ----distance		整数		距离 （不用管）
     * ----preview		字符串		预览图
     * ----encrypt		整数		是否加密 0表示未加密 1加密
     * ----level1		字符串		一级等级小图标
     * ----type		整数		类型 1亚直视频 2直播间 10密聊
     * ----vdo		任意对象		可能为null（不用管）
     * ----uuid		任意对象		可能为null（不用管）
     * ----openid		字符串		可能为空（不用管）
     * ----isst		整数		是否主播 1 是 0 否 （不用管）
     * ----levelGroup			字符串		等级名称 （不用管）
     */
    public static ObservableWrapper<HomePageRoomDataBean> getCareRoomList(boolean isCache, String fid, int pageIndex, int pageSize) {
        // The page size goes under the upper-case key "PAGE_SIZE". The cache flag picks the
        // overload as in the other room list calls.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        params.add("page", pageIndex);
        params.add("PAGE_SIZE", pageSize);
        return !isCache ? YzNetUtils.submitRequest(URL_ZONE_GET_CARE_ROOM_LIST, params, HomePageRoomDataBean.class) : YzNetUtils.submitRequest(1, URL_ZONE_GET_CARE_ROOM_LIST, true, true, params, HomePageRoomDataBean.class);
    }

    /**
     * 同步跑马灯数据
     */
    public static ObservableWrapper<LoopBroadcastBean> getSyncLoopBroadCast() {
        // No fields beyond the basic set; the reply parses into LoopBroadcastBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_LOOP_BROADCAST, params, LoopBroadcastBean.class);
    }

    /**
     * 请求昨日魅力榜	charm_list_yesterday
     */
    public static ObservableWrapper<OnLineRankListBean> getCharmYesterdayRankList() {
        // Sends only the basic fields to URL_CHARM_LIST_YESTERDAY, unlike getCharmDayRankList,
        // which takes a day value.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(HttpUrls.URL_CHARM_LIST_YESTERDAY, params, OnLineRankListBean.class);
    }

    /**
     * 获取排行榜top3数据
     */
    public static ObservableWrapper<OnLineLevelRankEntity> getOnLineTimeLevelAndRankList(String uid, int page) {
        // Adds the caller's uid and page on top of the basic fields.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("uid", uid);
        yzNetParams.add("page", page);
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST, yzNetParams, OnLineLevelRankEntity.class);
    }

    /**
     * 获取我的排行数据
     */
    public static ObservableWrapper<MyOnLineRankEntity> getOnLineTimeMyRankList(String uid) {
        // Adds the caller's uid only; the reply parses into MyOnLineRankEntity.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("uid", uid);
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_RANK_LIST, yzNetParams, MyOnLineRankEntity.class);
    }

    /**
     * 获取推荐列表
     */
    public static ObservableWrapper<GetReconmmendAnchorList> getReconmmendAnchorList() {
        // No fields beyond the basic set; the reply parses into GetReconmmendAnchorList.
        YzNetParams yzNetParams = getBasicParam();
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_RECONMMEND_ANCHOR, yzNetParams, GetReconmmendAnchorList.class);
    }

    /**
     * 批量关注主播
     */
    public static ObservableWrapper<BaseBean> mutileCareAboutAnchor(String uid, String uids) {
        // Sends the uids string exactly as the caller built it, together with the caller's uid.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("uid", uid);
        yzNetParams.add("uids", uids);
        return YzNetUtils.submitRequest(HttpUrls.URL_MUTILE_CARE_ANCHOR, yzNetParams, BaseBean.class);
    }

    /**
     * 页面名称 请求广告页
     * 参数名称      说明
     * uid         用户id
     * token       令牌
     * splashMd5   广告数据md5
     */
    public static ObservableWrapper<AdvertisePicEntity> getAdvertisePic(String splashMd5) {
        // Sends the caller's digest so the server can compare it with its current data.
        YzNetParams params = getBasicParam();
        params.add("splashMd5", splashMd5);
        return YzNetUtils.submitRequest(URL_ADVERTISE_PIC, params, AdvertisePicEntity.class);
    }

    /**
     * 页面名称 查看家族详情
     * 参数名称            说明
     * uid               用户id
     * token             令牌
     * fid               当前家族id
     * week              数据日期
     */
    public static ObservableWrapper<FamilyDetailEntity> getFamilyDetail(String familyID, String week, boolean cache) {
        // The family id goes under "fid", and the cache flag is forwarded to the true-then-cache
        // overload.
        YzNetParams params = getBasicParam();
        params.add("fid", familyID);
        params.add("week", week);
        return YzNetUtils.submitRequest(URL_FAMILY_DETAIL_PAGE, true, cache, params, FamilyDetailEntity.class);
    }

    /**
     * 页面名称 判断主播是否是密聊
     * 参数名称            值类型 说明
     * uid               用户id
     * token             令牌
     * fid               主播id
     */
    public static ObservableWrapper<RespPrivateLive> checkIsPrivateLive(int fid) {
        // Sends the anchor id as an int under "fid".
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_IS_PRIVATE_LIVE, params, RespPrivateLive.class);
    }

    /**
     * 页面名称 查看守护列表
     * 请求参数
     * 参数名称                  说明                 是否非空    类型
     * uid	                  用户id	         Y	    int
     * fid	              要获取的首页id	     Y	    int
     * page                   页码               Y       int
     */
    public static ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid) {
        // The method's uid parameter is sent under the key "fid".
        YzNetParams params = getBasicParam();
        params.add("fid", uid);
        params.add("page", page);
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_GURADS_LIST, params, GuardDataListEntity.class);
    }

    public static ObservableWrapper<BaseBean> sendStatistics(int optype,
                                                             int network,
                                                             int servercode,
                                                             int ret,
                                                             long costtime,
                                                             int signtype,
                                                             String log) {
        // Each field is added only when it carries a value, so the server can tell an absent field
        // from a zero.
        YzNetParams params = getBasicParam();
        params.add("version", AccountInfoUtils.getAppversion());
        // The time field is the current moment formatted by DateUtils.simpleFormatDateTime when
        // the request is built.
        params.add("time", DateUtils.simpleFormatDateTime(System.currentTimeMillis()));//当前时间
        params.add("optype", optype);
        params.add("network", network);
        // servercode is left out when it is 0, so passing 0 and omitting the field are the same to
        // the server.
        if (servercode != 0) {
            params.add("servercode", servercode);
        }
        params.add("ret", ret);
        params.add("costtime", costtime);
        // signtype is left out only when it is -1; 0 is sent. For example, signtype 0 adds
        // "signtype", while -1 adds nothing.
        if (signtype != -1) {
            params.add("signtype", signtype);
        }
        // TextUtils.isEmpty treats null and "" alike, so both leave out the log field.
        if (!TextUtils.isEmpty(log)) {
            params.add("log", log);
        }
        return YzNetUtils.submitRequest(URL_STATTISTICS, params, BaseBean.class);
    }

    /**
     * 获取粉丝列表
     */
    public static ObservableWrapper<ZoneGetFenSiListEntity> getZoneFenSiList(String userID, int pageIndex) {
        // Sends the user id as "userid" and the page as an int.
        YzNetParams params = getBasicParam();
        params.add("userid", userID);
        params.add("page", pageIndex);
        return YzNetUtils.submitRequest(URL_ZONE_GET_FENSI_LIST, params, ZoneGetFenSiListEntity.class);
    }

    /**
     * 页面名称 查询其他人的个人空间
     */
    public static ObservableWrapper<OtherZoneHamePageDataEntity> requestOtherZoneHomePageData(String fid) {
        // Uses the true, true overload, as requestMyZoneHomePageData does.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA, true, true, params, OtherZoneHamePageDataEntity.class);
    }

    /**
     * 页面名称 区域魅力榜
     * 参数名          值类型   描述
     * uid           整数   用户id，获取其他用户信息或粉丝关注时可不传
     * token         字符串  token
     * pid           整数   省市编号（10开头为省，100开头为市）
     * page          整数   第几页从0开始（可不传，默认为0）
     * type          整数   类型 0富豪榜 1魅力榜 2魅力日榜 3家族榜
     * datakey       字符串  数据key
     */
    public static ObservableWrapper<OnLineRankListBean> getAreaRankList(int pid, String datakey, int page, int type, boolean cache) {
        // pid, datakey, page and type are sent as given, and the cache flag is forwarded.
        YzNetParams params = getBasicParam();
        params.add("pid", pid);
        params.add("datakey", datakey);
        params.add("page", page);
        params.add("type", type);
        return YzNetUtils.submitRequest(URL_AREA_RANK_LIST, true, cache, params, OnLineRankListBean.class);
    }

    /**
     * 页面名称 周星榜
     * 参数名          值类型   描述
     * uid           整数   用户id，获取其他用户信息或粉丝关注时可不传
     * token         字符串  token
     */
    public static ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean cache) {
        // Adds no fields; only the cache flag varies the call.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_RANK_LIST_WEEK_STAR, true, cache, params, WeekStarRankListBean.class);
    }

    /**
     * 10)页面名称 检查热更新补丁是否要更新
     */
    public static ObservableWrapper<HotFixBean> checkHotFixPatch() {
        // No fields beyond the basic set; the reply parses into HotFixBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_CHECK_HOT_FIX_PATCH, params, HotFixBean.class);
    }

    /**
     * 11)页面名称 断线重连时候获取可用服务器
     */
    public static ObservableWrapper<AvailableServerBean> getAvailableServer() {
        // No fields beyond the basic set; the reply parses into AvailableServerBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_UPDATE_SERVER, params, AvailableServerBean.class);
    }

    /**
     * 13.5)发送点赞
     */
    public static ObservableWrapper<RespSendLike> sendLike(int roomId) {
        // The int room id goes under lower-case "roomid".
        YzNetParams yzNetParams = HttpUtils.getBasicParam();
        yzNetParams.add("roomid", roomId);
        return YzNetUtils.submitRequest(URL_SEND_LIKE, yzNetParams, RespSendLike.class);
    }


    /**
     * 3)页面名称 获取荣耀名字
     */
    public static ObservableWrapper<ZoneHonorNameEntity> getZoneHonorNameList() {
        // No fields beyond the basic set; the reply parses into ZoneHonorNameEntity.
        YzNetParams yzNetParams = getBasicParam();
        return YzNetUtils.submitRequest(URL_GET_ZONE_HONOR_TITLE, yzNetParams, ZoneHonorNameEntity.class);
    }

    public static ObservableWrapper<BaseBean> changeZoneTitles(String priority) {
        // Sends the priority string as given through submitBaseRequest.
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("priority", priority);
        return YzNetUtils.submitBaseRequest(URL_CHANGE_ZONE_TITLES, yzNetParams);
    }

    /**
     * 5)页面名称 切换隐身状态
     */
    public static ObservableWrapper<BaseBean> setOutOfNearBy(String location, String uid, boolean flag) {
        YzNetParams yzNetParams = getBasicParam();
        yzNetParams.add("uid", uid);
        yzNetParams.add("location", location);
        // Inverts the flag: true sends show "0" and false sends show "1". Location and uid are
        // added as given.
        int show = 1;
        if (flag) {
            show = 0;
        }
        yzNetParams.add("show", show + "");
        return YzNetUtils.submitRequest(URL_OUT_OF_NEARBY, yzNetParams, BaseBean.class);
    }

    // ------------实名认证----------------------
    public static ObservableWrapper<VerifyBean> requestGetUserAuths() {
        // No fields beyond the basic set; the reply parses into VerifyBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_USER_VERIFY, params, VerifyBean.class);
    }

    public static ObservableWrapper<VerifyMobileCodeBean> requestGetBindMobileSms(String phone) {
        // Sends the phone number only; the reply parses into VerifyMobileCodeBean.
        YzNetParams params = getBasicParam();
        params.add("phone", phone);
        return YzNetUtils.submitRequest(URL_BIND_CODE, params, VerifyMobileCodeBean.class);
    }

    public static ObservableWrapper<VerifyMobileBindBean> requestGetBindMobileFinish(String phone, String pwd, String captcha) {
        // Sends the phone, password and captcha as given; the reply parses into
        // VerifyMobileBindBean.
        YzNetParams params = getBasicParam();
        params.add("phone", phone);
        params.add("pwd", pwd);
        params.add("captcha", captcha);
        return YzNetUtils.submitRequest(URL_BIND_finish, params, VerifyMobileBindBean.class);
    }

    public static ObservableWrapper<BaseBean> requestCheckDataFormat(String type, String idnumber) {
        // Sends type and ID number only for a format check, with no files.
        YzNetParams params = getBasicParam();
        params.add("type", type);
        params.add("idnumber", idnumber);
        return YzNetUtils.submitRequest(URL_IDENTITY_CHECKTYPE, params, BaseBean.class);
    }

    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestIdentityAuth(String type, String idnumber, String[] photoFilePaths, boolean isuploadhead) {
        YzNetParams params = getBasicParam();
        params.add("type", type);
        params.add("idnumber", idnumber);
        // With isuploadhead true the field-name array has four entries with "face" first;
        // otherwise it has three, starting at "idone". The caller's path array should be built to
        // match the chosen list.
        return isuploadhead ? YzNetUtils.uploadFile(URL_IDENTITYAUTH, params, photoFilePaths, new String[]{"face", "idone", "idtwo", "idthree"}, BaseBean.class) : YzNetUtils.uploadFile(URL_IDENTITYAUTH, params, photoFilePaths, new String[]{"idone", "idtwo", "idthree"}, BaseBean.class);
    }

    public static ObservableWrapper<BaseBean> requestCheckAuthState() {
        // No fields beyond the basic set; the reply is checked as a plain BaseBean.
        YzNetParams params = getBasicParam();
        return YzNetUtils.submitRequest(URL_CHECKAUTHSTATE, params, BaseBean.class);
    }


    /**
     * 页面名称 个人空间上传视频
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> upLoadZoneVideo(String videoImage, String videoPath, long videLength) {
        YzNetParams params = getBasicParam();
        params.add("mediaSize", videLength);
        // The path array puts the video first and the image second, the reverse of the parameter
        // order, to line up with the names "media" and "mediaImg".
        return YzNetUtils.uploadFile(URL_ZONE_UPLOAD_VIDE, params, new String[]{videoPath, videoImage}, new String[]{"media", "mediaImg"}, RespVideoUpLoadEntity.class);
    }


    /**
     * 页面名称 获取个人空间的音频和视频列表
     * 参数名		类型		描述
     * <p>
     * uid		整数		用户id，获取其他用户信息或粉丝关注时可不传
     * token		字符串		token
     * fid		整数		用户id
     * ---------------------------------------------------------
     * 返回值名		类型		描述
     * list		数组		音播列表
     */
    public static ObservableWrapper<RespVideoAudioEntity> getZoneVideoAndAudio(String fid) {
        // Uses the true, true overload with the target fid.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_GET_ZONE_VIDEO_AUDIO, true, true, params, RespVideoAudioEntity.class);
    }

    /**
     * 17)页面名称 删除视频或者音频
     * <p>
     * 参数名          值类型 描述
     * uid           整数   用户id，获取其他用户信息或粉丝关注时可不传
     * token         字符串  token
     * mid           整数   媒体id
     */
    public static ObservableWrapper<BaseBean> deleteMediaData(String mid) {
        // Sends the media id under "mid".
        YzNetParams params = getBasicParam();
        params.add("mid", mid);
        return YzNetUtils.submitRequest(URL_DELETE_MEDIA_DATA, params, BaseBean.class);
    }


    /**
     * 页面名称 个人空间上传音频
     * 参数名                  值类型   描述
     * uid                   整数   用户id，获取其他用户信息或粉丝关注时可不传
     * token                 字符串  token
     * mediaSize             整数   媒体长度
     * media                 文件     媒体文件
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadZoneAudio(String audioPaht, long videLength) {
        YzNetParams params = getBasicParam();
        params.add("mediaSize", videLength);
        // The audio path is wrapped into a one-element array under "media", and its length goes
        // under "mediaSize".
        return YzNetUtils.uploadFile(URL_UPLOAD_VOICE, params, new String[]{audioPaht}, new String[]{"media"}, BaseBean.class);
    }

    /**
     * 获取个人空间额外的数据
     * 参数名		类型		描述
     * uid		整数		用户id，获取其他用户信息或粉丝关注时可不传
     * token		字符串		token
     * fid		整数		用户id
     */
    public static ObservableWrapper<RespZonePersonalInfoEntity> getZoneExtraPersonalData(String fid) {
        // Uses the true, true overload with the target fid.
        YzNetParams params = getBasicParam();
        params.add("fid", fid);
        return YzNetUtils.submitRequest(URL_ZONE_EXTRA_DATA, true, true, params, RespZonePersonalInfoEntity.class);
    }


    public static ObservableWrapper<BaseBean> updateZoneUserInfo(String uid, String sign, int height, int weight, String school, String salary, ZoneInfoEditFragment.EditType editType) {
        YzNetParams params = getBasicParam();
        params.add("uid", uid);
        // Only the field matching editType is added. For example, TypeHeight with height 175 sends
        // height alone, and any other enum constant adds nothing. A null editType throws when the
        // switch runs.
        switch (editType) {
            case TypeSign:
                params.add("sign", sign);
                break;
            case TypeHeight:
                params.add("height", height);
                break;
            case TypeWeight:
                params.add("weight", weight);
                break;
            case TypeSchool:
                params.add("school", school);
                break;
            case TypeSalary:
                params.add("salary", salary);
                break;
        }
        return YzNetUtils.submitRequest(URL_UPADTE_USER_ZONE_INFO, params, BaseBean.class);
    }
}
