/*
 * The ids are int constants in blocks of one hundred: 100001-100007, 100101-100105, 100201-100207,
 * 100301-100306 and 100401-100405. In each block the names share a theme, such as the live room or
 * verification. A new id should take the next free number in its block and must differ from every
 * other constant here, because two dialogs that share an id cannot both be shown.
 */
package com.ixnetor.community.constant;

/**
 * 界面上固定用途的对话框id, 同一个id的对话框同时只会显示一个, cancelDialog 按id关闭。
 * 值只需互不相同, 是选定的; 从 100001 开始, 避开 BaseActivity.getIncrementDialogId 从 1 开始的自增id。
 */
public class DialogID {
    /**
     * This is the lowest value in use, so the auto-increment ids stay clear of every constant only
     * while that counter is below 100001.
     */
    public static final int LOADING = 100001;
    public static final int EXIT_APP = 100002;
    public static final int EXIT_APP_PROGRESS = 100003;
    public static final int REGISTE_DIALOG = 100004;
    public static final int SELECT_PICTURE_DIALOG = 100005;
    public static final int RESEND_MESSAGE_DIALOG = 100006;
    public static final int WHILE_CALLING_DIALOG = 100007;

    public static final int DIAMOND_NOT_ENOUGH_DIALOG = 100101;
    public static final int ZHAIBI_NOT_ENOUGH_DIALOG = 100102;
    public static final int ZHAIQUAN_EXCHAN_DIAM_DIALOG = 100103;
    public static final int ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG = 100104;
    public static final int RECHARGE_REFERRER_CONFIRM_DIALOG = 100105;

    public static final int EXIT_ROOM = 100201;
    public static final int LIVE_CANNOT_KICK_OUT = 100202;
    public static final int LIVE_FAMILY_ANCHOR_START_LIVE = 100203;
    public static final int LIVE_NETWORD_ERROR_EXIT = 100204;
    public static final int REMOVE_USER_FORM_ROOM = 100205;
    public static final int ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG = 100206;
    public static final int WARN_ANCHOR = 100207;

    public static final int VERIFY_USER_DIALOG = 100301;
    public static final int VERIFY_INDENTITY = 100302;
    public static final int VERIFY_CREDIT = 100303;
    public static final int VERIFY_EXAMPLE = 100304;
    public static final int VERIFY_WECHAT = 100305;
    public static final int VERIFY_WEIBO = 100306;

    public static final int ZONE_MODIFY_HEADER_DIALOG = 100401;
    public static final int ZONE_VIDEO_RECORDER = 100402;
    public static final int ZONE_VIDEO_COMPRESS = 100403;
    public static final int ZONE_VIDEO_UPLOADING = 100404;
    public static final int ZONE_AUDIO_UPLOADING = 100405;
}
