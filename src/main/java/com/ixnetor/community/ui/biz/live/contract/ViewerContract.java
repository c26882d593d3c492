/*
 * Specializes the base live contract for the viewer side, where the viewer moves through a list of
 * rooms. Its three members are abstract classes that extend the concrete base model, presenter and
 * view implementations, so each inherits shared room behaviour. On top of that they add list
 * position, neighbouring anchor avatars, loading backgrounds and pager scrolling. The model is
 * reset with a new position, room, bitmap, key and list, and the view then renders the change
 * through the vertical pager. resetRoomPagerViewPresentMode receives the view, presenter and model
 * together.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

import java.util.List;

public interface ViewerContract {
	abstract class ViewerModel extends BaseLiveModelImpl {
		/**
		 * Passes the live type, room entity and loading bitmap straight to BaseLiveModelImpl.
		 */
		public ViewerModel(int mLiveType, RoomLiveEntity entity, Bitmap loadingViewBitmap) {
			super(mLiveType, entity, loadingViewBitmap);
		}

		/**
		 * 返回当前直播所在列表中的位置
		 */
		public abstract int getLivePositionInList();

		/**
		 * 重置直播间数据
		 */
		public abstract void reset(int mListPosition, RoomLiveEntity liveentity, Bitmap loadingBitmap,String roomKey, List<RoomLiveEntity> currentList, int mLiveType);

		/**
		 * 返回前一个位置主播的头像
		 */
		public abstract String getPreAnchorFaceUrl();

		/**
		 * 返回下一个位置主播的头像
		 */
		public abstract String getNextAnchorFaceUrl();

		/**
		 * 是否可以滑动直播列表
		 */
		public abstract boolean canListScroll();

		/**
		 * The room list the viewer swipes through, which pairs with getLivePositionInList for the
		 * current index.
		 */
		public abstract List<RoomLiveEntity> getRoomList();

		public abstract String getRoomKey();
	}

	/**
	 * Viewer presenter over a ViewerModel and a ViewerView, built on BaseLivePresentImpl.
	 */
	abstract class ViewerPresent<M extends ViewerModel, V extends ViewerView> extends BaseLivePresentImpl<M, V> {

		public abstract void withFinish();

		/**
		 * @return 是否已经退出了此房间
		 */
		public abstract boolean hasExitedRoom();
	}

	/**
	 * T is the raw BaseLivePresent type. The constructor passes the BaseView and the hosting
	 * ViewerFragment to BaseLiveViewImpl.
	 */
	abstract class ViewerView<T extends BaseLiveContract.BaseLivePresent> extends BaseLiveViewImpl<T> {

		public ViewerView(BaseView impl, ViewerFragment viewerFragment) {
			super(impl, viewerFragment);
		}

		/**
		 * 设置当前直播状态,直播或停播
		 */
		public abstract void anchorStateChange(int state);

		/**
		 * 获取加载界面的Bitmap
		 */
		public abstract Bitmap getLoadingBitmap(Bitmap loadingBitmap);

		/**
		 * 返回显示直播的容器
		 */
		public abstract ViewGroup getShowingContainer();

		/**
		 * 进行Adapter的初始化
		 */
		public abstract void initVerticalPagerAdapter(RoomVerticalPagerAdapter pagerAdapter);

		/**
		 * 初始化本地主播信息
		 */
		public abstract void initLocalAnchorMsg(RoomLiveEntity subList);

		/**
		 * 加载中的背景是否已模糊
		 */
		public abstract boolean isLoaingBitmapBlued();

		/**
		 * 设置关闭按钮
		 */
		public abstract void setCloseView(ImageView ivClose);

		/**
		 * One overload sizes the loading background from a width and a margin, and the other takes
		 * a ready bitmap.
		 */
		public abstract void setOnLoadingBitmap(int width, int margin);

		/**
		 * 设置加载时的背景
		 */
		public abstract void setOnLoadingBitmap(Bitmap bitmap);

		/**
		 * Usually fed from the model's canListScroll.
		 */
		public abstract void setPagerScrollable(boolean canListScroll);

		/**
		 * 显示退出房间的对话框
		 */
		public abstract void showExitRoomDialog(String finishBy);

		/**
		 * 显示加载中的状态
		 */
		public abstract void showLoadingViewState(int flag, Bitmap bitmap);

		/**
		 * 设置主播模式
		 */
		public abstract void setAnchorMode(int state);

		public abstract void roomListChange();

		public abstract void setCloseViewVisibility(int visibility);

		/**
		 * Takes the avatar URLs that the model's getPreAnchorFaceUrl and getNextAnchorFaceUrl
		 * return for the neighbouring rooms.
		 */
		public abstract void preloadOffscreenAnchorAvatar(String previousFaceurl, String nextFaceurl);

		/*
		 *检查display view是否被添加了
		 */
		public abstract boolean isAddedDisplayView();

		/*
		 * 重置直播间列表的显示逻辑
		 */
		public abstract void resetRoomPagerViewPresentMode(ViewerView viewerView, ViewerPresent presenter, ViewerModel viewerModel);
	}
}
