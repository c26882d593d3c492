/*
 * Declares the anchor-side model, presenter and view as abstract subclasses of the shared live
 * base implementations. Each adds one anchor-only member: the room key, the start of streaming, or
 * the countdown display.
 */
package com.ixnetor.community.ui.biz.live.contract;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

/**
 * 主播端：和 ViewerContract 一样继承基类实现，只增加主播端独有的成员
 */
public interface AnchorContract {
	/**
	 * Uses the base constructor without a room entity, taking the room id directly.
	 */
	abstract class AnchorModel extends BaseLiveModelImpl {
		public AnchorModel(int roomId, int liveType) {
			super(roomId, liveType);
		}

		/**
		 * 创建房间时得到的房间 key (vdoid)
		 */
		public abstract String getRoomKey();
	}

	abstract class AnchorPresent<M extends AnchorModel, V extends AnchorView> extends BaseLivePresentImpl<M, V> {
		/**
		 * 倒计时结束后开始推流
		 */
		public abstract void startStreaming();
	}

	/**
	 * Needs the owning AnchorFragment as well as the base view.
	 */
	abstract class AnchorView<T extends BaseLiveContract.BaseLivePresent> extends BaseLiveViewImpl<T> {

		public AnchorView(BaseView impl, AnchorFragment anchorFragment) {
			super(impl, anchorFragment);
		}

		/**
		 * 推流器准备好且进房成功后显示开播倒计时
		 */
		public abstract void viewCountdown();
	}
}
