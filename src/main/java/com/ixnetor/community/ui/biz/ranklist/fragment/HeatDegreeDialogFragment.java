/*
 * Shows a live room's heat ranking as a dialog. The dialog has a list of ranked entries, fetched
 * by one network request, and a bottom row for the current anchor built from the room result in
 * the arguments. newInstance puts uid, the anchor flag and the room result in the argument bundle,
 * and passes the base view, presenter and callback through setters. Inflating the view wires the
 * widgets and starts the request at once. Its subscriber fills the list, refreshes the bottom row
 * and pushes the new heat to the callback. Pending requests live in an RxManage created in
 * onCreate and released in onDestroy.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.entity.ranklist.HeatRankListItemEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.ranklist.adapter.HeatDegreeDialogAdapter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HeatDegreeDialogFragment extends DialogFragment {

	private RecyclerView				rcv_list;
	private HeatDegreeDialogAdapter		heatRankListAdapter;
	private TwinklingRefreshLayout		tk_refresh;
	private FrameLayout					fl_footview_container;
	private YzFooterView				footerView;
	private YzTextView					tv_heat_instruction, tv_empty_tips;
	/**
	 * The adapter is built over this list. A successful load hands the new rows to the adapter
	 * with setData, then points this field at those same rows.
	 */
	private List<HeatRankListItemEntity>	dataList	= new ArrayList<>();
	/**
	 * Stops getData from starting overlapping requests. It is set before the request and cleared
	 * only in the subscriber's onComplete.
	 */
	protected boolean					isGettingData;
	protected String					datakey		= "";
	private BaseView						mBaseView;
	private BaseLiveContract.BaseLivePresent	mPresent;
	private LiveContentTopCallBack		mTopCallBack;
	private RxManage					mManage;
	private String						uid;
	private boolean						mIsAnchor;
	private EnterRoomResult				mRoomResult;

	/**
	 * ----------------------------------------热度值Ui（自定义布局）
	 * **********************************************
	 */
	private View						rl_cur_anchor_heat;
	private YzImageView					yiv_heat_anchor_face, yiv_heat_anchor_level;
	private YzTextView					ytv_heat_rank, ytv_heat_anchor_name, ytv_heat_anchor_num, ytv_heat_anchor_score;

	/**
	 * The base view, presenter and callback are held only in fields. Uid, the anchor flag and the
	 * room result go into the argument bundle, which initAnchorItemData reads back.
	 */
	public static HeatDegreeDialogFragment newInstance(String uid, BaseView baseView, BaseLiveContract.BaseLivePresent present, boolean isAnchor, EnterRoomResult enterRoomResult, LiveContentTopCallBack liveContentTopCallBack) {
		HeatDegreeDialogFragment heatDegreeDialogFragment = new HeatDegreeDialogFragment();
		heatDegreeDialogFragment.setBaseView(baseView);
		heatDegreeDialogFragment.setPresent(present);
		heatDegreeDialogFragment.setCallBack(liveContentTopCallBack);
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		bundle.putBoolean("isAnchor", isAnchor);
		bundle.putParcelable("roomResult", enterRoomResult);
		heatDegreeDialogFragment.setArguments(bundle);
		return heatDegreeDialogFragment;

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.style_guiren_activity_dialog); // 或者设置在主题
		// Created here so it exists before onCreateView starts the first request.
		mManage = new RxManage();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View ll = inflater.inflate(R.layout.fragment_heat_degree_dialog, container, false);
		initView(ll);
		return ll;
	}


	private void initView(View rootView) {
		tv_empty_tips = (YzTextView) rootView.findViewById(R.id.tv_empty_tips);
		tk_refresh = (TwinklingRefreshLayout) rootView.findViewById(R.id.tk_refresh);
		rcv_list = (RecyclerView) rootView.findViewById(R.id.rcv_list);
		fl_footview_container = (FrameLayout) rootView.findViewById(R.id.fl_footview_container);
		tv_heat_instruction = (YzTextView) rootView.findViewById(R.id.ytv_heat_instruction);
		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getString(R.string.loading_list_tips));
		footerView.setNoMoreText(getString(R.string.no_more_tips));
		fl_footview_container.addView(footerView);

		// Wraps the instruction text in underline tags. Tapping it opens a web page.
		tv_heat_instruction.setText(Html.fromHtml("<u>" + getString(R.string.rank_heat_instruction) + "</u>"));
		// Pull-to-refresh and load-more are both off. The list is loaded once, and the standalone
		// footer view shows progress, the end of the list or failure.
		tk_refresh.setEnableRefresh(false);
		tk_refresh.setEnableLoadmore(false);
		rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rcv_list.addOnScrollListener(scrollListener);
		rcv_list.setVerticalScrollBarEnabled(false);
		heatRankListAdapter = new HeatDegreeDialogAdapter<>(getContext(), (List) dataList, mBaseView, true, this);
		rcv_list.setAdapter(heatRankListAdapter);
		initAnchorItemData(rootView);

		// A tap on the root view dismisses the dialog.
		RxView.clicks(rootView.findViewById(R.id.root_view)).subscribe(aVoid -> dismiss());
		RxView.clicks(tv_heat_instruction).subscribe(aVoid -> GoWebHelper.getInstance().goWebDefault(mBaseView, "https://live.example/dynamicpage/13.html", false));
		// Starts the only request. getData ignores a second call while one is in flight.
		getData();

	}

	private void initAnchorItemData(View rootView) {
		rl_cur_anchor_heat = rootView.findViewById(R.id.rl_cur_anchor_heat);
		ytv_heat_rank = (YzTextView) rootView.findViewById(R.id.ytv_heat_rank);
		yiv_heat_anchor_face = (YzImageView) rootView.findViewById(R.id.yiv_heat_anchor_face);
		ytv_heat_anchor_name = (YzTextView) rootView.findViewById(R.id.ytv_heat_anchor_name);
		yiv_heat_anchor_level = (YzImageView) rootView.findViewById(R.id.yiv_heat_anchor_level);
		ytv_heat_anchor_num = (YzTextView) rootView.findViewById(R.id.ytv_heat_anchor_num);
		ytv_heat_anchor_score = (YzTextView) rootView.findViewById(R.id.ytv_heat_anchor_score);
		// Without arguments the anchor row is made invisible. With them, the row is filled from
		// the room result and updated later by updateButtomAnchorView.
		Bundle bundle = getArguments();
		if (bundle != null) {
			uid = bundle.getString("uid");
			mIsAnchor = bundle.getBoolean("isAnchor");
			mRoomResult = bundle.getParcelable("roomResult");
			// 获取上榜位置
			ytv_heat_rank.setText("");
			// 加载头像
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(mRoomResult.face), yiv_heat_anchor_face, R.mipmap.default_place_holder_circle);
			ytv_heat_anchor_name.setText(mRoomResult.nickname);
			// 等级,等级颜色
			LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(mRoomResult.level, ytv_heat_anchor_name, false);
			LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(mRoomResult.level, yiv_heat_anchor_level);
			ytv_heat_anchor_num.setText(mRoomResult.num + "");
			// The score is filled only when the room result carries a heat result; otherwise it
			// waits for the list response.
			if (mRoomResult.hotResult != null)
				ytv_heat_anchor_score.setText(mRoomResult.hotResult.score + ""); // 热度值
			// Only viewers get the name card on tap, and fast double taps are dropped. When the
			// anchor taps, nothing happens. The uid string is parsed as an integer for the
			// request.
			rl_cur_anchor_heat.setOnClickListener(v -> {
				if (!mIsAnchor) {
					// 点击主播弹出该主播名片
					if (!ClickUtil.isFastDoubleClick()) {
						mPresent.requestRoomInfoAndShowNameCard(Integer.valueOf(uid), false);
					}
				}
			});
		} else {
			rl_cur_anchor_heat.setVisibility(View.INVISIBLE);
		}
	}


	private void getData() {
		if (!isGettingData) {
			footerView.showGettingData();
			isGettingData = true;
			requestData();
		}
	}

	/**
	 * Pauses Glide image loading while the list is dragged or settling, and resumes it once
	 * scrolling stops.
	 */
	private RecyclerView.OnScrollListener	scrollListener	= new RecyclerView.OnScrollListener() {
														@Override
														public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
															if (newState == RecyclerView.SCROLL_STATE_IDLE) {
																Glide.with(getContext()).resumeRequests();
															} else {
																Glide.with(getContext()).pauseRequests();
															}
														}
													};

	public void requestData() {
		// When no uid was passed, falls back to the logged-in account's uid.
		if (StringUtils.isEmpty(uid)) {
			uid = AccountInfoUtils.getCurrentUid();
		}
		Subscription subscription = HttpUtils.getHeatRankList(uid).subscribeUiHttpRequest(new HeatDegreeListSubscriber());
		// Keeping the subscription in mManage lets onDestroy cancel it if the dialog goes away
		// mid-request.
		mManage.add(subscription);
	}

	private class HeatDegreeListSubscriber extends RxCallbackSubscriber<HeatRankListBean> {
		@Override
		public void onSuccess(HeatRankListBean result) {
			// When the response reports no data, no view changes and the footer keeps its loading
			// text.
			if (result.httpRequestHasData()) {
				tv_empty_tips.setVisibility(View.INVISIBLE);
				// An empty list only switches the footer to its no-more text. A non-empty list
				// hides the footer, fills the adapter, and sends the returned heat to both the
				// callback and the bottom row.
				if (result.ranklist == null || result.ranklist.size() == 0) {
					footerView.showNoMore();
				} else {
					fl_footview_container.setVisibility(View.INVISIBLE);
					heatRankListAdapter.setData(mIsAnchor, result.ranklist);
					dataList = result.ranklist;
					mTopCallBack.updateHeatResult(result.hotResult);
					updateButtomAnchorView(result.hotResult);
				}
			}
		}

		@Override
		public void onFailed(int code, String msg) {
			// These two codes are handled as an empty ranking: the footer is hidden and the empty
			// tip shown, with no toast. Any other code toasts the message and marks the footer as
			// failed.
			if (code == -7002 || code == -7001) {
				fl_footview_container.setVisibility(View.INVISIBLE);
				tv_empty_tips.setVisibility(View.VISIBLE);
			} else {
				YzToastUtils.showFailed(code, msg);
				footerView.showGetDataFail();
			}
		}


		@Override
		public void onException(Throwable throwable) {
			footerView.showGetDataFail();
			YzToastUtils.showNetWorkError();
		}


		@Override
		public void onComplete() {
			// Clears the guard so a later getData call can request again.
			isGettingData = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mManage.unsubscribe();
	}

	public void setBaseView(BaseView baseView) {
		mBaseView = baseView;
	}

	public void setPresent(BaseLiveContract.BaseLivePresent present) {
		mPresent = present;
	}

	public void setCallBack(LiveContentTopCallBack callBack) {
		mTopCallBack = callBack;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Widens the window to match the parent while keeping its current height. The
		// mHasInitFullScreen flag makes this run once per fragment instance.
		Dialog dialog = getDialog();
		if (dialog != null && !mHasInitFullScreen) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = dialog.getWindow().getAttributes().height;
			dialog.getWindow().setLayout(width, height);
			mHasInitFullScreen = true;
		}
		// super.onStart shows the dialog. A dialog hidden through manualSetDiaLogState is
		// therefore hidden again here, so it stays hidden across a stop and start.
		if (mIsDialogHidden) {
			dialog.hide();
		}
	}

	private boolean	mHasInitFullScreen;
	private boolean	mIsDialogHidden;

	/**
	 * true shows and false hides the existing dialog without dismissing it, and the choice is
	 * recorded for onStart. Nothing happens before the dialog exists.
	 */
	public void manualSetDiaLogState(boolean toShowOrHide) {
		Dialog dialog = getDialog();
		if (dialog != null) {
			if (toShowOrHide) {
				dialog.show();
				mIsDialogHidden = false;
			} else {
				dialog.hide();
				mIsDialogHidden = true;
			}
		}
	}

	/**
	 * 更改底部热度值UI
	 */
	private void updateButtomAnchorView(HeatRank heatRank) {
		// A rank of zero or below shows nothing, 1 to 99 shows the number, and 100 or more shows
		// "99+". For example, rank 150 becomes "99+", and the label's right margin is reduced by 6
		// dp for the wider text.
		if (heatRank.rank <= 0) {
			ytv_heat_rank.setText("");
		} else {
			if (heatRank.rank < 100) {
				ytv_heat_rank.setText(heatRank.rank + "");
			} else {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ytv_heat_rank.getLayoutParams();
				params.rightMargin -= DensityUtil.dip2px(getActivity(), 6);
				ytv_heat_rank.setLayoutParams(params);
				ytv_heat_rank.setText("99+");
			}
		}
		// 热度值
		ytv_heat_anchor_score.setText(heatRank.score + "");
		// 上次请求结果
		mRoomResult.hotResult = heatRank;
	}

	/**
	 * The null check skips the update when called before the views are bound.
	 */
	public void updateAnchorCircusNum(int num) {
		if (ytv_heat_anchor_num != null) {
			ytv_heat_anchor_num.setText(num + "");
		}
	}

	/**
	 * Receives the heat returned with each successful list load.
	 */
	public interface LiveContentTopCallBack {
		void updateHeatResult(HeatRank heatRank);
	}
}
