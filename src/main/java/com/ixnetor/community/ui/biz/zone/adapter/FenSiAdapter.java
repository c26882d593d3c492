/*
 * Binds a list of UserEntity rows into item_zone_fensi_layout through data binding, passing each
 * row its user, the presenter and its position. After the base binding it also sets a level number
 * and a level-based face background by hand.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;

import java.util.List;

/**
 * 粉丝适配器
 */

public class FenSiAdapter extends BaseBindingAdapter {
	/**
	 * These fields hold only the views of the most recently bound row; each bind overwrites them.
	 */
	private RichBgWithIconView richBgWithIconView;
	private CircleTextView circleTextView;
	private List<UserEntity> mUserList;
	private FenSiContract.Presenter presenter;

	public FenSiAdapter(List<UserEntity> userList, FenSiContract.Presenter presenter) {
		mUserList = userList;
		this.presenter = presenter;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Runs the base binding first, then looks up the two views in the row's root on every
		// bind, since the holder caches neither of them.
		super.onBindViewHolder(holder, position);
		circleTextView = (CircleTextView) holder.binding.getRoot().findViewById(R.id.circle_tv_user_grade);
		richBgWithIconView = (RichBgWithIconView) holder.binding.getRoot().findViewById(R.id.fensi_rich_bg_with_icon);
		// getLev() is shown as text, while getLevel() selects the face background, so the two
		// values are used separately.
		circleTextView.setTextContent(mUserList.get(position).getLev() + "");
		richBgWithIconView.setFaceBgAndLevelIconByLevel(mUserList.get(position).getLevel());
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_zone_fensi_layout;
	}

	@Override
	public void onBindView(ViewDataBinding binding, final int position) {
		binding.setVariable(BR.user, mUserList.get(position));
		binding.setVariable(BR.presenter, presenter);
		binding.setVariable(BR.position, position);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return mUserList == null ? 0 : mUserList.size();
	}


}
