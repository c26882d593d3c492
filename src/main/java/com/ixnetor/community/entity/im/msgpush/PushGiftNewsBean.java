/*
 * Gift news push: BaseImBean's fields plus the text shown in recent chats.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.community.entity.base.BaseImBean;

/**
 * 礼物动态推送 (cid 2032), content 显示在最近聊天里
 */
public class PushGiftNewsBean extends BaseImBean {
    public String content;
}
