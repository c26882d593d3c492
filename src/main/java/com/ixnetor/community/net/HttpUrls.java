/*
 * Builds the app's table of server addresses once, when the class is first initialized. Three base
 * hosts are read from HostManager and YzConfig, and every other field joins one of those bases to
 * a fixed path. Account, password and payment calls ending in .do use the pay host, static pages
 * use the web host, and nearly all app API calls use the local header. The photo host is stored
 * but never joined to a path here. Java runs these initializers top to bottom, so each base field
 * must be declared above the fields that use it, and every derived value is fixed after that
 * single pass.
 */
package com.ixnetor.community.net;

import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.YzConfig;

/**
 * Holds only static fields and no methods. Most initializers call HostManager or YzConfig, so the
 * values are not compile-time constants. The compiler therefore cannot copy them into the classes
 * that use them. Every read goes through this class, and the first read runs the whole initializer
 * pass once for the process.
 */
public class HttpUrls {

	/**
	 * Not final and copied from the photo host when the class initializes. No endpoint in this
	 * class is built from it. Changing it later therefore affects only code that reads this field
	 * directly, and leaves every address below as it was.
	 */
	public static String ALI_SERVER_ADDRESS = HostManager.INSTANCE.getPhotoHost();
	/** 雅致接口服务器地址 **/
	public static String URL_LOCAL_HEAD = YzConfig.getUrlLocalHeader();
	/**
	 * Base for every .do account and payment path from here down to URL_PAY. The value is read
	 * from the pay host once, during class initialization. Concatenation copies the text into each
	 * derived field, so a later host change in HostManager does not reach any of them. If the host
	 * were null, Java string concatenation would yield a URL starting with "null".
	 */
	public static final String URL_ACCOUNTS_HEAD = HostManager.INSTANCE.getPayHost();
	/**
	 * Base for the static page URLs further down, such as the rules, help, about and agreement
	 * pages. Those derived fields are not final, so other code can assign a whole new URL to any
	 * of them. Changing this base cannot update them, because their text was built at
	 * initialization.
	 */
	public static final String URL_WEB_HEAD = HostManager.INSTANCE.getWebHost();

	/**
	 * Starts the accounts-host group, which ends in .do rather than .html. The group is evaluated
	 * after URL_ACCOUNTS_HEAD because Java runs static initializers in declaration order. Moving a
	 * line like this above its base is a compile error, since it would be a forward reference by
	 * simple name. A qualified reference would compile but would read null at that point.
	 */
	public static final String URL_GET_FIND_PWD_SMS_CODE = URL_ACCOUNTS_HEAD + "/yzcomm/findpw.do";
	/**
	 * Password reset sits on the accounts host under /app/recovery. The logged-in password change,
	 * URL_MODIFY_PWD, goes to the local header host instead. Flows that touch passwords therefore
	 * talk to two different servers.
	 */
	public static final String URL_RESET_PWD = URL_ACCOUNTS_HEAD + "/app/recovery/resetpwd.do";
	/**
	 * Checks an SMS code on the accounts host. The code request endpoints sit next to it in the
	 * same /yzcomm directory. The app's own SMS-related calls, such as URL_SEND_SMS and
	 * URL_BIND_CODE, are built on the local header host instead.
	 */
	public static final String URL_VERIFY_SMS_CODE = URL_ACCOUNTS_HEAD + "/yzcomm/checkCap.do";
	/**
	 * Another /yzcomm path on the accounts host. It sits beside findpw.do and checkCap.do, but it
	 * uses a different path from either of them.
	 */
	public static final String URL_GET_MSG_CODE2 = URL_ACCOUNTS_HEAD + "/yzcomm/getpw.do";
	/** 账号系统接口：注册 **/
	public static final String URL_REGISTER_PLATFORM = URL_ACCOUNTS_HEAD + "/yzcomm/reg.do";
	/** 账号系统接口：充值订单查询 **/
	public static final String URL_RECHARGE_ORDER_QUERY = URL_ACCOUNTS_HEAD + "/order/query.do";

	/**
	 * Fetches payment-provider configuration from the accounts host under /pay/conf. The path ends
	 * in .do like the other addresses built on this host.
	 */
	public static final String URL_GET_ALIPAY_CONFIG = URL_ACCOUNTS_HEAD + "/pay/conf/alipay.do";
	/**
	 * Same /pay/conf directory as the line above, with an extra /yz segment before the file name.
	 * When editing these paths, keep both segments; the two addresses are not built the same way.
	 */
	public static final String URL_GET_WECHAT_CONFIG = URL_ACCOUNTS_HEAD + "/pay/conf/weixin/yz.do";

	/**
	 * The payment request itself is built on the accounts host. URL_RECHARGE_ORDER_QUERY, on the
	 * same host, queries order status. Recharge history, URL_RECHARGE_RECORD, and the invite-code
	 * recharge, URL_REFERRER_RECHARGE, are built on the local header host instead.
	 */
	public static final String URL_PAY = URL_ACCOUNTS_HEAD + "/yz/pay.do";
	/** 主播直播管理规范 */
	public static String URL_ANCHOR_LIVE_MANAGE_RULES = URL_WEB_HEAD + "/regulation.html";
	/** 主播直播游戏情况 */
	public static String URL_GAME = URL_WEB_HEAD + "/mygame.html";
	/** 我的-管理-雅致直播用户协议 */
	public static String URL_USER_AGGREMENT = URL_WEB_HEAD + "/agreement/comm.html";
	/** 帮助 */
	public static String URL_HELP = URL_WEB_HEAD + "/app/help.html";
	/** 关于雅致 */
	public static String URL_ABOUT_IXNETOR_PIG_STORY = URL_WEB_HEAD + "/about/pig.html";
	/** 日常和榜主互动的话装 */
	public static String URL_YABO_CHAT_WITH_PAST = URL_WEB_HEAD + "/article/past.html";
	/**
	 * Unlike its neighbours, this address is a fixed literal and does not depend on any host
	 * lookup. It carries the same /article/past.html path as URL_YABO_CHAT_WITH_PAST. The two
	 * fields differ only in host, and the field is not final, so other code can replace it.
	 */
	public static String URL_DEBUG_YABO_CHAT_WITH_PAST = "http://test.web.app.example" + "/article/past.html";
	
	/** 雅致接口：添加好友时，发送短信邀请 **/
	public static final String URL_SEND_SMS = URL_LOCAL_HEAD + "/friend/sendsms.html";
	/** 雅致接口：支付宝登录 **/
	public static final String URL_ALI_LOGIN = URL_LOCAL_HEAD + "/third/ali/bind/param.html";
	/** 雅致接口：支付宝验证登录结果 **/
	public static final String URL_ALI_VERIFY = URL_LOCAL_HEAD + "/third/ali/bind/result.html";
	/** 雅致接口：芝麻认证URL **/
	public static final String URL_ZHIMA_URL = URL_LOCAL_HEAD + "/third/ali/auth/getAuthUrl.html";
	/** 雅致接口：芝麻认证结果验证 **/
	public static final String URL_ZHIMA_AUTH_CHECK = URL_LOCAL_HEAD + "/third/ali/auth/checkAuth.html";
	/** 雅致接口：上传通讯录 **/
	public static final String URL_FRIEND_UPSMS = URL_LOCAL_HEAD + "/friend/upsms.html";
	/** 雅致接口：修改好友备注信息 **/
	public static final String URL_UPDATE_FRIEND_MARK = URL_LOCAL_HEAD + "/friendremark/update.html";
	/** 测试虾播 **/
	public static final String URL_TEST_XIABO = URL_LOCAL_HEAD + "/mgr/stop.html";
	/** 雅致接口：发送好友邀请 **/
	public static final String URL_SEND_FRIEND_REQUEST = URL_LOCAL_HEAD + "/friend/apply.html";
	/**
	 * A separate versioned path, /friend/apply/v2.html, alongside URL_SEND_FRIEND_REQUEST at
	 * /friend/apply.html. Both fields exist at once, so callers must choose one explicitly.
	 * Renaming either field does not change which server route the other one hits.
	 */
	public static final String URL_SEND_FRIEND_NEED_GIFT_REQUEST = URL_LOCAL_HEAD + "/friend/apply/v2.html";

	/** 雅致接口：根据话题ID拉取房间列表 **/
	public static final String URL_GET_BAR_BY_TOPIC_ID = URL_LOCAL_HEAD + "/bar/getBarByHotSpot.html";
	/** 雅致接口：处理好友申请 **/
	public static final String URL_HANDLE_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/add.html";
	/** 修改好友备注姓名 **/
	public static final String URL_MODIFY_MARKNAME = URL_LOCAL_HEAD + "/friend/upmarkname.html";
	/** 发起单人私聊 */
	public static final String URL_CREATE_SINGLE_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/privatelive.html";
	/** 删除好友(修改分组) **/
	public static final String URL_CHANGE_GROUP = URL_LOCAL_HEAD + "/friend/upgroup.html";
	/** 获取用户配置 **/
	public static final String URL_GET_USER_CONFIG = URL_LOCAL_HEAD + "/setting/config.html";
	/** 添加好友备注信息 **/
	public static final String URL_ADD_ACQ = URL_LOCAL_HEAD + "/friend/addremark.html";
	/** 提现微信 **/
	public static final String URL_WX_WITHDRAW = URL_LOCAL_HEAD + "/withdraw/wx.html";
	/** 提现支付宝 **/
	public static final String URL_ALIPAY_WITHDRAW = URL_LOCAL_HEAD + "/withdraw/alipay.html";
	/** 提现记录 **/
	public static final String URL_WITHDRAW_RECORD = URL_LOCAL_HEAD + "/withdraw/record.html";
	/** 兑换钻石 **/
	public static final String URL_EXCHANGE_ZHAIBOND = URL_LOCAL_HEAD + "/withdraw/bond.html";
	/** 兑换星星 **/
	public static final String URL_EXCHANGE_ZHAIBI = URL_LOCAL_HEAD + "/withdraw/coin.html";
	/** 消费记录 **/
	public static final String URL_CONSUME_RECORD = URL_LOCAL_HEAD + "/withdraw/trade.html";
	/** 充值记录 **/
	public static final String URL_RECHARGE_RECORD = URL_LOCAL_HEAD + "/withdraw/recharge.html";
	/** 搜索联系人 **/
	public static final String URL_SEARCH_CONTACT = URL_LOCAL_HEAD + "/user/search.html";
	/** 获取序列集合 **/
	public static final String URL_GET_SET_URL = URL_LOCAL_HEAD + "/friend/set.html";
	/** 获取好友信息URL **/
	public static final String URL_GET_FRIENDS_URL = URL_LOCAL_HEAD + "/sync/friend.html";
	/** 搜索添加好友 **/
	public static final String URL_SEARCH_ADD_FRIEND = URL_LOCAL_HEAD + "/user/searchmore.html";

	/****************************** 充值赠送 **********************************/
	/** 使用邀请码充值 **/
	public static final String URL_REFERRER_RECHARGE = URL_LOCAL_HEAD + "/payorder/recommend.html";

	/************************* 好友 *****************************/
	/** 同步用户信息 */
	public static final String URL_SYNC_USER_INFO = URL_LOCAL_HEAD + "/sync/userinfo.html";
	/**
	 * Sits in the /sync directory next to /sync/userinfo.html. The two are distinct endpoints:
	 * this one ends in me.html, while the user info sync ends in userinfo.html.
	 */
	public static final String URL_SYNC_MY_INFO = URL_LOCAL_HEAD + "/sync/me.html";
	/************************* 房间 *****************************/
	/** 发送红包 */
	public static final String URL_SEND_HONGBAO = URL_LOCAL_HEAD + "/gift/sendbonus.html";
	/** 领取红包 */
	public static final String URL_RECEIVE_HONGBAO = URL_LOCAL_HEAD + "/gift/getbonus.html";
	/** 索要礼物接口 */
	public static final String URL_ASK_FOR_GIFT = URL_LOCAL_HEAD + "/gift/seek.html";
	/** 上报上线速度 */
	public static final String URL_UP_LIVE_SPEED_LOG = URL_LOCAL_HEAD + "/stat/pushrate.html";
	/** 播放日志 */
	public static final String URL_VIEWER_PLAY_LOG = URL_LOCAL_HEAD + "/stat/watchstate.html";
	/** 送礼 */
	public static final String URL_SEND_GIFT = URL_LOCAL_HEAD + "/gift/send.html";
	/**
	 * Gift sending has two addresses. This one lives under /im on the local header host.
	 * URL_SEND_GIFT lives under /gift on the same host, and the two paths are not interchangeable.
	 */
	public static final String URL_SEND_GIFT_IM = URL_LOCAL_HEAD + "/im/gifts.html";
	/** 红包详情接口地址 */
	public static final String URL_HONGBAO_DETAIL = URL_LOCAL_HEAD + "/gift/getbonusinfo.html";
	/** 上线评价 */
	public static final String URL_PUSH_LOG = URL_LOCAL_HEAD + "/stat/pushlive.html";
	/**
	 * Login goes to the local server, as do URL_THIRD_PLAT_LOGIN and URL_REGISTER_IXNETOR.
	 * URL_REGISTER_PLATFORM registers on the accounts host instead.
	 */
	public static final String URL_IXNETOR_LOGIN = URL_LOCAL_HEAD + "/user/login.html";
	/** 第三方平台帐号登录 **/
	public static final String URL_THIRD_PLAT_LOGIN = URL_LOCAL_HEAD + "/third/login.html";
	/** 第三方登录后绑定手机。 **/
	public static final String URL_BIND_THIRD_LOGIN = URL_LOCAL_HEAD + "/third/bindaccount.html";

	/** 绑定手机号 **/
	public static final String URL_BIND_PHONE = URL_LOCAL_HEAD + "/withdraw/phone/readybind.html?";

	/** 查询绑定信息。 **/
	public static final String URL_GET_THIRD_BIND_INFO = URL_LOCAL_HEAD + "/third/getaccount.html";

	/** 普通打点接口 **/
	public static final String URL_NORMAL_LOG = URL_LOCAL_HEAD + "/stat/log";
	/** 分享统计 **/
	public static final String URL_SHARE_LOG = URL_LOCAL_HEAD + "/stat/share";
	/** 检查更新接口 **/
	public static final String URL_CHECK_UPDATE = URL_LOCAL_HEAD + "/update/yz";
	/** 上传通讯录 **/
	public static final String URL_UPLOAD_CONTACTS = URL_LOCAL_HEAD + "/sync/contacts.html";
	/** 验证通讯录 **/
	public static final String URL_CONTACTS = URL_LOCAL_HEAD + "/friend/contacts.html";
	/** 通过手机号获取第三方平台验证码 */
	public static final String URL_GET_THIRD_AUTH_CODE = URL_LOCAL_HEAD + "/qq/checkTel.html";
	/** 第三方平台绑定帐号前检测验证码并创建帐号信息。 */
	public static final String URL_GET_THIRD_CHECK_PWD = URL_LOCAL_HEAD + "/qq/checkpwd.html";
	/** 第三方平台直接登录注册。 */
	public static final String URL_THIRD_REGISTER = URL_LOCAL_HEAD + "/third/reg.html";
	/** 雅致平台注册 */
	public static final String URL_REGISTER_IXNETOR = URL_LOCAL_HEAD + "/user/reg.html";

	/**
	 * Password change uses the local header under /setting, not the accounts host. Its sibling
	 * URL_RESET_PWD goes to the accounts host. Changing one host leaves the other flow's server
	 * unchanged.
	 */
	public static final String URL_MODIFY_PWD = URL_LOCAL_HEAD + "/setting/updatecode.html";
	/** 邀请码验证 **/
	public static final String URL_INVITE_CHECK = URL_LOCAL_HEAD + "/user/invcheck.html";
	/** 获取城市编码接口 **/
	public static final String URL_GET_ADDRESS = URL_LOCAL_HEAD + "/room/getcitycode.html";
	/** 开启直播接口 **/
	public static final String URL_CREATE_LIVE = URL_LOCAL_HEAD + "/room/createnew.html";

	/**
	 * Room-level authorization check under /room. It is separate from the
	 * /user/checkAuthState.html check and from the three /user/check* real-name steps below.
	 */
	public static final String URL_ROOM_CHECKAUTH_PHONE_AND_REAL_NAME_APPROVE = URL_LOCAL_HEAD + "/room/checkAuth.html";
	/**
	 * Uploads the real-name photo under /user on the local header host. The ID photo upload shares
	 * no path with the general /upload/img.html image upload.
	 */
	public static final String URL_UPLOAD_REAL_NAME_PHOTO = URL_LOCAL_HEAD + "/user/rnanew.html";

	/**
	 * 获取实名认证第三方数据
	 */
	public static final String URL_REAL_NAME_APPROVE_THIRD_TYPE = URL_LOCAL_HEAD + "/user/checkthirdauth.html";

	/**
	 * 实名验证: 提交个人资料
	 */
	public static final String URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO = URL_LOCAL_HEAD + "/user/checksubinfo.html";

	/**
	 * 实名认证 获取手机验证码的接口
	 */
	public static final String URL_REAL_NAME_APPROVE_PHONE_VERIFICATION_CODE = URL_LOCAL_HEAD + "/user/obtainauthcode.html";

	/** 获取bar首页列表接口 **/
	public static final String URL_GET_BAR_HOME = URL_LOCAL_HEAD + "/bar/barHome.html";

	/** 获取鹊榜地址 **/
	public static final String URL_GET_BAR_SOCK_ADDR = URL_LOCAL_HEAD + "/room/enter.html";

	/** 上传多张图片 **/
	public static final String URL_UPLOAD_IMG = URL_LOCAL_HEAD + "/upload/img.html";

	/** 获取推荐帮派接口列表 **/
	public static final String URL_GET_RECOMMEND_ZHAI_LIST = URL_LOCAL_HEAD + "/camp/getCampList.html";
	/** 获取已加入帮派列表 **/
	public static final String URL_GET_JOINED_ZHAI_LIST = URL_LOCAL_HEAD + "/camp/getUserCamp.html";
	/** 创建帮派 **/
	public static final String URL_CREATE_ZHAI = URL_LOCAL_HEAD + "/camp/createCamp.html";
	/** 添加副帮主接口 **/
	public static final String URL_SET_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/setOtherBoss.html";

	/** 删除副帮主接口 **/
	public static final String URL_DELETE_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/delOtherBoss.html";

	/** 帮派tab 收益记录接口 **/
	public static final String URL_GET_ZHAI_GOLD_ADD_RECORD = URL_LOCAL_HEAD + "/camp/recordAdd.html";

	/** 帮派tab 消费记录接口 **/
	public static final String URL_GET_ZHAI_GOLD_DEL_RECORD = URL_LOCAL_HEAD + "/camp/recordDel.html";

	/** 帮派tab 分配记录接口 **/
	public static final String URL_GET_ZHAI_GOLD_ALLOCATION = URL_LOCAL_HEAD + "/camp/allocationList.html";

	/** 分配帮派雅币给其他副帮主 **/
	public static final String URL_ALLOCATE_ZHAI_GOLD_TO_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/allocat.html";

	/** 查看帮派可邀请鹊榜接口 */
	public static final String URL_INVITE_ZHAI_BAR = URL_LOCAL_HEAD + "/camp/inviteBarList.html";

	/** 邀请房间加入帮派 */
	public static final String URL_INVITE_ROOM_JOIN_ZHAI = URL_LOCAL_HEAD + "/camp/inviteBar.html";

	/** 注意，此处不是错误，接口URL最后一个单词确实是"/inv.html" */
	/** 邀请用户加入房间 */
	public static final String URL_INVITE_USER_JOIN_BAR = URL_LOCAL_HEAD + "/room/inv.html";
	/** 获取鹊山帮帮派成员列表 */
	public static final String URL_GET_ZHAI_MEMBER_LIST = URL_LOCAL_HEAD + "/camp/getCampUserList.html ";
	/** 获取雅币任务详情 */
	public static final String URL_ACQUIRE_COIN_TASK_INFO = URL_LOCAL_HEAD + "/task/info.html";

	/** 房间管理员列表 */
	public static final String URL_GET_MANAGER_LIST = URL_LOCAL_HEAD + "/room/getLiveControl.html";
	/** 赚取雅币分享任务 */
	/** 获取分享获取雅币奖励的信息 */
	public static final String URL_ACQUIRE_COIN_GET_AWARD = URL_LOCAL_HEAD + "/task/prize.html";

	/** 邀请注册好友赚雅币接口 */
	public static final String URL_ACQUIRE_COIN_SHARE_LIST = URL_LOCAL_HEAD + "/user/award/getlist.html";

	/** 领取邀请注册好友赚雅币接口 */
	public static final String URL_ACQUIRE_COIN_GET_SHARE_AWARD = URL_LOCAL_HEAD + "/user/award/getaward.html";

	/** 创建私密房间 */
	public static final String URL_CREATE_ROOM = URL_LOCAL_HEAD + "/bar/createPrivateBar.html";

	/** 鹊侠专用创建房间接口 */
	public static final String URL_CREATE_DIRECT_ROOM = URL_LOCAL_HEAD + "/bar/createCampBar.html";
	/** 成员列表 */
	public static final String URL_GET_ROOM_MEMBER_LIST = URL_LOCAL_HEAD + "/bar/getBarUserList.html";
	/** 申请用户列表 */
	public static final String URL_GET_ROOM_APPLY_USER_LIST = URL_LOCAL_HEAD + "/bar/getBarApplyUserList.html";
	/** 踢人 */
	public static final String URL_DELETE_MEMBER_FORM_BAR = URL_LOCAL_HEAD + "/bar/delBarUser.html";
	/** 设置其他人为鹊侠 */
	public static final String URL_SET_BAR_MEMBER_POST = URL_LOCAL_HEAD + "/bar/setPost.html";

	/** 帮派发出的鹊榜邀请列表 */
	public static final String URL_CAMP_INVITE_LIST = URL_LOCAL_HEAD + "/camp/campInviteBarList.html";

	/** 切换房间加入标记 */
	public static final String URL_SWITCH_APPLY_FLAG = URL_LOCAL_HEAD + "/bar/isApply.html";

	/** 申请加入房间 */
	public static final String URL_APPLY_JOIN_BAR = URL_LOCAL_HEAD + "/bar/applyJoinBar.html";

	/** 查询用户申请状态 */
	public static final String URL_CHECK_USER_APPLY = URL_LOCAL_HEAD + "/bar/checkUserApply.html";
	/** 解散鹊勺 */
	public static final String URL_DISSOLVE_BAR = URL_LOCAL_HEAD + "/bar/disbandBar.html";
	/** 客户端检查更新接口 **/
	public static final String URL_HOT_DATA_UPDATE_CHECKING = URL_LOCAL_HEAD + "/setting/settingupdate.html";
	/** 拉取分组后的动作数据接口（新接口） **/
	public static final String URL_HOT_DATA_ACTION = URL_LOCAL_HEAD + "/setting/action.html";
	/** 拉取分组后的心情类型接口（新接口） **/
	public static final String URL_HOT_DATA_MOOD = URL_LOCAL_HEAD + "/setting/mood.html";
	/** 拉取分组后的坐驾信息接口（新接口） **/
	public static final String URL_HOT_DATA_ZUOJIA = URL_LOCAL_HEAD + "/setting/motoring.html";
	/** 拉取限制字符数接口（新接口） **/
	public static final String URL_HOT_DATA_EXPRESSION = URL_LOCAL_HEAD + "/setting/expression.html";
	/** 拉取分组后的礼物数量列表接口（新接口） **/
	public static final String URL_HOT_DATA_GIFT_COUNT = URL_LOCAL_HEAD + "/setting/giftcount.html";
	/** 拉取单聊赠送礼物列表接口（新接口） **/
	public static final String URL_HOT_DATA_SINGLE_CHAT_GIFT = URL_LOCAL_HEAD + "/setting/chatgift.html";
	/** 拉取单聊表情数据接口（新接口） **/
	public static final String URL_HOT_DATA_YAN_WEN_ZI = URL_LOCAL_HEAD + "/setting/emoticon.html";
	/** 拉取分组后的普通礼物接口（新接口） **/
	public static final String URL_HOT_DATA_GIFT = URL_LOCAL_HEAD + "/setting/gift.html";
	/** 拉取等级信息列表接口（新借口） **/
	public static final String URL_HOT_DATA_LEVEL = URL_LOCAL_HEAD + "/setting/level.html";

	/**
	 * 拉取充值信息列表接口
	 */
	public static final String URL_HOT_DATA_RECHARGE = URL_LOCAL_HEAD + "/setting/recharge.html";

	/** 获取邀请好友获取雅币信息 */
	public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD_INFO = URL_LOCAL_HEAD + "/user/award/getdata.html";
	/** 获取邀请好友获取雅币详情 */
	public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD = URL_LOCAL_HEAD + "/user/award/getprize.html";

	/** 雅币还朋友记录 */
	public static final String URL_ACQUIRE_COIN_REPAY_FRIEND = URL_LOCAL_HEAD + "/user/award/aklduser.html";

	/** 拉取鹊勺热点接口 */
	public static final String URL_GET_HOT_TOPIC_LIST = URL_LOCAL_HEAD + "/bar/getHotSpot.html";
	/** 输入并设置房间当前话题 */
	public static final String URL_SET_HOT_TOPIC_BY_INPUT = URL_LOCAL_HEAD + "/bar/setHotSpot.html";
	/*** 新人红包 */
	public static final String URL_NEWER_RED_PACKET = URL_LOCAL_HEAD + "/bar/newPlayerBonus.html";
	/* 钻石红包 */
	public static final String URL_DIAMOND_RED_PACKET = URL_LOCAL_HEAD + "/bar/diamondBonus.html";
	/** 选择并设置房间当前话题 */
	public static final String URL_SET_HOT_TOPIC_BY_SELECT = URL_LOCAL_HEAD + "/bar/setHotSpotById.html";
	/** 关闭选中热点 */
	public static final String URL_CLOSE_TOPIC = URL_LOCAL_HEAD + "/bar/closeHotSpot.html";
	/** 修改鹊勺信息相关 */
	public static final String URL_GET_BAR_INFO = URL_LOCAL_HEAD + "/bar/getBarInfo.html";
	/**
	 * The first of three sibling /bar/upd* edits, one per field. Callers update name, description
	 * and welcome text through separate requests, not one combined call.
	 */
	public static final String URL_MODIFY_BAR_NAME = URL_LOCAL_HEAD + "/bar/updBarName.html";
	/**
	 * The description edit from the same /bar/upd* family. It follows the pattern: /bar/upd plus
	 * the field name in camel case, ending in .html.
	 */
	public static final String URL_MODIFY_BAR_DES = URL_LOCAL_HEAD + "/bar/updBarDesc.html";
	/**
	 * The welcome-text edit completes the trio. The room face image edit, URL_UPDATE_BAR_FACE,
	 * follows the same /bar/upd* pattern further down.
	 */
	public static final String URL_MODIFY_BAR_WELCOME = URL_LOCAL_HEAD + "/bar/updBarWelcome.html";
	/** 不再接受新人新手 */
	public static final String URL_CONTROL_NEWUSER = URL_LOCAL_HEAD + "/bar/isNewUser.html";

	/**
	 * Leaves a bar. URL_EXIT_ROOM is a separate /live endpoint, and URL_EXIT logs the user out
	 * under /user.
	 */
	public static final String URL_EXIT_BAR = URL_LOCAL_HEAD + "/bar/exitBar.html";

	/**
	 * Reporting a bar is sent to a /user path, userexpose.html, not a /bar path. Keep it in mind
	 * when grouping or relocating endpoints by directory.
	 */
	public static final String URL_REPORT_BAR = URL_LOCAL_HEAD + "/user/userexpose.html";
	/** 发布广告 */
	public static final String URL_PUBLISH_ADVERTISE = URL_LOCAL_HEAD + "/room/sendRadio.html ";
	/** 获取分组后的聊天室数据（新接口） **/
	@Deprecated
	public static final String URL_BAR_HOME = URL_LOCAL_HEAD + "/bar/barHome.html";
	/** 获取用户在房间的身份 */
	public static final String URL_BAR_POST_INDENTITY = URL_LOCAL_HEAD + "/bar/identity.html";

	/** 帮派邀请新成员 **/
	@Deprecated
	public static final String URL_RECRUIT_NEW_GUY = URL_LOCAL_HEAD + "/bar/newUserBarList.html";

	/** 修改房间头像 **/
	public static final String URL_UPDATE_BAR_FACE = URL_LOCAL_HEAD + "/bar/updBarFaceimg.html";

	/** 获取个人主播记录 **/
	public static final String URL_GET_MY_ZAHIBAR_HISTORY = URL_LOCAL_HEAD + "/room/history.html";

	/** 获取可邀请进入帮派的联系人列表 **/
	public static final String URL_GET_ENTER_ZHAI_LIST = URL_LOCAL_HEAD + "/bar/campInviteBarList.html";

	/** 获取IM服务器地址和IP**/
	public static final String URL_GETTING_IM_IP_AND_PORT = URL_LOCAL_HEAD + "/sync/scoket.html";

	/** 帮派邀请同意 **/
	public static final String URL_AGREE_ZHAI_INVITE = URL_LOCAL_HEAD + "/bar/campInviteAgree.html";

	/** 获取坐驾数据 **/
	public static final String URL_ZONE_GET_MOTORING = URL_LOCAL_HEAD + "/motoring/getmotoring.html";

	/** 保存用户信息 **/
	public static final String URL_ZONE_UPDATE_USER_INFO = URL_LOCAL_HEAD + "/user/upuserinfo.html";
	/** 修改昵称 **/
	public static final String URL_ZONE_UPDATE_USER_NICKNAME = URL_LOCAL_HEAD + "/user/upnickname.html";
	/** 修改性别 **/
	public static final String URL_ZONE_UPDATE_USER_SEX = URL_LOCAL_HEAD + "/user/upsex.html";
	/** 搜索学校 */
	public static final String URL_SCHOOL_SEARCH = URL_LOCAL_HEAD + "/school/search.html";
	/** 修改学校信息 */
	public static final String URL_UPDATE_SCHOOL = URL_LOCAL_HEAD + "/user/updateschool.html";
	/** 上传语音 **/
	public static final String URL_UPLOAD_VOICE = URL_LOCAL_HEAD + "/upload/voice.html";
	/** 上传背景图 **/
	public static final String URL_ZONE_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/img.html";
	/** 上传头像 **/
	public static final String URL_EDIT_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/face.html";
	/** 上传帮派头像 * */
	public static final String URL_EDIT_UPLOAD_FAMILY_LOGO = URL_LOCAL_HEAD + "/family/uploadProfile.html";
	/** 设置备注 **/
	public static final String URL_ZONE_UPDATE_REMARK = URL_LOCAL_HEAD + "/friend/upmarkname.html";
	/** 购买坐驾 **/
	public static final String URL_ZONE_BUY_MOTORING = URL_LOCAL_HEAD + "/motoring/buy.html";
	/** 更换坐驾 **/
	public static final String URL_ZONE_EQUIP_MOTORING = URL_LOCAL_HEAD + "/motoring/equip.html";

	/** 获取点赞列表 **/
	public static final String URL_ZONE_PRAISE_LIST = URL_LOCAL_HEAD + "/zone/praiselist.html";
	/** 获取自己空间 **/
	public static final String URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/own_v2.html";
	/** 获取别人空间 **/
	public static final String URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/other_v2.html";
	/** 上传空间动态 **/
	public static final String URL_ZONE_UPLOAD_PIC = URL_LOCAL_HEAD + "/zone/upload/img.html";
	/** 发布空间文字动态 **/
	public static final String URL_ZONE_PUBLISH_EMOTION = URL_LOCAL_HEAD + "/zone/setmood.html";

	/*****
	 * 退出
	 ******/
	public static final String URL_EXIT = URL_LOCAL_HEAD + "/user/loginout.html";

	/*** 空间 获取背包的礼物列表，按分组返回 ****/
	public static final String URL_ZONE_SELL_GIFT_LIST = URL_LOCAL_HEAD + "/gift/getusergift.html";
	/** 展示礼物和守护 **/
	public static final String URL_GET_ZONE_GIFT_LIST = URL_LOCAL_HEAD + "/zone/showGifts.html";
	/**
	 * Guard list for the zone page. It sits in /zone next to URL_GET_ZONE_GIFT_LIST, which shows
	 * the gifts for the same view.
	 */
	public static final String URL_GET_GURADS_LIST = URL_LOCAL_HEAD + "/zone/showGuards.html";

	/**** 空间 礼物背包列表 ****/
	public static final String URL_ZONE_GET_GIFT_LIST = URL_LOCAL_HEAD + "/gift/usergift.html";
	/** 卖出礼物 **/
	public static final String URL_ZONE_SELL_GIFT = URL_LOCAL_HEAD + "/gift/sell.html";
	/** 点赞 **/
	public static final String URL_ZONE_PRAISE = URL_LOCAL_HEAD + "/zone/praise.html";

	/** 喜欢直播 **/
	public static final String URL_LIKE_ROOM = URL_LOCAL_HEAD + "/room/like.html";
	/**
	 * Counterpart to URL_LIKE_ROOM. Liking and unliking a room are separate /room endpoints, not
	 * one toggle. The bar like endpoint, URL_LIKE_BAR_INFO, does handle both directions at one
	 * address.
	 */
	public static final String URL_UNLIKE_ROOM = URL_LOCAL_HEAD + "/room/unlike.html";

	/** 设为头像 **/
	public static final String URL_ZONE_SET_HEADER_IMAG = URL_LOCAL_HEAD + "/zone/setting/img/face.html";
	/** 删除图片 **/
	public static final String URL_ZONE_DELETE_IMAGE = URL_LOCAL_HEAD + "/zone/delete/img.html";
	/** 标记好友为黑名单 **/
	public static final String URL_ZONE_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/black.html";
	/** 删除好友 **/
	public static final String URL_DELETE_FRIEND = URL_LOCAL_HEAD + "/friend/delete_v2.html";
	/** 取消标记好友为黑名单 **/
	public static final String URL_ZONE_CANCEL_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/cancel/black.html";
	/** 获取黑名单 * */
	public static final String URL_BLACK_LIST = URL_LOCAL_HEAD + "/friend/getblacklist.html";

	/** 获取雅币好友的详细信息 **/
	public static final String URL_AWARD_FRIEND_INFO = URL_LOCAL_HEAD + "/user/award/info.html";

	/** 获取房间消息新接口 */
	public static final String URL_GET_LATEST_ROOM_MESSAGE = URL_LOCAL_HEAD + "/sync/roommsg.html";

	/** 点赞,取消点赞鹊勺接口 */
	public static final String URL_LIKE_BAR_INFO = URL_LOCAL_HEAD + "/bar/likeBarInfo.html";

	/**
	 * Base user data for the zone page, under /zone/base. It is distinct from the own_v2 and
	 * other_v2 zone home page calls, and from /zone/zonedata.html.
	 */
	public static final String URL_ZONE_BASE_USER = URL_LOCAL_HEAD + "/zone/base/user.html";

	/**
	 * WEBVIEW_ addresses point at /redirect pages on the local header host, not on URL_WEB_HEAD.
	 * Their hosts follow the API host rather than the web host.
	 */
	public static final String WEBVIEW_URL_TO_SERVICE = URL_LOCAL_HEAD + "/redirect/concat.html";
	/** 体力界面webview url **/
	public static final String WEBVIEW_URL_TO_STRENGTH = URL_LOCAL_HEAD + "/redirect/fatigue.html";
	/** 魅力界面webview url **/
	public static final String WEBVIEW_URL_TO_CHARM = URL_LOCAL_HEAD + "/redirect/charm.html";
	/** 推广界面webview url **/
	public static final String WEBVIEW_URL_TO_SPREAD = URL_LOCAL_HEAD + "/redirect/spread.html";

	/** 开启直播接口 **/
	public static final String CREATE_ROOM_URL = URL_LOCAL_HEAD + "/room/create.html";
	/** 首页列表 **/
	public static final String REQUEST_HOMEPAGE_HOUSE = URL_LOCAL_HEAD + "/room/home.html";
	/**小图标请求*/
	public static final String COCOS_GET_SMALL_IMAGE = URL_LOCAL_HEAD +"/yzShow/getSmallImage.html";
	/** 房间分类接口 **/
	public static final String REQUEST_HOUSE_LIST_BY_TYPE = URL_LOCAL_HEAD + "/room/type.html";
	/** 我收到的关注 **/
	public static final String GET_PEOPLE_WHO_CARE_ME = URL_LOCAL_HEAD + "/room/likeme.html";
	/** 我关注的人列表 **/
	public static final String GET_PEOPLE_WHO_CARE_LIST = URL_LOCAL_HEAD + "/room/likelist.html";
	/** 我的房间接口 **/
	public static final String MY_ROOM_URL = URL_LOCAL_HEAD + "/room/my.html";
	/** 更新房间信息 **/
	public static final String MODIFY_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/update.html";
	/** 获取房间用户信息接口 **/
	public static final String GET_ROOM_USERINFO = URL_LOCAL_HEAD + "/room/user.html";
	/** 获取房间信息 **/
	public static final String GET_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/info.html";
	/** 获取任务列表 **/
	public static final String GET_ROOM_TASK = URL_LOCAL_HEAD + "/task/list.html";
	/** 获取分享信息 **/
	public static final String GET_Share_Content = URL_LOCAL_HEAD + "/task/share.html";
	/** 获取分享奖励 **/
	public static final String GET_Share_Prize = URL_LOCAL_HEAD + "/task/prize.html";
	/**
	 * Reports a completed share under /task. It sits beside GET_Share_Content and GET_Share_Prize.
	 * The prize field holds the same /task/prize.html path as URL_ACQUIRE_COIN_GET_AWARD.
	 */
	public static final String DONE_Share = URL_LOCAL_HEAD + "/task/doneshare.html";
	/** 消息界面获取礼物消息列表 */
	public static final String URL_GIFT_NEWS_RECORD = URL_LOCAL_HEAD + "/gift/giftrecord.html";

	/** 我邀请我关注的人。 */
	public static final String URL_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/applylist.html";
	/** 删除申请 */
	public static final String URL_DELETE_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/delapply.html";
	/** 查看直接邀请我的记录，以及礼物记录 */
	public static final String URL_FRIEND_APPLY_GIFT_LIST = URL_LOCAL_HEAD + "/friend/applygift.html";
	/** 直接进入充值记录页面 */
	public static final String URL_ENTER_RECHARGE_RECORD = URL_LOCAL_HEAD + "/stat/torecharge";
	/** 新增兑换钻石接口 */
	public static final String URL_ZHAIQUAN_EXCHANGE_DIAMOND = URL_LOCAL_HEAD + "/user/exchangediamond.html";

	// 爵位的接口
	/** 在线排行总榜 */
	public static final String URL_RANK_ONLINE = URL_LOCAL_HEAD + "/rank/online.html";
	/** 我的爵位排行 */
	public static final String URL_RANK_MY_ONLINE_NEAR = URL_LOCAL_HEAD + "/rank/onlinenear.html";
	/** 人气榜(带文案) */
	public static final String URL_RANK_RICH = URL_LOCAL_HEAD + "/rank/rich.html";
	/** 我的人气榜 (带文案) */
	public static final String URL_RANK_MY_RICH_NEAR = URL_LOCAL_HEAD + "/rank/richnear.html";
	/** 守护榜单(带文案) */
	public static final String URL_RANK_PROTECT = URL_LOCAL_HEAD + "/rank/guard.html";
	/** 本轮热度(带文案) */
	public static final String URL_RANK_HEAT_DEGREE = URL_LOCAL_HEAD + "/rank/hot.html";
	/** 累计观看人数(带文案) */
	public static final String URL_RANK_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/see.html";
	/** 我的观看榜 (带文案) */
	public static final String URL_RANK_MY_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/seenear.html ";
	/** 魅力榜(带文案) */
	public static final String URL_RANK_CHARM = URL_LOCAL_HEAD + "/rank/charm.html";
	/** 单日魅力榜(去掉) */
	public static final String URL_RANK_CHARM_DAY = URL_LOCAL_HEAD + "/rank/daycharm.html";
	/** 我的贡献榜(去掉) */
	public static final String URL_RANK_MY_CHARM = URL_LOCAL_HEAD + "/rank/charmnear.html";
	/** 空间 展示好友列表 */
	public static final String URL_ZONE_GET_USER_FRIEND_LIST = URL_LOCAL_HEAD + "/friend/friendlist.html";
	/** 空间，获取用户的粉丝列表 */
	public static final String URL_ZONE_GET_FENSI_LIST = URL_LOCAL_HEAD + "/zone/follow.html";
	/** 空间，获取用户的关注房间列表 */
	public static final String URL_ZONE_GET_CARE_ROOM_LIST = URL_LOCAL_HEAD + "/room/my.html";

	/** 跑马灯广播接口 */
	public static final String URL_SYNC_LOOP_BROADCAST = URL_LOCAL_HEAD + "/sync/radio.html";

	/** 排行榜--人气榜 简介 */
	public static final String URL_RICH_LIST_INTRODUCE = URL_LOCAL_HEAD + "/redirect/richrank.html";
	/** 排行榜--贡献榜 简介 */
	public static final String URL_CHARM_LIST_INTRODUCE = URL_LOCAL_HEAD + "/redirect/charmrank.html";
	/** 昨日贡献榜 */
	public static final String URL_CHARM_LIST_YESTERDAY = URL_LOCAL_HEAD + "/rank/ytdcharm.html";
	/** 人气榜七日接口 */
	public static final String URL_RICH_LIST_WEEK = URL_LOCAL_HEAD + "/rank/richweek.html";
	/** 粉丝榜七日接口 */
	public static final String URL_FANS_LIST_WEEK = URL_LOCAL_HEAD + "/rank/followeek.html";
	/** 推流到达率 */
	public static final String URL_PUSH_REACH_STATISTICS = URL_LOCAL_HEAD + "/data/push.html";
	/** 推荐房间主播 */
	public static final String URL_RECOMMEND_ANCHOR = URL_LOCAL_HEAD + "/family/recommend.html";
	/** 帮派列表 **/
	public static final String URL_GET_FAMILY_LIST = URL_LOCAL_HEAD + "/family/list.html";

	/** 雅致接口：获取在线时长和等级排行 */
	public static final String URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST = URL_LOCAL_HEAD + "/rank/exp.html";
	/** 雅致接口：获取在线时长排行 */
	public static final String URL_GET_ONLINE_TIME_RANK_LIST = URL_LOCAL_HEAD + "/rank/expnear.html";

	/** 获取推荐主播 */
	public static final String URL_GET_RECONMMEND_ANCHOR = URL_LOCAL_HEAD + "/room/recommend.html";

	/** 提交多个关注列表 */
	public static final String URL_MUTILE_CARE_ANCHOR = URL_LOCAL_HEAD + "/room/likes.html";
	/** 拉取大广告图地址 */
	public static final String URL_ADVERTISE_PIC = URL_LOCAL_HEAD + "/setting/splash.html";
	/** 拉取banner信息 */
	public static final String URL_HOT_DATA_BANNER = URL_LOCAL_HEAD + "/setting/banner.html";

	/** 获取活动红包 */
	public static final String URL_ACTIVE_HONGBAO = URL_LOCAL_HEAD + "/gift/redbag.html";
	/** 获取红包详情 */
	public static final String URL_ACTIVE_HONGBAO_DETAIL = URL_LOCAL_HEAD + "/gift/redbagdetail.html";
	/** 获取活动详情 */
	public static final String URL_ACTIVE_REQUEST = URL_LOCAL_HEAD + "/sync/active.html";

	/** 帮派排行列表 */
	public static final String URL_FAMILY_RANK_LIST = URL_LOCAL_HEAD + "/family/familyrank.html";
	/** 帮派详情 */
	public static final String URL_FAMILY_DETAIL_PAGE = URL_LOCAL_HEAD + "/family/familydetail.html";
	/** 魅力榜七日接口 **/
	public static final String URL_CHARM_RANK_WEEK_LIST = URL_LOCAL_HEAD + "/rank/charmweek.html";

	/** 日富豪榜 */
	public static final String URL_RICH_RANK_DAY_LIST = URL_LOCAL_HEAD + "/rank/dayrich.html";

	/** 是否私密房间接口 **/
	public static final String URL_IS_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/isprivatelive.html";
	/**
	 * 拉取动态改变的hot_data 数据
	 */
	public static final String URL_DYNAMIC_CHANGE_ICON = URL_LOCAL_HEAD + "/setting/button.html";

	/**
	 * Statistics upload under /data, the directory also used by push reach and share callbacks.
	 * Other stat calls use /stat, some without a .html suffix, such as /stat/log and /stat/share.
	 */
	public static final String URL_STATTISTICS = URL_LOCAL_HEAD + "/data/statistics.html";

	/**
	 * 获取坐驾仓库列表接口
	 */
	public static final String URL_ZUOJIA_WAREHOSUE = URL_LOCAL_HEAD + "/zone/vehicle.html";
	/**
	 * 切换坐驾接口
	 */
	public static final String URL_ZUOJIA_EQUIP = URL_LOCAL_HEAD + "/zone/changevehicle.html";
	/**
	 * 坐驾商店
	 */
	public static final String URL_ZUOJIA_STORE = URL_LOCAL_HEAD + "/share/store.html";
	/**
	 * 获取附近主播地址
	 */
	public static final String URL_NEAR_BY = URL_LOCAL_HEAD + "/room/nearby.html";

	/*** 地区排行总览 ***/
	public static final String URL_AREA_RANK_LIST = URL_LOCAL_HEAD + "/rank/area.html";
	/*** 主播地区周榜 ***/
	public static final String URL_RANK_LIST_WEEK_STAR = URL_LOCAL_HEAD + "/rank/weekstar.html";
	/*** 主播地区日榜 ***/
	public static final String URL_AREA_LIST = URL_LOCAL_HEAD + "/rank/arealist.html";
	/*** 查询分享次数 ***/
	public static final String URL_SHARE_SPREAD_NUM = URL_LOCAL_HEAD + "/rank/sharecount.html";

	/****** 分享排行榜****/
	public static final String URL_SHARE_RANK_LIST = URL_LOCAL_HEAD + "/rank/share.html";
	/** 主播退出附近接口 */
	public static final String URL_OUT_OF_NEARBY = URL_LOCAL_HEAD + "/user/setShowNearby.html";

	/** 分享回调接口 */
	public static final String URL_ROOM_DATA_SHARE = URL_LOCAL_HEAD + "/data/share.html";

	/** 获取个人头衔接口 */
	public static final String URL_GET_ZONE_HONOR_TITLE = URL_LOCAL_HEAD + "/zone/titles.html";
	/** 切换个人头衔接口 */
	public static final String URL_CHANGE_ZONE_TITLES = URL_LOCAL_HEAD + "/zone/changetitles.html";
	/** 检查热修复补丁 */
	public static final String URL_CHECK_HOT_FIX_PATCH = URL_LOCAL_HEAD + "/share/hotupdate.html";

	/** 检查服务器升级接口 */
	public static final String URL_UPDATE_SERVER = URL_LOCAL_HEAD + "/update/server.html";

	/**
	 * 以下为雅攀服务器地址 参数要加上房间号以及用户UID
	 */
	/** 断线重连接口 */
	public static final String URL_RECONNECT_ROOM = URL_LOCAL_HEAD + "/live/afreshRoom.html";
	/** 加入房间接口 */
	public static final String URL_JOIN_ROOM = URL_LOCAL_HEAD + "/live/joinRoom.html";
	/** 退出房间接口 */
	public static final String URL_EXIT_ROOM = URL_LOCAL_HEAD + "/live/exitRoom.html";
	/** 获取房间观众列表接口 */
	public static final String URL_GET_ALL_VIEWER = URL_LOCAL_HEAD + "/live/getRoomOnlineUser.html";
	/** 邀请观众成为管理 */
	public static final String URL_SET_ROOM_MANAGER = URL_LOCAL_HEAD + "/live/inviteControl.html";
	/** 取消管理员 */
	public static final String URL_CANCEL_MANAGER = URL_LOCAL_HEAD + "/live/cancelControl.html";
	/** 公屏发言接口 */
	public static final String URL_SEND_MSG = URL_LOCAL_HEAD + "/live/sendSpeak.html";
	/** 踢人接口 */
	public static final String URL_KICK_USER = URL_LOCAL_HEAD + "/live/kickUser.html";
	/** 切换暂离接口 */
	public static final String URL_ANCHOR_STATE_CHANGE = URL_LOCAL_HEAD + "/live/changeLiveState.html";
	/** 禁言接口 */
	public static final String URL_GAG = URL_LOCAL_HEAD + "/live/forbidSpeak.html";

	/** 主播端开始上线接口 */
	public static final String URL_LIVE_STARTED = URL_LOCAL_HEAD + "/live/liveStarted.html";
	/** 点赞接口 */
	public static final String URL_SEND_LIKE = URL_LOCAL_HEAD + "/live/sendPraise.html";
	/** 获取用户验证状态 */
	public static final String URL_USER_VERIFY = URL_LOCAL_HEAD + "/user/getUserAuths.html";
	/** 发送手机绑定验证码 */
	public static final String URL_BIND_CODE = URL_LOCAL_HEAD + "/user/getBindCap.html";
	/** 绑定完成接口 */
	public static final String URL_BIND_finish = URL_LOCAL_HEAD + "/user/bindPhone.html";
	/** 身份认证型检查账号信息 */
	public static final String URL_IDENTITY_CHECKTYPE = URL_LOCAL_HEAD + "/user/checkDataFormat.html";
	/** 提交认证数据 */
	public static final String URL_IDENTITYAUTH = URL_LOCAL_HEAD + "/user/identityAuth.html";
	/** 校验绑定状态接口 */
	public static final String URL_CHECKAUTHSTATE = URL_LOCAL_HEAD + "/user/checkAuthState.html";

	/** 空间上传小视频接口 */
	public static final String URL_ZONE_UPLOAD_VIDE = URL_LOCAL_HEAD + "/upload/video.html";
	/** 获取空间音频 视频列表 */
	public static final String URL_GET_ZONE_VIDEO_AUDIO = URL_LOCAL_HEAD + "/zone/getMedias.html";
	/** 删除空间音频视频 */
	public static final String URL_DELETE_MEDIA_DATA = URL_LOCAL_HEAD + "/zone/delMedia.html";
	/** 获取空间额外信息 */
	public static final String URL_ZONE_EXTRA_DATA = URL_LOCAL_HEAD + "/zone/zonedata.html";
	/**
	 * Zone info update under /zone. URL_ZONE_UPDATE_USER_INFO points elsewhere, at
	 * /user/upuserinfo.html, so the two fields hit different server routes.
	 */
	public static final String URL_UPADTE_USER_ZONE_INFO = URL_LOCAL_HEAD + "/zone/updateinfo.html";
}
