/*
 * Shows, in a full-width dialog, a paged ranking list for a uid, with tabs that choose the list
 * type. A tab click maps the tab position to a type through typeMap, resets paging and bumps
 * requestSeq, then calls getData. Load-more also calls getData, which starts at most one request
 * at a time, for page currentPage + 1. Each request gets a new GuirenListSubscriber that remembers
 * the requestSeq current at that moment and ignores its callbacks once that value has moved on.
 * Current responses append to dataList, which the adapter shares, and clear isGettingData on
 * completion. manualSetDiaLogState hides or shows the dialog, and onStart keeps it hidden across
 * restarts.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.adapter.GuirenRankListAdapter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贵人列表的窗口
 */

public class GuirenDialogFragment extends DialogFragment {
    private YzFooterView footerView;//加载更多

    private YzTextView tv_guiren_empty_tips;
    /**
     * Public, and read from the "clickToDismiss" argument in initData.
     */
    public boolean clickToDismiss;
    private TwinklingRefreshLayout tk_refresh;
    private RankListTabView rank_list_tabview;
    private RecyclerView rcv_list;
    private GuirenRankListAdapter guirenRankListAdapter;
    /**
     * The same list instance is handed to the adapter, so changes here appear only after an
     * adapter notify call.
     */
    private List<RankListEntity> dataList = new ArrayList<>();
    /**
     * Passed to the adapter in initView, so it must be set before the view is created; newInstance
     * does this.
     */
    private BaseView mBaseView;
    private String uid;
    /**
     * 列表的数据标识,变化时重新加载列表
     */
    protected String datakey = "";
    /**
     * Type sent with each request; it starts at 1, the value typeMap gives for tab position 0.
     */
    private int type = 1;
    /**
     * Maps tab position to request type: 0 to 1, 1 to 2, 2 to 0.
     */
    private Map<Integer, Integer> typeMap = new HashMap<>();
    private boolean isFromZone = false;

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
     * True from getData until the current request's onComplete, or until a tab switch resets it.
     */
    protected boolean isGettingData;// 是否正在请求数据

    /**
     * Incremented on every tab switch, so responses to requests made before the switch are ignored.
     */
    private int requestSeq;

    /**
     * 当前页数,第一次为零 每加载一次 加一
     */
    protected int currentPage;

    /**
     * The uid and both flags travel in the arguments bundle, while the BaseView is set directly on
     * the instance.
     */
    public static GuirenDialogFragment newInstance(String uid, boolean clickToDismiss, boolean isFromZone, BaseView mBaseView) {
        GuirenDialogFragment newFragment = new GuirenDialogFragment();
        newFragment.setBaseView(mBaseView);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("isFromZone", isFromZone);
        bundle.putBoolean("clickToDismiss", clickToDismiss);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    //加载更多
    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            // Load-more goes through getData, so it does nothing while a request is pending.
            getData();
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_guiren_activity_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        tv_guiren_empty_tips = (YzTextView) view.findViewById(R.id.tv_empty_tips);
        tk_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.tk_refresh);
        rank_list_tabview = (RankListTabView) view.findViewById(R.id.rank_list_tabview);
        rcv_list = (RecyclerView) view.findViewById(R.id.rcv_list);

        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getString(R.string.loading_list_tips));
        footerView.setNoMoreText(getString(R.string.no_more_tips));
        tk_refresh.setBottomView(footerView);
        tk_refresh.setOnRefreshListener(refreshListenerAdapter);
        // Pull-to-refresh is off; new pages come only from load-more and tab clicks.
        tk_refresh.setEnableRefresh(false);
        tk_refresh.setEnableLoadmore(true);
        rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_list.addOnScrollListener(scrollListener);
        rcv_list.setVerticalScrollBarEnabled(false);
        guirenRankListAdapter = new GuirenRankListAdapter(this, dataList, mBaseView);
        rcv_list.setAdapter(guirenRankListAdapter);
        /*点击外部区域关闭窗口*/
        RxView.clicks(view.findViewById(R.id.root_view)).subscribe(avoid -> {
            dismiss();
        });
        // The empty subscription makes the inner panel clickable, so taps inside it are consumed
        // there instead of reaching root_view and dismissing the dialog.
        RxView.clicks(view.findViewById(R.id.linear_guiren_layout)).subscribe();

        // Events are wired before initData so the tab listener is in place when initData selects a
        // tab.
        initEvent();
        initData();
    }

    private void initData() {
        typeMap.clear();
        typeMap.put(0, 1);
        typeMap.put(1, 2);
        typeMap.put(2, 0);
        if (getArguments() != null) {
            clickToDismiss = getArguments().getBoolean("clickToDismiss");
            isFromZone = getArguments().getBoolean("isFromZone");
        }
        // When opened from the zone, the third tab is selected instead of fetching directly;
        // otherwise page 1 of type 1 is requested at once.
        if (isFromZone) {
            rank_list_tabview.selectTabView(2);
        } else {
            getData();
        }

    }

    private void initEvent() {
        rank_list_tabview.setTabOnClickListener(new RankListTabView.TabOnClickListener() {
            @Override
            public void onTable(int position) {
                // Only positions 0 to 2 have entries; any other position gives null, which throws
                // when unboxed.
                type = typeMap.get(position);
                // The reset comes first so getData's guard passes even while a request for the
                // previous tab is still pending.
                revertData();
                getData();
            }
        });
    }

    /**
     * The adapter is not notified here; the cleared list shows on the next success for page 1 or
     * on a failure, since both refresh the whole adapter.
     */
    private void revertData() {
        currentPage = 0;
        isGettingData = false;
        requestSeq++;
        dataList.clear();
    }


    private void getData() {
        if (!isGettingData) {
            footerView.showGettingData();
            isGettingData = true;
            requestData();
        }

    }

    private void requestData() {
        // The uid is read again on every request, and an empty one falls back to the current
        // account's uid.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        if (StringUtils.isEmpty(uid)) {
            uid = AccountInfoUtils.getCurrentUid();
        }
        // Requests the page after the last loaded one: with currentPage 0 this asks for page 1.
        HttpUtils.getProtectedRankList(uid, currentPage + 1, type).subscribeUiHttpRequest(new GuirenListSubscriber());
    }


    public void setBaseView(BaseView mBaseView) {
        this.mBaseView = mBaseView;
    }


    /**
     * Ensures the width is changed only on the first onStart.
     */
    private boolean mHasInitFullScreen;
    private boolean mIsDialogHidden;

    @Override
    public void onStart() {
        super.onStart();
        /**
         *设置Dialog宽度全屏
         */
        Dialog dialog = getDialog();
        if (null != dialog && !mHasInitFullScreen) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only the width becomes full; the window's current height is kept.
            int height = dialog.getWindow().getAttributes().height;
            dialog.getWindow().setLayout(width, height);
            mHasInitFullScreen = true;
        }
        // DialogFragment.onStart shows the dialog, so a dialog hidden through manualSetDiaLogState
        // is hidden again here.
        if (mIsDialogHidden) {
            dialog.hide();
        }
    }

    /**
     * Does nothing before the dialog exists; the hidden state is remembered for onStart.
     */
    public void manualSetDiaLogState(boolean toShow) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (toShow) {
                dialog.show();
                mIsDialogHidden = false;
            } else {
                dialog.hide();
                mIsDialogHidden = true;
            }
        }
    }

    class GuirenListSubscriber extends RxCallbackSubscriber<OnLineRankListBean> {
        /**
         * Taken when the subscriber is built in requestData, so it identifies the tab state at
         * request time.
         */
        private final int seq = requestSeq;

        @Override
        public void onSuccess(OnLineRankListBean result) {
            if (seq != requestSeq) {
                return;
            }
            // Responses without data change neither the list nor the footer.
            if (result.httpRequestHasData()) {
                tv_guiren_empty_tips.setVisibility(View.INVISIBLE);
                if (result.ranklist != null && result.ranklist.size() != 0) {
                    tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
                    // An empty or matching datakey appends the page; any other key restarts the
                    // list from this page. For example, with key a and three pages loaded, a
                    // response keyed b replaces dataList and sets currentPage to 1.
                    if (StringUtils.isEmpty(datakey) || datakey.equals(result.datakey)) {
                        int oldCount = guirenRankListAdapter.getItemCount();
                        currentPage++;
                        dataList.addAll(result.ranklist);
                        // The first page refreshes everything, while later pages insert only the
                        // new rows; for example, 20 rows followed by 20 more gives
                        // notifyItemRangeInserted(20, 20).
                        if (currentPage == 1) {
                            guirenRankListAdapter.startNotifyDataSetChanged();
                        } else {
                            guirenRankListAdapter.notifyItemRangeInserted(oldCount, guirenRankListAdapter.getItemCount() - oldCount);
                        }
                    } else {
                        dataList.clear();
                        dataList.addAll(result.ranklist);
                        currentPage = 1;
                        guirenRankListAdapter.startNotifyDataSetChanged();
                    }
                    // Stored after each non-empty page so the next page is compared against it.
                    datakey = result.datakey;
                } else {
                    // An empty page ends paging, and currentPage stays where it was.
                    tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
                }
            }

        }

        @Override
        public void onFailed(int code, String msg) {
            if (seq != requestSeq) {
                return;
            }
            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            // The whole list is redrawn, which also shows a list that was cleared by a tab switch.
            guirenRankListAdapter.startNotifyDataSetChanged();
            // These two codes show the empty tips instead of a toast.
            if (code == -7002 || code == -7001) {
                tv_guiren_empty_tips.setVisibility(View.VISIBLE);
                return;
            }
            YzToastUtils.showFailed(code, msg);
        }

        @Override
        public void onException(Throwable e) {
            if (seq != requestSeq) {
                return;
            }
            // Unlike onFailed, this path does not redraw the list.
            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            YzToastUtils.showNetWorkError();
        }

        @Override
        public void onComplete() {

            // A stale completion must not clear the flag, or a newer request still in flight would
            // stop guarding against duplicate requests.
            if (seq != requestSeq) {
                return;
            }
            isGettingData = false;
        }
    }


}
