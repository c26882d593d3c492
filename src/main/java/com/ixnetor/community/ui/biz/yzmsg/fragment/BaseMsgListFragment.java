/*
 * Shared shell for the message list pages: onCreateView inflates one fixed layout, looks up the
 * title bar, list, empty tip and bottom action views, and fixes a vertical LinearLayoutManager on
 * the list. Subclasses fill the list in their own init code and call setTitle, showEmpty and, for
 * paging, enableLoadMore with an onLoadMore override.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * 消息类列表页 (官方消息、通知、礼物动态、好友申请、推荐主播) 共用的外壳:
 * 标题栏 (左键关闭)、列表、空提示和底部按钮。
 */
public abstract class BaseMsgListFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {
    protected YZTitleBar titleBar;
    protected HFRecyclerView recyclerView;
    protected TextView tvEmpty;
    protected TextView tvBottomAction;
    protected LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        // The layout is not taken from this id; onCreateView inflates fragment_msg_list itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView still runs for the base class's setup, but its returned view is
        // dropped in favour of root.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_msg_list, container, false);
        titleBar = (YZTitleBar) root.findViewById(R.id.yz_title_bar);
        recyclerView = (HFRecyclerView) root.findViewById(R.id.recycler_view);
        tvEmpty = (TextView) root.findViewById(R.id.tv_empty);
        tvBottomAction = (TextView) root.findViewById(R.id.tv_bottom_action);
        layoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        titleBar.setOnTitlebarClickListener(new YZTitleBar.OnTitlebarClickListener() {
            @Override
            public void onTitlebarClick(View view, int clickId) {
                if (clickId == YZTitleBar.CLICK_LEFT) {
                    finish();
                }
            }
        });
        return root;
    }

    protected void setTitle(String title) {
        YzTitleBarBindingAdapter.setTitleText(titleBar, title);
    }

    /**
     * 列表为空时显示提示文字
     */
    protected void showEmpty(boolean empty, String tip) {
        tvEmpty.setText(tip);
        // The tip text is set even when empty is false; only visibility changes.
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * 滑到最后一项时回调 onLoadMore, 用于分页
     */
    protected void enableLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                RecyclerView.Adapter adapter = view.getAdapter();
                // Fires only when scrolling stops, the adapter has at least one item and the last
                // visible position reaches the last index; e.g. with 20 items, last visible
                // position 19 calls onLoadMore and 18 does not. Each call to enableLoadMore adds
                // another listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    onLoadMore();
                }
            }
        });
    }

    /**
     * Empty by default, so enableLoadMore without an override has no effect.
     */
    protected void onLoadMore() {
    }
}
