/*
 * Callback for touches on the chat message list, given the touched view and the motion event.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 聊天记录列表被按下/抬起时回调, 用来收起键盘, 面板和长按操作条
 */
public interface ChatRecyclerTouchListener {

    void onChatRecyclerTouchListener(View v, MotionEvent event);
}
