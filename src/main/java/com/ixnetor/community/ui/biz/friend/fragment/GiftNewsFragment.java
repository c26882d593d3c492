/*
 * Shows gift records as a paged list on top of BaseMsgListFragment. initView clears the unread
 * count for the gift news chat type and loads the first page, and each load-more call from the
 * base class loads the next. mNextPage and mTotalPage, taken from each reply, stop paging after
 * the last page, while mLoading keeps one request in flight. A tap opens the other user's zone
 * page by uid.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.net.GiftNewsBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.yzmsg.fragment.BaseMsgListFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动态 (chatType 18): 分页取收到、送出的礼物记录, page 从1开始, 取到 totalPage 为止。
 * 点一行打开对方的空间。进入时清掉未读。
 */
public class GiftNewsFragment extends BaseMsgListFragment {
    /**
     * Rows asked for per request; the server's totalPage decides when paging ends.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Holds the loaded rows; taps look up the uid here by position, and every reply clears or
     * extends it before notifying the adapter.
     */
    private final List<GiftNewsBean.ListEntity> mList = new ArrayList<>();
    private GiftNewsAdapter mAdapter;
    private int mNextPage = 1;
    /**
     * Starts at 1 so the first load passes the mNextPage > mTotalPage check before any reply has
     * set the real count.
     */
    private int mTotalPage = 1;
    private boolean mLoading;

    @Override
    protected void initView(Bundle savedInstance) {
        setTitle(getResString(R.string.recent_title_gift_news));
        mAdapter = new GiftNewsAdapter(activity);
        mAdapter.setData(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
                // Position indexes mList directly, so this relies on the adapter showing mList
                // rows in the same order.
                intent.putString("user_id", String.valueOf(mList.get(position).uid));
                startFragment(intent);
            }
        });
        enableLoadMore();
        RecentChatManager.getInstance().cleanUnread(RecentChatManager.CHAT_TYPE_GIFT_NEWS);
        loadPage();
    }

    @Override
    protected void onLoadMore() {
        loadPage();
    }

    private void loadPage() {
        // Example: after page 3 of 3 arrives, mNextPage is 4 and mTotalPage is 3, so further
        // load-more calls return here without a request.
        if (mLoading || mNextPage > mTotalPage) {
            return;
        }
        mLoading = true;
        // The page is captured so the callback uses the number it asked for, not whatever
        // mNextPage holds later.
        final int page = mNextPage;
        HttpUtils.getGiftNewsRecord(page, PAGE_SIZE).subscribeUiHttpRequest(new RxCallbackSubscriber<GiftNewsBean>() {
            @Override
            public void onSuccess(GiftNewsBean result) {
                // Page 1 replaces the list so a reload does not duplicate rows; a null list still
                // updates the page counters.
                if (page == 1) {
                    mList.clear();
                }
                if (result.list != null) {
                    mList.addAll(result.list);
                }
                mTotalPage = result.totalPage;
                mNextPage = page + 1;
                mAdapter.notifyDataSetChanged();
                // The empty hint reflects the whole list, not just this page.
                showEmpty(mList.isEmpty(), getResString(R.string.not_receive_msg));
            }

            @Override
            public void onFailed(int code, String msg) {
                // mNextPage is not advanced on failure.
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

    static class GiftNewsAdapter extends BaseRecyclerAdapter<GiftNewsBean.ListEntity> {

        GiftNewsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row returns the same message row layout id as its view type.
            return R.layout.item_msg_row;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, GiftNewsBean.ListEntity item, int position) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getMiddleSizePic(item.face),
                    (ImageView) holder.get(R.id.iv_face), R.mipmap.default_place_holder_circle);
            ((TextView) holder.get(R.id.tv_name)).setText(StringUtils.getNotNullString(item.nickname));
            ((TextView) holder.get(R.id.tv_content)).setText(item.getSubTitleText());
            ((TextView) holder.get(R.id.tv_msg_time)).setText(StringUtils.getNotNullString(item.sendTime));
        }
    }
}
