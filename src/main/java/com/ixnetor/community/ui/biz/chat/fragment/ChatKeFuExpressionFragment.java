/*
 * Reuses the expression panel unchanged except that the grid has five columns instead of seven.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

/**
 * 客服聊天的表情面板: 同一套表情, 面板较窄, 每行少放两个
 */
public class ChatKeFuExpressionFragment extends ChatExpressionFragment {

    @Override
    protected int getNumColumns() {
        return 5;
    }
}
