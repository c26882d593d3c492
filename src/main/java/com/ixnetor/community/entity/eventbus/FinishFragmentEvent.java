/*
 * Event bus payload asking a subscribed screen to close; type says which one.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 要求关闭界面。type 0: 关闭单聊通话界面。
 */
public class FinishFragmentEvent {
    public int type;

    public FinishFragmentEvent(int type) {
        this.type = type;
    }
}
