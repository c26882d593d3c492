/*
 * Lists the user's defriended contacts from FriendManager's local records and lets a swipe action
 * undo a defriend. The list is reloaded when the view is built and each time the fragment is shown
 * again. Tapping a row opens that user's zone page. The swipe item triggers an unblock that
 * updates the Hyphenate blacklist, the server and the local record before reloading the list.
 */
package com.ixnetor.community.ui.biz.defriend;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.swipe.menu.SwipeMenu;
import com.swipe.menu.SwipeMenuCreator;
import com.swipe.menu.SwipeMenuItem;
import com.swipe.menu.SwipeMenuListView;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentDefriendedListBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class DefriendFragment extends BaseFragment<FragmentDefriendedListBinding, NullModel, NullPresenter>
        implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * This must stay the list the current adapter was built from, since click positions index into
     * it; updateUi replaces both together.
     */
    private List<Friend> friendList;
    private DefriendListAdapter defriendListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_defriended_list;
    }


    /**
     * Builds the same single item for every row, so the menu index passed to onMenuItemClick is
     * always 0 and is not checked.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu, int position) {
            SwipeMenuItem item = new SwipeMenuItem(getContext());
            item.setBackground(new ColorDrawable(Color.RED));
            item.setTitle(getString(R.string.cancel_n_defriend));
            item.setTitleColor(Color.WHITE);
            menu.addMenuItem(item);
        }

        @Override
        public void invokeIntGetView(View view, int index) {

        }


    };

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.lvSettingBlackList.setMenuCreator(creator);
        binding.lvSettingBlackList.setOnItemClickListener(this);
        binding.lvSettingBlackList.setOnMenuItemClickListener(this);
        updateUi();
    }

    /**
     * Reloads when the fragment is shown again, so changes made while it was hidden appear in the
     * list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUi();
        }
    }

    /**
     * A new adapter is built on every call rather than refreshing the old one. The empty view
     * shows only when the manager returns no defriends.
     */
    private void updateUi() {
        friendList = FriendManager.getInstance().getDefriends();
        defriendListAdapter = new DefriendListAdapter(getContext());
        defriendListAdapter.setData(friendList);
        binding.lvSettingBlackList.setAdapter(defriendListAdapter);
        if (defriendListAdapter.getCount() == 0) {
            binding.flEmptyView.setVisibility(View.VISIBLE);
        } else {
            binding.flEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The uid is read now, before the asynchronous request, because updateUi may replace
        // friendList before the response arrives.
        final String deFriendUid = friendList.get(position).uid;
        // Order: the IM blacklist first, since the server's cancel cannot be repeated, then the
        // server, the local record and the list. An IM failure shows an error before the request;
        // a server failure puts the IM block back, so the row stays listed and can be tried again.
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(deFriendUid);
        } catch (HyphenateException e) {
            e.printStackTrace();
            YzToastUtils.showNetWorkError();
            // Returning here leaves the server and the local record untouched when the IM unblock
            // fails.
            return false;
        }
        HttpUtils.blackOperation(deFriendUid, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                // A response that isn't a success shows no message.
                if (bean.httpRequestSuccess()) {
                    // The setid from the response is handed to FriendManager along with the uid
                    // before the list is reloaded.
                    FriendManager.getInstance().cancelDefriend(deFriendUid,bean.setid);
                    updateUi();
                } else {
                    blockOnIm(deFriendUid);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                blockOnIm(deFriendUid);
                YzToastUtils.showNetWorkError();
            }
        });
        return false;
    }

    /**
     * Static because it uses no fragment state. Its errors are only printed, and the caller is not
     * told whether the block was restored.
     */
    private static void blockOnIm(String uid) {
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(uid, true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
        // Passes the tapped row's uid under the key user_id.
        intent.putString("user_id", friendList.get(position).uid);
        startFragment(intent);
    }
}
