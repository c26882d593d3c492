/*
 * Event bus payload whose eventType code tells subscribers what happened to the account.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 账户余额变化。eventType 600: 钻石数量更新; 603: 账户同步成功。
 */
public class UpdateAccountEvent {
    public int eventType;

    public UpdateAccountEvent(int eventType) {
        this.eventType = eventType;
    }
}
