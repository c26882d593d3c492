package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;

/**
 * 客服聊天的记录读写和私聊相同, 存在同一张消息表里
 */
public class KeFuModel extends SingleChatModel implements KeFuContract.Model {
}
