/*
 * Implements the recent chat model as a pass-through to the RecentChatManager singleton, so
 * results come back directly and any exception propagates to the presenter.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.List;

public class ZhaixinModel implements ZhaixinContract.Model {

    @Override
    public List<RecentChat> getAllRecentChats() {
        return RecentChatManager.getInstance().getAllRecentChats();
    }

    @Override
    public boolean deleteRecent(RecentChat recentChat) {
        return RecentChatManager.getInstance().deleteRecent(recentChat);
    }
}
