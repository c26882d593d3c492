/*
 * Lists the fans of the user whose id arrives in the user_id argument, in a RecyclerView inside a
 * TwinklingRefreshLayout. initView wires pull-to-refresh and load-more to the presenter with that
 * id, then starts the first refresh itself. Results come back through the FenSiContract.View
 * callbacks. mUserList is the single list the adapter draws: refreshSuccess replaces its contents
 * and loadMoreSuc appends to them. Tapping a row opens either the current user's own zone page or
 * the other person's zone page.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneFensiListBinding;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.adapter.FenSiAdapter;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.biz.zone.model.FenSiModel;
import com.ixnetor.community.ui.biz.zone.presenter.FenSiPresenter;
import com.ixnetor.community.util.YzToastUtils;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户（参数 user_id）的粉丝列表，下拉刷新、上拉加载，点一行进那个人的空间。
 */
public class ZoneFenSiListFragment extends YzBaseFragment<FragmentZoneFensiListBinding, FenSiModel, FenSiPresenter>
        implements FenSiContract.View {

    /**
     * The list is final, so every change is made in place with clear or addAll and followed by
     * notifyDataSetChanged.
     */
    private final List<UserEntity> mUserList = new ArrayList<>();
    private FenSiAdapter mAdapter;
    /**
     * Stays empty when no user_id argument is given, and that empty id is then what the presenter
     * receives.
     */
    private String mUserId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_fensi_list;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Both checks keep mUserId non-null: a missing bundle or a missing key leaves the empty
        // default.
        if (getArguments() != null && getArguments().getString("user_id") != null) {
            mUserId = getArguments().getString("user_id");
        }
        if (binding.zoneTitleBar.getLeftView() != null) {
            binding.zoneTitleBar.getLeftView().setOnClickListener(v -> finish());
        }
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list that the callbacks below fill, plus the presenter.
        mAdapter = new FenSiAdapter(mUserList, presenter);
        binding.recyclerview.setAdapter(mAdapter);

        TwinklingRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableLoadmore(true);
        YzFooterView footerView = new YzFooterView(getContext());
        // The footer shows the loading text while fetching and the no-more text once loadMoreSuc
        // reports NO_MORE_DATA.
        footerView.setFooterText(getString(R.string.loading_list_tips), getString(R.string.no_more_tips));
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.refresh(mUserId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.loadMore(mUserId);
            }
        });
        // This is the first load when the page opens; later loads come only from the refresh
        // listener.
        presenter.refresh(mUserId);
    }

    @Override
    public void requestFail(String msg) {
        // The view is not told whether a refresh or a load-more failed, so both are finished and
        // whichever one was running stops.
        binding.refreshLayout.finishRefreshing(false);
        binding.refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        // An empty or missing message falls back to the generic network-error toast.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void refreshSuccess(ZoneGetFenSiListEntity entity) {
        binding.refreshLayout.finishRefreshing(true);
        // A refresh replaces the whole list; null data leaves it empty but still redraws.
        mUserList.clear();
        if (entity.getData() != null) {
            mUserList.addAll(entity.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreSuc(ZoneGetFenSiListEntity entity) {
        // A null or empty page means the end has been reached: the footer switches to its no-more
        // state and the list is left unchanged.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            binding.refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            return;
        }
        mUserList.addAll(entity.getData());
        mAdapter.notifyDataSetChanged();
        binding.refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The numeric uid is turned into a String with + "" so that it can be compared with the
        // current account's uid string.
        String uid = mUserList.get(postion).getUid() + "";
        // 自己进我的空间，别人进他的空间
        if (uid.equals(AccountInfoUtils.getCurrentUid())) {
            startFragment(new FragmentIntent(MyZonePageFragment.class));
        } else {
            FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
            intent.putString("user_id", uid);
            startFragment(intent);
        }
    }
}
