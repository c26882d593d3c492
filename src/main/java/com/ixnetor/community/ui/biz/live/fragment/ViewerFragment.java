/*
 * Runs the viewer side of a live room. It places a vertical pager of rooms and a close button
 * inside the base layout's root, then joins the room. The model, view and presenter are each
 * created once and then reused. onNewIntent compares the old room list and room with the new ones,
 * and checks whether the room was already exited. From that it does nothing, re-runs the full join
 * flow, or appends the new room to the existing slide list.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLiveBaseBinding;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.presenter.ViewerPresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.ui.widget.RoomVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewerFragment extends BaseLiveFragment {
	/**
	 * The three fields below are set lazily by the instance methods and kept across new intents,
	 * so the pager adapter and RoomSlideHelper keep pointing at the same objects.
	 */
	private ViewerPresentImpl mViewerPresentImpl;
	private ViewerViewImpl mViewerViewImpl;
	private ViewerModelImpl mViewerViewModelImpl;

	private List<Dialog> mHiddenDialog=new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		LogUtils.debug("ViewerFragment -> onCreate");
		super.onCreate(savedInstanceState);
	}

	/**
	 * The base class shows the dialog first; when this fragment is hidden, the dialog is dismissed
	 * straight away, so it never stays visible over a hidden fragment.
	 */
	@Override
	public void showDialog(Dialog dialog, int dialogType) {
		super.showDialog(dialog, dialogType);
		LogUtils.debug("ViewerFragment -> showDialog -> "+this.isHidden());
		if(this.isHidden()){
			dialog.dismiss();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtils.debug("ViewerFragment -> onHiddenChanged -> " + hidden);
		super.onHiddenChanged(hidden);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug("ViewerFragment -> onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtils.debug("ViewerFragment -> onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		LogUtils.debug("ViewerFragment -> onViewStateRestored");
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		LivePanelView livePanelView = new LivePanelView(getContext());
		// The presenter is cast to the base live contract here, while the adapter below takes the
		// concrete viewer presenter field.
		livePanelView.ready(view,(BaseLiveContract.BaseLivePresent) presenter,model);
		RoomVerticalViewPager verticalViewPager = new RoomVerticalViewPager(getContext());
		RoomVerticalPagerAdapter roomVerticalPagerAdapter = new RoomVerticalPagerAdapter(getContext(), mCopyList, verticalViewPager);
		roomVerticalPagerAdapter.ready(mViewerViewImpl,mViewerPresentImpl,(ViewerModelImpl) model);
		// This one value is given to RoomSlideHelper, to the adapter as the page that holds the
		// live panel, and to the pager as its current item, so all three agree on the starting
		// page.
		int pagerPos = 20000;
		RoomSlideHelper.getInstance().init(mViewerViewModelImpl,pagerPos);
		roomVerticalPagerAdapter.setCurrentLivePanelView(pagerPos,livePanelView);
		roomVerticalPagerAdapter.setVerticalPageSelectedListener(mViewerPresentImpl);
		mViewerViewImpl.initVerticalPagerAdapter(roomVerticalPagerAdapter);
		verticalViewPager.setAdapter(roomVerticalPagerAdapter);
		verticalViewPager.setOnPageChangeListener(roomVerticalPagerAdapter);
		verticalViewPager.setCurrentItem(pagerPos);
		ViewGroup.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(-1, -1);
		verticalViewPager.setLayoutParams(viewPagerParams);

		ImageView closeView = new ImageView(getContext());
		closeView.setImageResource(R.mipmap.viewer_list_close);
		int padding = DensityUtil.dip2px(getContext(), 8);
		closeView.setPadding(padding, padding, padding, padding);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(-2, -2);
		int margin = DensityUtil.dip2px(getContext(), 10);
		closeParams.gravity = Gravity.RIGHT;
		closeParams.rightMargin = margin;
		closeParams.topMargin = margin;
		closeView.setLayoutParams(closeParams);
		// Tapping the close image delegates to the view's close().
		closeView.setOnClickListener(v -> view.close());

		((FragmentLiveBaseBinding) binding).liveRoot.addView(verticalViewPager);
		((FragmentLiveBaseBinding) binding).liveRoot.addView(closeView);
		// The close view is handed to the view implementation so it can control it later.
		mViewerViewImpl.setCloseView(closeView);
		// Swiping is switched on only when the model allows list scrolling; in that case the
		// previous and next anchors' faces are preloaded for the neighbouring pages.
		if(mViewerViewModelImpl.canListScroll()){
			roomVerticalPagerAdapter.setScrollable(true);
			roomVerticalPagerAdapter.preloadOffscreenAnchorAvatar(mViewerViewModelImpl.getPreAnchorFaceUrl(),mViewerViewModelImpl.getNextAnchorFaceUrl());
		}else{
			roomVerticalPagerAdapter.setScrollable(false);
		}
		// The room is joined only after the pager and close view are attached to the root.
		presenter.JoinRoom();
	}

	@Override
	protected BaseLiveModelImpl instanceModel(int roomId, int liveType) {
		// On later calls the existing model is reset in place rather than replaced, so the object
		// earlier passed to RoomSlideHelper.init stays current.
		if (mViewerViewModelImpl == null) {
			mViewerViewModelImpl = new ViewerModelImpl(liveType, mRoomEntity, loadingBitmap, roomKey, mCopyList,mListPosition);
		} else {
			mViewerViewModelImpl.reset(liveType, mRoomEntity, loadingBitmap, roomKey, mCopyList,mListPosition);
		}
		return mViewerViewModelImpl;
	}

	@Override
	protected BaseLiveViewImpl instanceView(BaseView baseView) {
		if (mViewerViewImpl == null) {
			mViewerViewImpl = new ViewerViewImpl(baseView, this);
		}
		return mViewerViewImpl;
	}

	@Override
	public BaseLivePresentImpl instancePresent() {
		if (mViewerPresentImpl == null) {
			mViewerPresentImpl = new ViewerPresentImpl();
		}
		return mViewerPresentImpl;
	}

	@Override
	public void onNewIntent(Bundle extrasBundle) {
		super.onNewIntent(extrasBundle);
		handleNewIntent(extrasBundle);
	}

	/**
	 * mRoomEntity is first refreshed from the model, so preRoom is the room currently shown, not
	 * the one from the first intent. For example, with no previous list, the same room id, not yet
	 * exited and no new list, nothing happens. With a previous list, no new list, not exited and a
	 * different id, the new room is appended to the current list.
	 */
	private void handleNewIntent(Bundle bundle) {
		mRoomEntity=mViewerViewModelImpl.getRoomEntity();
		ArrayList<RoomLiveEntity> preList=mRoomList;
		ArrayList<RoomLiveEntity> curList=bundle.getParcelableArrayList("ROOM_LIST_CURRENT");
		RoomLiveEntity preRoom=mRoomEntity;
		RoomLiveEntity curRoom=bundle.getParcelable("ROOM_ENTITY");

		// A new intent without a room entity is ignored.
		if(curRoom==null){
			return;
		}
		// This is read before newIntentBefore, which may exit the room, so later branches act on
		// the state as it was when the intent arrived.
		boolean hasExitRoom=mViewerPresentImpl.hasExitedRoom();
		if(preList==null){
			if(preRoom.getRoomId()==curRoom.getRoomId() && !hasExitRoom && curList==null){//前列表为空，roomID还相同，我没有退出包厢，后列表是空的，什么都不做
				LogUtils.debug("liveDebug, onNewIntent -> 前列表为空，roomID还相同，什么都不做");
			}else{//前列表为空，roomID不同或已退出或后列表不为空，正常流程
				LogUtils.debug("liveDebug, onNewIntent -> 前列表为空，roomID不相同或已退出或后列表不为空");
				newIntentBefore();
				newIntentAction(bundle);
				mViewerViewImpl.roomListChange();
				newIntentAfter(hasExitRoom);
			}
		}else{
			if(curList==null){//前列表不为空，后列表为空
				if(hasExitRoom){//已经退出包厢，roomID无论相不相同都是正常流程
					LogUtils.debug("liveDebug, onNewIntent -> 前列表不为空，后列表为空，已经退出包厢");
					newIntentBefore();
					newIntentAction(bundle);
					mViewerViewImpl.roomListChange();
					newIntentAfter(true);
				}else{//没退出包厢，后列表为空
					if(preRoom.getRoomId()!=curRoom.getRoomId()){//roomId不同，前列表不为空，没退出，把新房间加入原来的列表
						LogUtils.debug("liveDebug, onNewIntent -> 前列表不为空，后列表为空，RoomId不同，动态增加原来的列表");
						// This branch skips newIntentAction, so the new extras are not merged into
						// the intent; only the room entity and loading bitmap are taken from the
						// bundle.
						newIntentBefore();
						mRoomEntity=curRoom;
						loadingBitmap=bundle.getParcelable("LOADING_BITMAP");
						mViewerViewImpl.setOnLoadingBitmap(loadingBitmap);
						RoomSlideHelper.getInstance().addRoom(curRoom);
						mViewerViewImpl.roomListChange();
						newIntentAfter(false);
					}else{//roomId相同，前列表不为空，没退出，后列表不存在，什么都不用动
						LogUtils.debug("liveDebug, onNewIntent -> 前列表不为空，后列表为空，未退出包厢，RoomId相同，什么都不做");
					}
				}
			}else{//前后列表均不为空，正常流程
				LogUtils.debug("liveDebug, onNewIntent -> 前后列表均不为空");
				newIntentBefore();
				newIntentAction(bundle);
				mViewerViewImpl.roomListChange();
				newIntentAfter(hasExitRoom);
			}
		}
	}

	private void newIntentBefore() {
		// The room is exited and the view reset only if the room is still joined; the presenter's
		// new-intent reset runs in every case.
		boolean leaveFragment = mViewerPresentImpl.hasExitedRoom();
		if (!leaveFragment) {
			mViewerPresentImpl.exitRoom(false);
			mViewerViewImpl.reset();
		}
		mViewerPresentImpl.resetOnNewIntent();
	}

	private void newIntentAction(Bundle bundle) {
		// New extras are merged into the fragment's existing intent and parsed again through
		// initExtra, so fields such as roomId reflect the new bundle before setViewModePresent
		// runs.
		FragmentIntent newIntent = getIntent();
		newIntent.putAll(bundle);
		initExtra(newIntent);
		setViewModePresent(bundle);
	}

	private void newIntentAfter(boolean leaveFragment) {
		LogUtils.debug("liveDebug, onNewIntent -> roomId -> " + roomId);
		ViewGroup container = mViewerViewImpl.getShowingContainer();
		// When the showing container holds exactly three children, the one at index 2 is removed,
		// leaving the first two.
		if (container != null && container.getChildCount() == 3) {
			container.removeViewAt(2);
		}
		RoomSlideHelper.getInstance().listChange();
		// The flag passed in tells joinRoom whether the room had already been exited before this
		// intent arrived.
		mViewerPresentImpl.joinRoom(leaveFragment);
		if(mViewerViewModelImpl.canListScroll()){
			mViewerViewImpl.preloadOffscreenAnchorAvatar(mViewerViewModelImpl.getPreAnchorFaceUrl(),mViewerViewModelImpl.getNextAnchorFaceUrl());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The room is exited only if it is still joined, so a room already left is not exited a
		// second time.
		if(!mViewerPresentImpl.hasExitedRoom()){
			mViewerPresentImpl.exitRoom();
		}
	}
}
