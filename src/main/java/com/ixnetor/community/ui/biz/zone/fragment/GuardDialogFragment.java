/*
 * Shows, in a dialog, a pull-up-to-load list of guard entries for the user id passed through
 * newInstance. onCreate reads the id, and onCreateView binds the views before initView wires the
 * loader, the adapter and the presenter and asks for the first page. The presenter answers through
 * the contract callbacks: getDataSuc appends rows to the list the adapter shares, and the other
 * callbacks show the empty tip or finish the footer. Views can be unbound before a callback
 * arrives, so most callbacks check their view for null first.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.adapter.GuardAdapter;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;
import com.ixnetor.community.ui.biz.zone.model.GuardModel;
import com.ixnetor.community.ui.biz.zone.presenter.GuardPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardDialogFragment extends DialogFragment implements GuardContract.View {

    // 关闭按钮
    @BindView(R.id.yiv_guiren_dialog_close) public YzImageView dismissToggle;
    @BindView(R.id.refresh_layout) public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview) public RecyclerView recyclerView;
    @BindView(R.id.tv_empty_tips) public YzTextView empty_tips;
    @BindView(R.id.root_view) public View rootView;

    private Unbinder unbinder;
    private GuardContract.GuardPresenter presenter;
    /**
     * Starts as "" so the presenter gets an empty id when no arguments were set; Bundle.getString
     * gives null if the "uid" key is absent.
     */
    private String mUserID = "";
    private GuardAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place (addAll, clear)
     * and never reassigned.
     */
    private List<GuardDataListEntity.DataEntity> dataList = new ArrayList<>();

    /**
     * Keeping the id in the arguments Bundle lets it outlive fragment recreation; onCreate reads
     * it back under the same "uid" key.
     */
    public static GuardDialogFragment newInstance(String uid) {
        GuardDialogFragment newFragment = new GuardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        newFragment.setArguments(bundle);
        return newFragment;
    }



    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_guiren_activity_dialog);
        // 获取接受传递过来的值
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserID = arguments.getString("uid");
        }
        setCancelable(true);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_guard_protected_view, container, false);
        // Binding has to run before initView, because initView uses every bound field;
        // onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        getDialog().setCancelable(true);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is what the null checks in the later
        // callbacks guard against.
        unbinder.unbind();
    }

    private void initView(View view) {
        dismissToggle.setOnClickListener(v -> dismiss());

        // Pull-down refresh is off and onRefresh only calls super, so further fetches come from
        // load-more alone, and each passes the same mUserID.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setEnableLoadmore(true);//开启上拉加载功能
        YzFooterView footerView = new YzFooterView(getContext());
        footerView.setFooterText(getString(R.string.loading_list_tips), getString(R.string.no_more_tips));
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(mUserID);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The host activity is cast to BaseView, so showing this dialog from an activity that does
        // not implement it throws ClassCastException.
        mAdapter = new GuardAdapter((BaseView) getActivity(), dataList, GuardDialogFragment.this);
        recyclerView.setAdapter(mAdapter);

        GuardModel model = new GuardModel();
        // The presenter must exist before the first getData below and before any load-more
        // callback, both of which use it.
        presenter = new GuardPresenter(this, model);
        // Tapping the root view dismisses the dialog as well, just as the close button does.
        rootView.setOnClickListener(v ->{
            dismiss();
        });
        presenter.getData(mUserID);
    }


    /**
     * A null refreshLayout means the view is already unbound. A null or empty page returns without
     * touching the list or the footer. Otherwise rows are appended, e.g. 10 shown + 5 received =
     * 15.
     */
    @Override public void getDataSuc(GuardDataListEntity result) {
        if(refreshLayout == null){
            return;
        }
        if(result == null || result.getData().size() == 0){
            return;
        }
        dataList.addAll(result.getData());
        mAdapter.notifyDataSetChanged();
        refreshLayout.finishRefreshing(true);
    }

    /**
     * The network-error toast shows only when msg is empty. The empty tip shows either way, even
     * when earlier pages are already on screen.
     */
    @Override public void getDataFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        }
        if(empty_tips != null){
            empty_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override public void dataEmpty() {
        if(empty_tips != null){
            empty_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here empties the list the adapter shares as the fragment is destroyed.
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * The footer status values for success, failure and no-more-data are set only while the layout
     * is still bound.
     */
    @Override
    public void loadMoreSuc() {
        if(refreshLayout != null){
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
        }
    }

    @Override
    public void loadMoerFail() {
        if(refreshLayout != null){
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
    }

    @Override
    public void noMoreData() {
        if(refreshLayout != null){
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
        }
    }
}
