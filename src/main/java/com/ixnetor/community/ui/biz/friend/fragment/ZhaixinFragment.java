/*
 * Shows the list of recent conversations and acts as the view for a presenter that loads and
 * deletes them. It sets up a recycler view with a built header, an adapter and a pull-to-refresh
 * layout, and a refresh asks the presenter to reload. Results come back through onLoadDataResult
 * and onDeleteRecentResult. Tapping a row opens a screen chosen by the row's chatType, and a swipe
 * exposes a delete action. Bus events are registered in initView and unregistered in onDestroy,
 * and network events switch the header between a divider line and a no-network bar.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZhaiXinBinding;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaixinAdapter;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;
import com.ixnetor.community.ui.biz.friend.model.ZhaixinModel;
import com.ixnetor.community.ui.biz.friend.presenter.ZhaixinPresenter;
import com.ixnetor.community.ui.biz.other.fragment.RecommendAnchorFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.community.util.DeletFriendListUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ZhaixinFragment extends YzBaseFragment<FragmentZhaiXinBinding, ZhaixinModel, ZhaixinPresenter>
		implements ZhaixinContract.View {
	private ZhaixinAdapter mAdapter;
	/**
	 * Header built by constructHeaderView. Child 0 is the divider and child 1 the no-network bar,
	 * and onEventNetworkEvent depends on that order.
	 */
	private ViewGroup mHeadView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zhai_xin;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		registerEventBus();
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		mHeadView = constructHeaderView();
		binding.recyclerView.setHeadView(mHeadView);
		binding.recyclerView.setItemAnimator(null);
		binding.recyclerView.setEnableDrag(true);
		mAdapter = new ZhaixinAdapter(activity,binding.recyclerView);
		binding.recyclerView.setAdapter(mAdapter);
		binding.emptyView.setEmptyTip(getString(R.string.not_receive_msg));
		binding.tkRefresh.setHeaderView(new YzHeaderView(activity));
		// Load-more is off, so the layout only ever triggers full refreshes.
		binding.tkRefresh.setEnableLoadmore(false);

		binding.tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				presenter.loadData();
				// Refreshing is ended right after the load is requested, without waiting for
				// onLoadDataResult.
				binding.tkRefresh.finishRefreshing(true);
			}
		});

		mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The item is cast to RecentChat, and its chatType picks the destination. Types
				// not listed do nothing. For example, types 14 and 15 both open
				// YzGuanFangFragment, which receives the type.
				final RecentChat recentChat = (RecentChat) mAdapter.getItem(position);
				// 按会话类型打开对应页面
				switch (recentChat.chatType) {
					case 0:
						// One-to-one chats pass the target id together with whether
						// DeletFriendListUtils marks it for deletion.
						SingleChatFragment.start(ZhaixinFragment.this, recentChat.targetId, DeletFriendListUtils.getInstance().isToBeDeletFriend(recentChat.targetId));
						break;
					case 10:
						startFragment(ZhaiyouApplyFragment.class);
						break;
					case 14:
					case 15:
						YzGuanFangFragment.start(ZhaixinFragment.this, recentChat.chatType);
						break;
					case 18:
						startFragment(GiftNewsFragment.class);
						break;
					case 21:
						KeFuFragment.start(ZhaixinFragment.this, recentChat.targetId);
						break;
					case 20:
						startFragment(YzNotificationFragment.class);
						break;
					case 106:
						startFragment(RecommendAnchorFragment.class);
						break;
				}
			}
		});

		mAdapter.setOnDeleteClickListener(new ZhaixinAdapter.onDeleteItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The swiped row is closed before the delete request. The empty check that follows
				// reads the adapter count as it stands right after that request.
				binding.recyclerView.hideRight();
				presenter.deleteRecent(position);
				if (mAdapter.getItemCount() == 0) {
					binding.emptyView.setVisibility(View.VISIBLE);
				}
			}
		});
		// 1: 有网络, 3: 无网络
		onEventNetworkEvent(new NetworkEvent(SystemTool.isNetAvailable(getContext()) ? 1 : 3));
	}

	/**
	 * Unregisters from the event bus after the base class has been destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
	}

	@Override
	public void onLoadDataResult(boolean success, List<RecentChat> recentChats) {
		// A successful, non-empty result hides the empty view, and failure or an empty list shows
		// it. Both branches pass recentChats to the adapter and redraw.
		if (success && CollectionUtils.isNotEmpty(recentChats)) {
			LogUtils.debug("寨信取得数据..");
			binding.emptyView.setVisibility(View.GONE);
			mAdapter.setData(recentChats);
			mAdapter.notifyDataSetChanged();
		} else {
			binding.emptyView.setVisibility(View.VISIBLE);
			mAdapter.setData(recentChats);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDeleteRecentResult(boolean success, int position) {
		// On failure the list is left as it was.
		if (success) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private LinearLayout constructHeaderView() {
		// A vertical, centred container that holds the two header rows in a fixed order.
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		// 分割线 ||- 0
		linearLayout.addView(constructHeaderFirstChildView());
		// 无网络提示条 ||- 1
		linearLayout.addView(constructHeaderSecondChildView());
		return linearLayout;
	}

	private View constructHeaderFirstChildView() {
		LinearLayout linearLayoutLine = new LinearLayout(activity);
		linearLayoutLine.setOrientation(LinearLayout.VERTICAL);
		TextView lineView = new TextView(activity);
		lineView.setBackgroundColor(getResources().getColor(R.color.line_color));
		// The divider is a full-width TextView one pixel tall, coloured only by its background.
		ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		lineView.setLayoutParams(lineParams);
		linearLayoutLine.addView(lineView);
		return linearLayoutLine;
	}

	private View constructHeaderSecondChildView() {
		TextView tv = new TextView(activity);
		// The bar spans the screen width and is 40 dp tall with 10 dp side padding, all converted
		// to pixels for this device.
		tv.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(activity), DensityUtil.dip2px(activity, 40)));
		tv.setPadding(DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10), 0);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setBackgroundColor(Color.parseColor("#fbeeb9"));
		tv.setText(R.string.no_network);
		return tv;
	}


	/**
	 * initView also calls this directly with the current connectivity, so the header is set
	 * correctly before any event arrives.
	 */
	@Subscribe
	public void onEventNetworkEvent(NetworkEvent event) {
		// Type 3 hides the divider and shows the bar, and any other type does the reverse.
		if (event.networkType == 3) {
			mHeadView.getChildAt(0).setVisibility(View.GONE);
			mHeadView.getChildAt(1).setVisibility(View.VISIBLE);
		} else {
			mHeadView.getChildAt(0).setVisibility(View.VISIBLE);
			mHeadView.getChildAt(1).setVisibility(View.GONE);
		}
	}
}
