/*
 * Hosts four rank list pages in one container and shows one at a time, switching when a tab of the
 * arrow indicator is clicked. switchTab records the shown page in mainIndex and hides the other
 * three, so only one page is visible. The charm and rich pages also show an area label, and its
 * text comes from RankListHelper. Tapping the label opens an area chooser dialog, and the area
 * list is fetched first when the helper has none. A chosen area is stored in the helper for the
 * current page and posted on the event bus so that page can reload.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRanklistMainPageBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.widget.TabArrowIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

/**
 * description：排行榜 mainFragement
 */
public class RankListMainFragment extends YzBaseFragment<FragmentRanklistMainPageBinding, NullModel, NullPresenter> implements TabArrowIndicatorView.OnTabClickListener {


    // 魅力排行榜
    protected CharmRankFragment        charmRankFragment;
    // 财富排行榜
    protected RichRankFragment         richRankFragment;
    // 家族排行榜
    protected FamilyRankFragment       familyRankFragment;
    // 周星排行榜
    protected WeekStarRankFragment     weekStarRankFragment;
    // 地域选择
    private   RankListAreaChooseDialogFragment areaChooseFragment;

    // 主页当前tab
    public int mainIndex = -1;
    // 箭头视图
    TabArrowIndicatorView tabArrowIndicatorView;
    // 地域
    YzTextView            ytv_area;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranklist_main_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        ButterKnife.bind(this, binding.getRoot());
        tabArrowIndicatorView = binding.tabArrowIndicatorView;
        ytv_area = binding.ytvArea;
        tabArrowIndicatorView.setOnTabClickListener(this);
        initFragment();
        switchTab(4);
    }

    protected void initFragment() {
        charmRankFragment = new CharmRankFragment();
        richRankFragment = new RichRankFragment();
        familyRankFragment = new FamilyRankFragment();
        weekStarRankFragment = new WeekStarRankFragment();
    }

    @OnClick({R.id.ytv_area})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ytv_area://显示选择地域对话框
                showAreaChooseDialog();
                break;
        }
    }

    /**
     * Maps tab positions to switchTab indices. Position 0 goes to index 4 (week star), and
     * positions 1 to 3 keep the same number. Any other position is ignored.
     */
    @Override
    public void onTabClick(int clickPosition) {
        switch (clickPosition) {
            // 周星
            case 0:
                switchTab(4);
                break;
            // 魅力
            case 1:
                switchTab(1);
                break;
            // 富豪
            case 2:
                switchTab(2);
                break;
            // 家族
            case 3:
                switchTab(3);
                break;
        }
    }

    /**
     * 切换标签
     *
     * @param tabIndex
     */
    protected void switchTab(int tabIndex) {
        // An early return on the current index stops a repeated click from re-running show and
        // hide or resetting the area label.
        if (tabIndex == mainIndex) {
            return;
        }
        mainIndex = tabIndex;
        switch (mainIndex) {
            case 4:
                showFragment(weekStarRankFragment, R.id.fl_fragment_container);
                hideFragment(charmRankFragment);
                hideFragment(richRankFragment);
                hideFragment(familyRankFragment);
                // The week star and family pages hide the area label; showAreaTag uses INVISIBLE,
                // so the label keeps its space in the layout.
                showAreaTag(false);
                break;
            case 1:
                showFragment(charmRankFragment, R.id.fl_fragment_container);
                hideFragment(richRankFragment);
                hideFragment(familyRankFragment);
                hideFragment(weekStarRankFragment);
                showAreaTag(true);
                // The charm and rich pages each keep their own area name in RankListHelper, so
                // switching tabs restores the label for that page.
                ytv_area.setText(RankListHelper.getInstance().getCharmListAreaName());
                break;
            case 2:
                showFragment(richRankFragment, R.id.fl_fragment_container);
                hideFragment(charmRankFragment);
                hideFragment(familyRankFragment);
                hideFragment(weekStarRankFragment);
                showAreaTag(true);
                ytv_area.setText(RankListHelper.getInstance().getRichListAreaName());
                break;
            case 3:
                showFragment(familyRankFragment, R.id.fl_fragment_container);
                hideFragment(charmRankFragment);
                hideFragment(richRankFragment);
                hideFragment(weekStarRankFragment);
                showAreaTag(false);
                break;
        }
    }

    /**
     * 是否显示地区tag
     *
     * @param isShow
     */
    private void showAreaTag(boolean isShow) {
        ytv_area.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 弹出地域确认dialog
     */
    private void showAreaChooseDialog() {
        // 获得区域列表
        RankListAreaBean areaBean = RankListHelper.getInstance().getRankListAreaBean();

        // Without a cached area list the dialog has nothing to show. getAreaList fetches the list
        // and calls this method again on success, and that second pass reaches the dialog code.
        if (areaBean == null) {
            getAreaList();
            return;
        }

        // The dialog fragment is created once for the current user id and reused on later taps.
        if (areaChooseFragment == null) {
            areaChooseFragment = RankListAreaChooseDialogFragment.newInstance(AccountInfoUtils.getCurrentUid());
        }

        // A second show is skipped while the dialog is still attached, for example on a quick
        // double tap.
        if (areaChooseFragment.isAdded()) return;

        // The dialog gets the cached area list and the label's current text before it is shown.
        areaChooseFragment.setData(areaBean, ytv_area.getText().toString());
        areaChooseFragment.show(((BaseActivity) getContext()).getSupportFragmentManager(), "RankListAreaChooseDialogFragment");
        // The listener is set again each time the dialog opens. A selection always updates the
        // label. Only mainIndex 1 (charm) or 2 (rich) also stores the area id and name in the
        // helper and posts an event. RichRankFragment reacts to rankListType 5 with evenType 2.
        areaChooseFragment.setOnAreaSelectedListener((areaId, areaName) -> {
            ytv_area.setText(areaName);
            switch (mainIndex) {
                case 1:// 魅力榜
                    RankListHelper.getInstance().setCharmListAreaName(areaName);
                    RankListHelper.getInstance().setCharmListAreaId(areaId);
                    // 通知魅力榜更新地域
                    EventBus.get().post(new RankListEvent(2, 4));
                    break;
                case 2://富豪榜
                    RankListHelper.getInstance().setRichListAreaName(areaName);
                    RankListHelper.getInstance().setRichListAreaId(areaId);
                    // 通知富豪榜更新地域
                    EventBus.get().post(new RankListEvent(2, 5));
                    break;
            }
        });
    }

    // 获取地域列表
    private void getAreaList() {
        // On success this re-enters showAreaChooseDialog, which reads the area list from
        // RankListHelper again. On failure only a toast is shown and there is no retry.
        RankListHelper.getInstance().getAreaList(new RankListHelper.GetAreaListListener() {
            @Override
            public void onSuccess() {
                showAreaChooseDialog();
            }

            @Override
            public void onFail() {
                YzToastUtils.show("获取区域列表失败");
            }
        });
    }

}
