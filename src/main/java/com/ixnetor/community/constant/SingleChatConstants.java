/*
 * Each menu item is read from three parallel arrays at one index. Adding, removing or reordering
 * an item means editing the name, icon and id arrays of a set at the same position. The two sets
 * keep the same relative order.
 */
package com.ixnetor.community.constant;

import com.ixnetor.community.R;

/**
 * 单聊扩展菜单。同一下标的名字、图标和id是一项; 点击时按 id 区分。
 * itemXxx 是全部功能, itemXxx_close 是服务器关闭多媒体 (showMedia 0) 时的菜单: 不含视频通话和
 * 语音通话 (哪些算多媒体是选定的)。
 */
public class SingleChatConstants {
    /**
     * Ids run from 1 to 7 and are not array positions: ITEM_LOCATION is 5 but sits at index 4 in
     * the full set and at index 2 in the closed set.
     */
    public static final int ITEM_PICTURE = 1;
    public static final int ITEM_CAMERA = 2;
    public static final int ITEM_VIDEO_CALL = 3;
    public static final int ITEM_VOICE_CALL = 4;
    public static final int ITEM_LOCATION = 5;
    public static final int ITEM_CARD = 6;
    public static final int ITEM_GIFT = 7;

    public static final int[] itemStrings = {
            R.string.chat_menu_picture,
            R.string.chat_menu_camera,
            R.string.chat_menu_video_call,
            R.string.chat_menu_voice_call,
            R.string.chat_menu_location,
            R.string.chat_menu_card,
            R.string.chat_menu_gift};
    public static final int[] itemdrawables = {
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_camera,
            android.R.drawable.presence_video_online,
            android.R.drawable.ic_menu_call,
            android.R.drawable.ic_menu_mylocation,
            android.R.drawable.ic_menu_myplaces,
            android.R.drawable.ic_menu_send};
    public static final int[] itemIds = {
            ITEM_PICTURE,
            ITEM_CAMERA,
            ITEM_VIDEO_CALL,
            ITEM_VOICE_CALL,
            ITEM_LOCATION,
            ITEM_CARD,
            ITEM_GIFT};

    /**
     * This is the full set with indexes 2 and 3 removed; the other five items keep their order.
     */
    public static final int[] itemStrings_close = {
            R.string.chat_menu_picture,
            R.string.chat_menu_camera,
            R.string.chat_menu_location,
            R.string.chat_menu_card,
            R.string.chat_menu_gift};
    public static final int[] itemdrawables_close = {
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_menu_mylocation,
            android.R.drawable.ic_menu_myplaces,
            android.R.drawable.ic_menu_send};
    /**
     * These are the same id values as in the full set, so a click handler keyed on id serves both
     * menus.
     */
    public static final int[] itemIds_close = {
            ITEM_PICTURE,
            ITEM_CAMERA,
            ITEM_LOCATION,
            ITEM_CARD,
            ITEM_GIFT};
}
