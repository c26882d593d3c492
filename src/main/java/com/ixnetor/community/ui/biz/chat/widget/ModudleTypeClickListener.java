/*
 * Routes taps in the private-chat extend menu to SingleChatFragment. Each of the seven known item
 * ids calls one fragment action, and any other id is ignored. It keeps a strong reference to the
 * fragment, so the fragment stays reachable while the menu holds this listener.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.view.View;

import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.ixnetor.community.constant.SingleChatConstants;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

/**
 * 私聊 "更多" 菜单的点击: 按菜单项 id 交给聊天界面去做
 */
public class ModudleTypeClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

    private final SingleChatFragment fragment;

    public ModudleTypeClickListener(SingleChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int itemId, View view) {
        // Ids are SingleChatConstants values; an id outside these seven falls to default and does
        // nothing.
        switch (itemId) {
            case SingleChatConstants.ITEM_PICTURE:
                fragment.selectPicFromLocal();
                break;
            case SingleChatConstants.ITEM_CAMERA:
                fragment.selectedPhotoByCamera();
                break;
            case SingleChatConstants.ITEM_VIDEO_CALL:
                fragment.startCallVideo();
                break;
            case SingleChatConstants.ITEM_VOICE_CALL:
                fragment.startCallVoice();
                break;
            case SingleChatConstants.ITEM_LOCATION:
                fragment.setMineLocation();
                break;
            case SingleChatConstants.ITEM_CARD:
                fragment.makeTheCard();
                break;
            case SingleChatConstants.ITEM_GIFT:
                fragment.sendTheGift();
                break;
            default:
                break;
        }
    }
}
