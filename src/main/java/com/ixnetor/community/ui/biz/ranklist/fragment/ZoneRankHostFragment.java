/*
 * Builds its layout in code: a vertical LinearLayout with a title bar on top and a FrameLayout
 * container below it. onViewCreated then adds the list fragment from createRankFragment into that
 * container once, in zone mode. Subclasses give only the title text and the list fragment. The
 * left title button finishes this page.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * 从空间进入的排行榜页：标题栏加一个全国排行列表（RankListBaseFragment 以空间模式打开，
 * 默认选中第一个时间页签）。
 */
abstract class ZoneRankHostFragment extends RootFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.db_page_bg));
        YZTitleBar titleBar = new YZTitleBar(inflater.getContext());
        // The title is set only when the title view is a TextView; otherwise the bar shows no
        // title.
        if (titleBar.getTitleView() instanceof TextView) {
            ((TextView) titleBar.getTitleView()).setText(getTitleRes());
        }
        titleBar.setOnTitlebarClickListener((v, which) -> {
            if (which == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The container needs an id so the child fragment manager can add into it and find its
        // fragment again.
        content.setId(R.id.zone_rank_container);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier list fragment in the
        // container, so this check keeps a second copy from being stacked on it.
        if (getChildFragmentManager().findFragmentById(R.id.zone_rank_container) == null) {
            RankListBaseFragment rankFragment = createRankFragment();
            // 必须在列表的 view 建立前设置
            rankFragment.setZoneRank(true);
            // commit is asynchronous, so the list fragment is attached after this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.zone_rank_container, rankFragment).commit();
        }
    }

    protected abstract int getTitleRes();

    protected abstract RankListBaseFragment createRankFragment();
}
