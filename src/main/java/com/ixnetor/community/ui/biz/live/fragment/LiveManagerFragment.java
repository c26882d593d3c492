/*
 * Shows a room's manager list, fetched by room id, and lets the user submit removals. A tap on the
 * title bar's right action sends the uids the adapter marks and then closes the screen. The empty
 * view stays visible until a successful response arrives with a non-empty controls list. flAll
 * stays hidden until any successful response arrives. The adapter is only created after such a
 * non-empty load, so with nothing loaded the right action just closes the screen.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRoomManagerSettingsBinding;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.LiveManagerRecyclerAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class LiveManagerFragment extends YzBaseFragment<FragmentRoomManagerSettingsBinding, NullModel, NullPresenter> {
	/**
	 * Read from the "roomId" extra that start writes.
	 */
	private int roomId;
	private LiveManagerRecyclerAdapter adapter;

	@Override
	protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		roomId = intent.getInt("roomId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_room_manager_settings;
	}

	public static void start(BaseView baseView,int roomId){
		FragmentIntent intent = new FragmentIntent(LiveManagerFragment.class);
		intent.putInt("roomId",roomId);
		baseView.startFragment(intent);
	}

	@Override
	protected void initView(Bundle savedInstance) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		// Starts in the empty state with flAll hidden, so a failed request leaves exactly this
		// state on screen.
		binding.flAll.setVisibility(View.GONE);
		binding.emptyView.setEmptyTip("你还没有设置场控");
		setManagerIsEmpty(true);
		HttpUtils.requestRoomManagerList(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<RespLiveManager>() {

			@Override
			public void onSuccess(RespLiveManager result) {
				// A response that reports failure shows its detail toast and keeps the empty view,
				// and flAll stays hidden.
				if (result.httpRequestSuccess()){
					binding.flAll.setVisibility(View.VISIBLE);
					if (CollectionUtils.isEmpty(result.controls)){
						setManagerIsEmpty(true);
					}else {
						setManagerIsEmpty(false);
						// The adapter is assigned only here, and the right action depends on it to
						// send removals.
						adapter = new LiveManagerRecyclerAdapter(result.controls, getContext());
						binding.recyclerView.setAdapter(adapter);
					}
				}else{
					result.toastDetail();
					setManagerIsEmpty(true);
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				super.onFailed(code, msg);
				YzToastUtils.showNetWorkError();
			}
		});
		binding.titleBar.getLeftView().setOnClickListener(v -> finish());
		binding.titleBar.getRightView().setOnClickListener(v -> {
			if (adapter != null) {
				// The uids from commitRemoveManager are sent as given. finish runs right after the
				// request is started, so the result toast appears after the screen has begun
				// closing.
				List<Integer> uidList = adapter.commitRemoveManager();
				HttpUtils.requestCancalManager(roomId, uidList).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
					@Override
					public void onSuccess(BaseBean bean) {
						bean.toastSuccessOrDetails();

					}
				});
			}
			finish();
		});
	}

	/**
	 * The empty view and llContent are always set to opposite visibility.
	 */
	private void setManagerIsEmpty(boolean isEmpty){
		binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		binding.llContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}
}
