/*
 * Lists incoming friend applications page by page, with the rows held by ZhaiyouApplyAdapter
 * rather than the fragment. initView wires two adapter callbacks, clears the unread count for the
 * friend apply chat type and loads page 1; later pages come from the base class load-more hook.
 * Paging stops at the first empty reply, and mLoading keeps one request at a time. Acceptance
 * finds its row again by uid and deletion by object identity, instead of trusting the original
 * position.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaiyouApplyAdapter;
import com.ixnetor.community.ui.biz.yzmsg.fragment.BaseMsgListFragment;
import com.ixnetor.community.ui.widget.FriendApplyListItemView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

/**
 * 寨邮申请 (chatType 10): 分页取好友申请, page 从1开始, 取到空页为止。左滑删除一条申请,
 * 同意后那一条改为已是好友。进入时清掉未读。
 */
public class ZhaiyouApplyFragment extends BaseMsgListFragment {
    /** RespFriendApplyList.DataEntity.state: 已是好友 */
    static final int STATE_FRIEND = 2;
    private ZhaiyouApplyAdapter mAdapter;
    private int mNextPage = 1;
    /**
     * Set only by an empty or null page; once true, load-more does nothing for the life of the
     * fragment.
     */
    private boolean mNoMore;
    private boolean mLoading;

    @Override
    protected void initView(Bundle savedInstance) {
        setTitle(getResString(R.string.friend_application));
        mAdapter = new ZhaiyouApplyAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnAddFriendListener(new FriendApplyListItemView.OnAddFriendsListener() {
            @Override
            public void onAddFriendSucess(int position, int fid) {
                // 同意成功: 这一条改为已是好友; 按 uid 找, 期间删掉的申请会让位置变
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    // Matching on uid means only the first application from that user is updated
                    // if the same uid appears twice.
                    if (mAdapter.getItemData(i).uid == fid) {
                        mAdapter.getItemData(i).state = STATE_FRIEND;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
        mAdapter.setOnDeleteItemClickListener(new ZhaiyouApplyAdapter.OnDeleteItemClickListener() {
            @Override
            public void onDeleteItemClick(View view, int position) {
                // The swiped row's position is passed on, and deleteApply reads the item at once,
                // before anything else can change.
                deleteApply(position);
            }
        });
        enableLoadMore();
        RecentChatManager.getInstance().cleanUnread(RecentChatManager.CHAT_TYPE_FRIEND_APPLY);
        loadPage();
    }

    @Override
    protected void onLoadMore() {
        loadPage();
    }

    private void loadPage() {
        // Example: pages 1 and 2 return rows and page 3 returns none, so mNoMore is set and
        // mNextPage stays 3.
        if (mLoading || mNoMore) {
            return;
        }
        mLoading = true;
        final int page = mNextPage;
        HttpUtils.getFriendApplyList(page).subscribeUiHttpRequest(new RxCallbackSubscriber<RespFriendApplyList>() {
            @Override
            public void onSuccess(RespFriendApplyList result) {
                List<RespFriendApplyList.DataEntity> data = result.data;
                if (data == null || data.isEmpty()) {
                    mNoMore = true;
                } else {
                    // Replacing on page 1 keeps a first load from stacking on rows already
                    // present.
                    if (page == 1) {
                        mAdapter.setData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    mNextPage = page + 1;
                    mAdapter.notifyDataSetChanged();
                }
                // Checked after every reply, including the empty one that ends paging, so an empty
                // first page shows the no-message hint.
                showEmpty(mAdapter.getItemCount() == 0, getResString(R.string.not_receive_msg));
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                mLoading = false;
            }
        });
    }

    /**
     * 服务器删掉后才从列表移除
     */
    private void deleteApply(final int position) {
        // The item object is taken before the request, so the later removal does not depend on the
        // position staying valid while the network call runs.
        final RespFriendApplyList.DataEntity item = mAdapter.getItemData(position);
        // The swipe menu closes as soon as delete is tapped, whatever the result.
        recyclerView.hideRight();
        HttpUtils.requestFriendApplyListDeleteItem(String.valueOf(item.uid)).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    // Identity match; if the row is no longer in the adapter, nothing is removed.
                    if (mAdapter.getItemData(i) == item) {
                        mAdapter.deleteItem(i);
                        break;
                    }
                }
                showEmpty(mAdapter.getItemCount() == 0, getResString(R.string.not_receive_msg));
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
