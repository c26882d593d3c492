/*
 * Shows the current user's level progress and a paged online level ranking, with a toggle between
 * the full ranking and a list built around the user's own rank. The base fragment supplies the
 * binding and the presenter; initView caches views, sets the adapter over mDataList, draws the
 * user's face, and requests data. Page 1 results fill the header through intitViewData and replace
 * the list, and later pages append. Tapping the rank area flips the presenter's own-rank mode and
 * fetches again, and getMyRankSuc or inCurrentList then mark and scroll to the user's row. The
 * loadMoreSuc, loadMoreFail and noMoreData callbacks set the footer status.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOnlineLevelRankLayoutBinding;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.adapter.OnLineLevelRankIAdapter;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;
import com.ixnetor.community.ui.biz.zone.model.OnLineLevelRankModel;
import com.ixnetor.community.ui.biz.zone.presenter.OnLineLevelRankPresenter;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.UpdateLevelView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLevelRankFragment extends YzBaseFragment<FragmentOnlineLevelRankLayoutBinding, OnLineLevelRankModel, OnLineLevelRankPresenter>
        implements OnLineLevelRankContract.View {
    private UpdateLevelView updateLevelView;
    private YzTextView myRank;
    private YzTextView rankDesc;
    private LinearLayout myRankLayout;
    private RecyclerView recyclerView;
    private YzImageView mHeaderImageView;
    private TwinklingRefreshLayout refreshLayout;
    private OnLineLevelRankIAdapter mAdapter;
    private List<OnLineLevelRankEntity.RanklistEntity> mDataList = new ArrayList<>();
    private YZTitleBar yz_title_bar;
    /**
     * Time of the last accepted tap on the rank area, used to ignore taps that come within one
     * second.
     */
    private long mLastClickTime = 0;
    private RichBgWithIconView richBgWithIconView;

    @Override protected int getLayoutId() {
        return R.layout.fragment_online_level_rank_layout;
    }

    @Override protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        richBgWithIconView = binding.myLevelRankHead;
        mHeaderImageView = binding.myHeadIv;
        updateLevelView = binding.updateLevelView;
        myRank = binding.rankCountTv;
        rankDesc = binding.rankContent;
        myRankLayout = binding.myRankLayout;
        yz_title_bar = binding.yzTitleBar;
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerview;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OnLineLevelRankIAdapter(mDataList, getContext(), this);
        recyclerView.setAdapter(mAdapter);
        // Both the header background and the face image come from AccountInfoUtils' current user,
        // so a logged-in user is required here.
        richBgWithIconView.setFaceBgAndLevelIconByLevel(AccountInfoUtils.getCurrentUser().level);
        ImageLoaderHelper.getInstance()
                         .showFixImage(UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face), mHeaderImageView, 200, 200, -1);
        yz_title_bar.getLeftView().setOnClickListener(v -> finish());
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setEnableLoadmore(true);//开启上拉加载功能
        // With refresh off, only load-more reaches the presenter; onRefresh's presenter.refresh
        // runs only if refresh is enabled again.
        refreshLayout.setEnableRefresh(false);
        YzFooterView footerView = new YzFooterView(getContext());
        footerView.setFooterText(getString(R.string.loading_data), getString(R.string.no_more_data));
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData();
            }
        });
        // First request; when the presenter reports page 1, the result goes through the branch of
        // getOnLineLevelDataSuc that replaces the list.
        presenter.getData();
    }

    /**
     * Fills the level bar from last, current and next exp. Only ranks 1 to 9999 show a number and
     * get a click listener, which every page-1 load sets anew; a rank of 0 or above 9999 shows the
     * not-in-rank text and leaves the area without a new listener.
     */
    private void intitViewData(OnLineLevelRankEntity result) {
        //刷新lev等级头部数据
        updateLevelView.setCurrentLevel(result.getMylev());
        updateLevelView.setNextHour(result.getHour());
        updateLevelView.setLevelBarProgress(result.getLastexp(), result.getCurexp(), result.getNextexp());

        if (result.getMyrank() != 0 && result.getMyrank() <= 9999) {
            rankDesc.setText(getString(R.string.my_rank));
            myRank.setText(result.getMyrank() + "");
            myRankLayout.setOnClickListener(v -> {
                // Debounce: for taps at 0 ms and 800 ms only the first counts, because 800 is not
                // above 1000.
                if (System.currentTimeMillis() - mLastClickTime > 1 * 1000) {
                    mLastClickTime = System.currentTimeMillis();
                    // The label text holds the mode. If it still reads my_rank, the full list is
                    // showing, so the tap enters own-rank mode and hides the number. Otherwise it
                    // goes back to full mode and resets the page to 1, so the next result takes
                    // the page-1 replace path.
                    if (rankDesc.getText().toString().equals(getString(R.string.my_rank))) {
                        rankDesc.setText(getString(R.string.all_rank));
                        myRank.setVisibility(View.GONE);
                        presenter.setMyRank(true);
                    } else {
                        presenter.setmPage(1);
                        presenter.setMyRank(false);
                        rankDesc.setText(getString(R.string.my_rank));
                        myRank.setVisibility(View.VISIBLE);
                    }
                    presenter.getData();
                }
            });
        } else {
            myRank.setText(getString(R.string.not_in_rank));
        }
    }

    /**
     * Marks the user's row in the rows already loaded, then scrolls to one past that index.
     */
    @Override public void inCurrentList() {
        int position = presenter.findSelfRankPosition(mDataList);
        mAdapter.setmRankPosition(position);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position + 1);
    }


    /**
     * Replaces the whole list with the ranking around the user, then marks and scrolls to the
     * user's row as inCurrentList does.
     */
    @Override public void getMyRankSuc(MyOnLineRankEntity result) {
        mDataList.clear();
        mDataList.addAll(result.getRanklist());
        int position = presenter.findSelfRankPosition(mDataList);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmRankPosition(position);
        recyclerView.smoothScrollToPosition(position + 1);
    }

    /**
     * Shows a generic failure toast when msg is empty, otherwise msg itself.
     */
    @Override public void getMyRankFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.show(getString(R.string.get_data_fail));
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override public void getOnLineLevelDataSuc(OnLineLevelRankEntity result) {
        // Ranks are 1-based and adapter positions 0-based, so rank 5 marks index 4, and an
        // unranked 0 gives -1. Page 1 also refreshes the header, replaces the list and scrolls to
        // the top; any other page just appends.
        if (1 == presenter.getmPage()) {
            mAdapter.setmRankPosition(result.getMyrank() - 1);
            intitViewData(result);
            mDataList.clear();
            mDataList.addAll(result.getRanklist());
            mAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        } else {
            mDataList.addAll(result.getRanklist());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the network-error toast when msg is empty, otherwise msg itself.
     */
    @Override public void getOnLineLevelDataFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    /**
     * Unlike the dialog's callbacks, these three do not check refreshLayout for null before
     * finishing the footer.
     */
    @Override public void loadMoreSuc() {
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override public void loadMoreFail() {
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override public void noMoreData() {
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }
}
