/*
 * Supplies the choose-friends page with the full friend list by reading it from the FriendManager
 * singleton on each call.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.ui.biz.chat.contract.ChooseZhaiYouContract;

import java.util.List;

public class ChooseZhaiYouModel implements ChooseZhaiYouContract.Model {

    @Override
    public List<Friend> getAllSetFriends() {
        return FriendManager.getInstance().getAllSetFriends();
    }
}
