/*
 * Base fragment for a live room. It reads the launch extras, then builds the view, the model and
 * the presenter, in that order, and joins them with setMV. Its static helpers build the launch
 * intents. Watching a room sends a room key, entity, live type, loading bitmap, room list and
 * position to ViewerFragment, while starting a broadcast sends only a RespCreateRoom to
 * AnchorFragment. initExtra tells the two cases apart by whether the create-room extra is present.
 * addDisplayView and removeDisplayView both read the view, so they need setViewModePresent to have
 * run first.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLiveBaseBinding;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播的基类
 */
public abstract class BaseLiveFragment extends YzBaseFragment<FragmentLiveBaseBinding, BaseLiveContract.BaseLiveModel, BaseLivePresentImpl> {
	/**
	 * mCopyList is a separate ArrayList holding the same entities, so adding or removing rooms in
	 * one list leaves the other unchanged. Both lists stay null on the anchor path.
	 */
	protected ArrayList<RoomLiveEntity> mRoomList;
	protected List<RoomLiveEntity> mCopyList;
	protected RoomLiveEntity mRoomEntity;
	/**
	 * On the anchor path roomId is the current user's uid. On the viewer path it is the room
	 * entity's id.
	 */
	protected int mListPosition,roomId;
	private int liveType;
	protected String roomKey;
	protected BaseLiveContract.BaseLiveView view;
	protected Bitmap loadingBitmap;
	protected RespCreateRoom respCreateRoom;


	/**
	 * 直播间
	 */
	public static void startFragment(BaseView baseView, RoomLiveEntity mRoomEntity, String mTarget, int liveing_name, Bitmap loadingBitmap, ArrayList<RoomLiveEntity> mRoomList, int mListPosition) {
		FragmentIntent intent = getWatchLiveFragmentIntent(mRoomEntity, mTarget, liveing_name, loadingBitmap, mRoomList, mListPosition);
		baseView.startFragment(intent);
	}

	public static FragmentIntent getWatchLiveFragmentIntent(RoomLiveEntity mRoomEntity, String mTarget, int liveing_name, Bitmap loadingBitmap, ArrayList<RoomLiveEntity> mRoomList, int mListPosition) {
		FragmentIntent intent = new FragmentIntent(ViewerFragment.class);
		intent.setLaunchFlag(16);
		intent.putString("ROOM_KEY", mTarget);
		intent.putParcelable("ROOM_ENTITY", mRoomEntity);
		intent.putInt("LIVE_TYPE", liveing_name);
		intent.putParcelable("LOADING_BITMAP", loadingBitmap);
		intent.putParcelableArrayList("ROOM_LIST_CURRENT", mRoomList);
		intent.putInt("ROOM_LIST_POSITION", mListPosition);
		return intent;
	}

	public static void startLive(BaseView baseView, RespCreateRoom respCreateRoom) {
		FragmentIntent intent = new FragmentIntent(AnchorFragment.class);
		intent.putSerializable("EXTRA_CREATE_ROOM", respCreateRoom);
		baseView.startFragment(intent);
	}

	@Override
	protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		// These four extras are read on both paths, and on the anchor path they are simply absent
		// from the intent.
		mRoomEntity = (RoomLiveEntity) intent.getParcelable("ROOM_ENTITY");
		roomKey = intent.getString("ROOM_KEY");
		liveType = intent.getInt("LIVE_TYPE");
		loadingBitmap = (Bitmap) intent.getParcelable("LOADING_BITMAP");
		respCreateRoom = (RespCreateRoom) intent.getSerializable("EXTRA_CREATE_ROOM");

		// A create-room extra marks an anchor launch. Its vdoid and livingtype then override the
		// room key and live type read above.
		if (respCreateRoom != null) {
			roomId = AccountInfoUtils.getIntUid();
			roomKey = respCreateRoom.vdoid;
			liveType = respCreateRoom.livingtype;
		} else {
			// The viewer path requires ROOM_ENTITY, because getRoomId is called on it without a
			// null check.
			roomId = mRoomEntity.getRoomId();
			mListPosition = intent.getInt("ROOM_LIST_POSITION");
			mRoomList = intent.getParcelableArrayList("ROOM_LIST_CURRENT");
			mCopyList = getCopyList(mRoomList);
		}

		LogUtils.debug("alexw, intent -> initExtra " + roomId);
	}

	/**
	 * Returns null when CollectionsUtils.isEmpty reports the list empty. Otherwise it returns a
	 * new ArrayList of the same elements; for example, a three-room list yields a new list holding
	 * those three entity references.
	 */
	protected List<RoomLiveEntity> getCopyList(List<RoomLiveEntity> list) {
		List<RoomLiveEntity> copyList = null;
		if (!CollectionsUtils.isEmpty(list)) {
			copyList = new ArrayList<>(list);
		}
		return copyList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_base;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		LogUtils.debug("alexw, intent -> initView ");
	}

	public void addDisplayView() {
		// The height is the full screen height rather than MATCH_PARENT, so the display view keeps
		// its size even if the container is smaller.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()));
		binding.rlDisplayViewContainer.addView(view.getDisplayView(), layoutParams);
		// After the display view is attached, the live root is handed to the view so it can work
		// against the layout's root.
		view.setLiveRootView(binding.liveRoot);
	}

	public void removeDisplayView() {
		binding.rlDisplayViewContainer.removeView(view.getDisplayView());
	}

	@Override
	public Context getContext() {
		return super.getContext();
	}

	/**
	 * The model factory uses roomId and liveType, so initExtra must have filled them before this
	 * runs.
	 */
	@Override
	public void setViewModePresent(Bundle savedInstanceState) {
		/**
		 * 初始化view
		 */
		view = instanceView(this);
		LogUtils.i("初始化View");

		/**
		 * 实例化model
		 */
		model = instanceModel(roomId, liveType);
		LogUtils.i("初始化Model");

		/**
		 * 实例化控制器
		 */
		presenter = instancePresent();
		LogUtils.i("根据ViewModel初始化Presenter");

		// setMV is the step that connects the presenter to the model and view created just above.
		presenter.setMV(model, view);
	}

	@Override
	public boolean onBackPressed() {
		// Back always asks the presenter to close with forceClose set, and returns true without
		// calling the superclass.
		presenter.close(true);
		return true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Forwards hidden or shown changes to the presenter after the superclass handles them.
		presenter.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Bundle bundle) {
		super.onNewIntent(bundle);
	}

	/**
	 * Subclasses supply the three parts. instanceModel receives the roomId and liveType that
	 * initExtra resolved.
	 */
	public abstract BaseLivePresentImpl instancePresent();

	protected abstract BaseLiveViewImpl instanceView(BaseView baseView);

	protected abstract BaseLiveModelImpl instanceModel(int roomId, int liveType);
}
