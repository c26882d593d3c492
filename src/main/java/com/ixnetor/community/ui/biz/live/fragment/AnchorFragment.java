/*
 * Builds the anchor's live room screen. After the base setup it adds the camera display, lays a
 * LivePanelView over it, binds the panel to the view and joins the room. The factory methods
 * supply the anchor model, view and presenter, fed with the inherited room key and create-room
 * response.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.live.room.LiveViewBinder;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.AnchorPresentImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.AnchorViewImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;

/**
 * 主播开播的直播间，由 BaseLiveFragment.startLive 带着创建房间的结果打开
 */
public class AnchorFragment extends BaseLiveFragment {

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// 先放摄像头预览，面板盖在其上
		addDisplayView();
		LivePanelView livePanelView = new LivePanelView(getContext());
		// ready gives the panel the same view, presenter and model, and runs its initView once.
		livePanelView.ready(view, (BaseLiveContract.BaseLivePresent) presenter, model);
		// -1 is MATCH_PARENT in both directions.
		binding.liveRoot.addView(livePanelView, new FrameLayout.LayoutParams(-1, -1));
		LiveViewBinder.bind((BaseLiveViewImpl) view, livePanelView);
		// Called after binding, so the panel is already in place when the join runs.
		presenter.JoinRoom();
	}

	@Override
	protected BaseLiveModelImpl instanceModel(int roomId, int liveType) {
		return new AnchorModelImpl(roomId, liveType, roomKey);
	}

	@Override
	protected BaseLiveViewImpl instanceView(BaseView baseView) {
		return new AnchorViewImpl(baseView, this);
	}

	@Override
	public BaseLivePresentImpl instancePresent() {
		return new AnchorPresentImpl(respCreateRoom);
	}
}
