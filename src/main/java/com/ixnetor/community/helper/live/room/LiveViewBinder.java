/*
 * Walks the view tree depth-first from root and hands each recognized live widget to the matching
 * setter on BaseLiveViewImpl. It descends into ViewGroup children and also into every page a
 * BaseViewPagerAdapter holds, so pages not yet attached as children are still found.
 */
package com.ixnetor.community.helper.live.room;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LiveContentBottomView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentCenterView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentTopView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelAnchorView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelClearView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelContentView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;
import com.ixnetor.community.ui.biz.live.widget.LiveWaitView;
import com.ixnetor.community.ui.biz.live.widget.RoomActiveView;
import com.ixnetor.community.ui.widget.BaseViewPagerAdapter;

/**
 * 把直播面板里已初始化的各个子控件（含 pager 首次布局才添加的页面）交给 BaseLiveViewImpl，
 * 之后 view 的回调才能分发到这些控件。面板 ready 之后调用。
 */
public final class LiveViewBinder {
    private LiveViewBinder() {
    }

    public static void bind(BaseLiveViewImpl view, View root) {
        // Only the first matching type in this chain is bound for a given view; a view that is an
        // instance of several of these types reaches only the earliest setter.
        if (root instanceof LivePanelView) {
            view.setLivePanelView((LivePanelView) root);
        } else if (root instanceof LivePanelContentView) {
            view.setLivePanelContentView((LivePanelContentView) root);
        } else if (root instanceof LivePanelClearView) {
            view.setLivePanelClearView((LivePanelClearView) root);
        } else if (root instanceof LivePanelAnchorView) {
            view.setLivePanelAnchorView((LivePanelAnchorView) root);
        } else if (root instanceof LiveContentTopView) {
            view.setLiveContentTopView((LiveContentTopView) root);
        } else if (root instanceof LiveContentCenterView) {
            view.setLiveContentCenterView((LiveContentCenterView) root);
        } else if (root instanceof LiveContentBottomView) {
            view.setLiveContentBottomView((LiveContentBottomView) root);
        } else if (root instanceof LiveWaitView) {
            view.setLiveWaitView((LiveWaitView) root);
        } else if (root instanceof RoomActiveView) {
            view.setRoomActiveView((RoomActiveView) root);
        }
        // A matched widget is still descended into, so panels nested inside another panel are
        // bound too.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(view, group.getChildAt(i));
            }
        }
        // Pages the pager has already attached are reached twice, once through the child loop
        // above and once through the adapter here. Pagers whose adapter is of another type are
        // walked only through their attached children.
        if (root instanceof ViewPager && ((ViewPager) root).getAdapter() instanceof BaseViewPagerAdapter) {
            BaseViewPagerAdapter adapter = (BaseViewPagerAdapter) ((ViewPager) root).getAdapter();
            // Each adapter page, attached or not, goes through the same recursive bind.
            for (int i = 0; i < adapter.getCount(); i++) {
                bind(view, adapter.getView(i));
            }
        }
    }
}
