/*
 * Full-screen dialog that lists share rank entries for a user, loaded page by page from
 * HttpUtils.getShareRankList. The list sits in a RecyclerView with a load-more footer and no
 * pull-to-refresh. The user id comes from the arguments set by newInstance, and the current
 * account is used when it is empty. isGettingData guards getData so only one request runs at a
 * time. The subscriber appends each non-empty page, advances currentPage and clears the flag in
 * onComplete. manualSetDiaLogState can hide and reshow the dialog without dismissing it.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.adapter.SpreadDialogAdapter;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.entity.ranklist.RankListShareBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareSpreadDialogFragment extends DialogFragment {


    private CommonEmptyView              common_empty_view;
    private TwinklingRefreshLayout       tk_refresh;
    private RecyclerView                 rcv_list;
    private boolean               mHasInitFullScreen;
    protected boolean isGettingData;
    protected int     currentPage;

    /**
     * The adapter is built with this same list instance, so addAll followed by
     * notifyDataSetChanged updates what is shown.
     */
    private List<RankListEntity>       dataList    = new ArrayList<>();
    private SpreadDialogAdapter rankAdapter;
    private BaseView                   mBaseView;
    private boolean                    mIsDialogHidden;
    private YzFooterView     footerView;
    private String           uid;
    /**
     * Pauses Glide image loads while the list scrolls and resumes them when it settles.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getContext()).resumeRequests();
            } else {
                Glide.with(getContext()).pauseRequests();
            }
        }
    };

    /**
     * Only the uid goes into the arguments bundle; the base view is set directly on the field.
     */
    public static ShareSpreadDialogFragment newInstance(String uid, BaseView baseView) {
        ShareSpreadDialogFragment newFragment = new ShareSpreadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        newFragment.setArguments(bundle);
        newFragment.setBaseView(baseView);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.style_guiren_activity_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_spread_share_dialog, container, false);

        initView(layout);

        return layout;
    }

    /**
     * Called from onCreateView, so the inflated layout is ready. It ends by requesting the first
     * page.
     */
    private void initView(View layout) {
        common_empty_view = (CommonEmptyView) layout.findViewById(R.id.common_empty_view);
        common_empty_view.setEmptyTipsColor(ContextCompat.getColor(getContext(), R.color.white));
        common_empty_view.setEmptyTip(getString(R.string.share_rank_list_empty));
        tk_refresh = (TwinklingRefreshLayout) layout.findViewById(R.id.tk_refresh);
        rcv_list = (RecyclerView) layout.findViewById(R.id.rcv_list);
        tk_refresh.setEnableRefresh(false);
        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getString(R.string.loading_list_tips));
        footerView.setNoMoreText(getString(R.string.no_more_tips));
        tk_refresh.setBottomView(footerView);
        tk_refresh.setOnRefreshListener(refreshListenerAdapter);
        tk_refresh.setEnableRefresh(false);
        rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_list.addOnScrollListener(scrollListener);
        rcv_list.setVerticalScrollBarEnabled(false);
        rankAdapter = new SpreadDialogAdapter(getContext(), dataList, mBaseView, this);
        rcv_list.setAdapter(rankAdapter);

        // A click anywhere on the root view dismisses the dialog.
        RxView.clicks(layout.findViewById(R.id.root_view))
                .subscribe(aVoid -> {
                    dismiss();
                });


        getData();
    }


    /**
     * 获取列表数据
     */
    private void getData() {
        // A further load-more is ignored while a request is in flight. onComplete clears the flag.
        if (!isGettingData) {
            footerView.showGettingData();
            isGettingData = true;
            requestData();
        }
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // The uid is re-read from the arguments on every request.
        if (getArguments() != null)
            uid = getArguments().getString("uid");

        if (StringUtils.isEmpty(uid)) uid = AccountInfoUtils.getCurrentUid();

        // currentPage counts loaded pages and starts at 0, so the first request asks for page 1.
        // After two non-empty pages currentPage is 2 and the next request asks for page 3.
        int page = currentPage + 1;

        HttpUtils.getShareRankList(uid, page)
                .subscribeUiHttpRequest(new ShareSpreadListSubscriber());
    }

    public void setBaseView(BaseView baseView) {
        mBaseView = baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // 只设置一次全屏尺寸
        if (dialog != null && !mHasInitFullScreen) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            mHasInitFullScreen = true;
        }
        // 保持手动隐藏的状态
        if (mIsDialogHidden) {
            // A hidden state set by manualSetDiaLogState(false) is applied again here, because
            // starting the dialog fragment shows the dialog.
            dialog.hide();
        }
    }

    /**
     * true shows the dialog and false hides it without dismissing. Nothing changes while there is
     * no dialog.
     */
    public void manualSetDiaLogState(boolean b) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (b) {
                dialog.show();
                mIsDialogHidden = false;
            } else {
                dialog.hide();
                mIsDialogHidden = true;
            }
        }
    }


    /**
     * Load-more from the footer goes through getData, so it shares the in-flight guard.
     */
    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            getData();
        }
    };


    private class ShareSpreadListSubscriber extends RxCallbackSubscriber<RankListShareBean> {
        @Override
        public void onSuccess(RankListShareBean result) {

            // Only responses that report data are handled. An empty page marks the footer as
            // having no more data and leaves currentPage unchanged.
            if (result.httpRequestHasData()) {
                common_empty_view.setVisibility(View.INVISIBLE);
                if (result.data == null || result.data.size() == 0) {
                    tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
                    return;
                }
                tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
                currentPage++;
                dataList.addAll(result.data);
                rankAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            // These two codes show the empty view instead of a toast. The footer is finished as a
            // failed load.
            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            if (errorCode == -7002 || errorCode == -7001) {
                common_empty_view.setVisibility(View.VISIBLE);
            } else {
                YzToastUtils.showFailed(errorCode, errorMsg);
            }
        }

        @Override
        public void onException(Throwable throwable) {
            // An exception finishes the footer as failed and shows a network error toast.
            // currentPage is unchanged, so the next load-more asks for the same page.
            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            YzToastUtils.showNetWorkError();
        }

        @Override
        public void onComplete() {
            // Clearing the guard lets the next getData start a new request.
            isGettingData = false;
        }

    }
}
