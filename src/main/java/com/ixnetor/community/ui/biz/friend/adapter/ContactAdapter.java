/*
 * Binds a list of ContactEntity rows under sticky first-letter headers and switches between a
 * label mode and a multi-select mode. In label mode (adapter state 0) each row shows a clickable
 * label. Its text and its action depend on the contact's own state: 0 sends an invitation SMS and
 * reports it to the server, and 2 opens the add-friend verification screen. In any other adapter
 * state rows show a checkbox instead. Checkbox clicks and check() calls update a position-keyed
 * check map and a list of chosen contacts, then notify the registered listener.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.widget.FaceImageView;
import com.ixnetor.community.ui.widget.SexStarAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseRecyclerAdapter<ContactEntity> implements StickyRecyclerHeadersAdapter<BaseRecyclerAdapter.ViewHolder> {
	//0显示标签，其他为多选状态
	private int state = 0;
	/**
	 * Checked flag per adapter position; a position missing from the map counts as unchecked.
	 */
	private SparseArray<Boolean> mCheckMap = new SparseArray<>();
	/**
	 * Contacts selected through check() or a checkbox click, in selection order; removal goes
	 * through List.remove(Object), which matches by equals.
	 */
	private List<ContactEntity>  mChoosedContacts = new ArrayList<>();
	/**
	 * Told of every selection change; when the change comes from check(), the button argument is
	 * null.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	public ContactAdapter(Context context) {
		super(context);
	}

	@Override
	public long getHeaderId(int position) {
		// Rows with the same first letter share a header id, so the sticky-header library groups
		// consecutive rows under one header; getFirstLetter() must not return null here.
		return getItem(position).getFirstLetter().hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		// Every position uses the same row layout, and its layout id is returned as the view type.
		return R.layout.item_contacts;
	}

	@Override
	public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_contact, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(ViewHolder holder, int position) {
		YzTextView yzTextView = (YzTextView) holder.get(R.id.tv_title);
		yzTextView.setText(getItem(position).getFirstLetter());
	}

	@Override
	public void onViewHolderCreated(ViewHolder viewHolder, int viewType) {
		// Hides the parts of the shared row layout this list does not use and wires the label and
		// checkbox to the single click listener once per holder, so binding only refreshes tags,
		// text and visibility.
		viewHolder.get(R.id.circle_tv_user_grade).setVisibility(View.GONE);
		viewHolder.get(R.id.head_view).setVisibility(View.GONE);
		viewHolder.get(R.id.tv_subtitle).setVisibility(View.VISIBLE);
		viewHolder.get(R.id.view_sex_star_age).setVisibility(View.GONE);
		viewHolder.get(R.id.tv_time).setVisibility(View.GONE);
		((YzTextView) viewHolder.get(R.id.tv_subtitle)).setTextColor(ResourceUtils.getColor(R.color.gray11_color));
		viewHolder.get(R.id.label_view).setVisibility(View.VISIBLE);
		viewHolder.get(R.id.label_view).setOnClickListener(mOnClickListener);
		viewHolder.get(R.id.checkbox).setOnClickListener(mOnClickListener);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, ContactEntity item, int position) {
		FaceImageView ivHead     = (FaceImageView) holder.get(R.id.head_view);
		TextView             tvTitle       = (TextView) holder.get(R.id.tv_title);
		TextView             tvSubtitle    = (TextView) holder.get(R.id.tv_subtitle);
		SexStarAgeView sexStarAgeView = ((SexStarAgeView) holder.get(R.id.view_sex_star_age));
		TextView tvLabel = (TextView) holder.get(R.id.label_view);
		CheckBox checkBox = (CheckBox) holder.get(R.id.checkbox);
		// Tags are reset on every bind because recycled holders move between positions, and the
		// click listener reads the position back from them.
		tvLabel.setTag(position);
		checkBox.setTag(position);
		if (item.getState() == 0) {//邀请
			// Contacts with state 0 show no avatar and no ID, only the name and an invite label.
			ivHead.setVisibility(View.GONE);
			tvLabel.setText("邀请");
			tvTitle.setText(item.getDisplayName());
		} else {

			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getMiddleSizePic(item.getFace()), ivHead, -1);
			ivHead.setVisibility(View.VISIBLE);
			// Example: display name Tom with uid 42 shows as "Tom(ID:42)".
			tvTitle.setText(item.getDisplayName()+"(ID:"+item.getUid()+")");
			// State 1 also reads as invite and every other state as add friend, but a label click
			// only acts on states 0 and 2.
			if(item.getState() == 1){
				tvLabel.setText("邀请");
			}else{
				tvLabel.setText("加为好友");
			}

		}
		// The sex, age and star badge appears only when a constellation is present.
		if (StringUtils.isEmpty(item.getConstellation())) {
			sexStarAgeView.setVisibility(View.GONE);
		} else {
			sexStarAgeView.setVisibility(View.VISIBLE);
			sexStarAgeView.setSexDrawable(item.getSex());
			sexStarAgeView.setAgeAndConstellationText(item.getAge() + "", item.getConstellation());
		}
		tvSubtitle.setText(item.getPhone());
		if (state == 0)//默认状态
		{
			tvLabel.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		} else {
			// In multi-select mode contacts with state 2 get no checkbox. The tick comes from the
			// map, so a recycled checkbox does not keep another row's tick.
			if (item.getState() == 2) {
				checkBox.setVisibility(View.GONE);
			} else {
				checkBox.setVisibility(View.VISIBLE);
			}
			tvLabel.setVisibility(View.GONE);
			checkBox.setChecked(mCheckMap.get(position, false));
		}
	}

	public void setState(int state) {
		// Only a real change triggers a full rebind, since the mode affects every visible row.
		if (this.state != state) {
			this.state = state;
			notifyDataSetChanged();
		}
	}

	public int getState() {
		return state;
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	public List<ContactEntity> getChoosedContacts() {
		// Returns the adapter's own list, so callers see later selections.
		return mChoosedContacts;
	}

	/**
	 * Toggles a position from code: an unchecked or absent position becomes true and its contact
	 * is added, and a checked one becomes false and its contact is removed. Only that row is then
	 * rebound so its checkbox shows the map value.
	 */
	public void check(int position) {
		if (mCheckMap.get(position, false)) {
			mCheckMap.put(position, false);
		} else {
			mCheckMap.put(position, true);
		}
		if (mCheckMap.get(position)) {
			mChoosedContacts.add(getItem(position));
		} else {
			mChoosedContacts.remove(getItem(position));
		}
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(null, mCheckMap.get(position));
		}
		notifyItemChanged(position);
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The position tag was set in onBindViewHolder.
			int position = (int) v.getTag();
			switch (v.getId()) {
			case R.id.checkbox:
				onChooseChanged((CheckBox) v, position);
				break;
			case R.id.label_view:
				onLabelViewClick(position);
				break;
			}
		}
	};

	private void onLabelViewClick(int position) {
		ContactEntity contact = getItem(position);
		// State 0 opens an SMS invitation through SystemTool and reports the phone to the server
		// with flag 0; the result is only logged. State 2 opens the verification screen, which
		// needs the adapter's Context to be a BaseView. Other states do nothing.
		if (contact.getState() == 0) {
			SystemTool.sendSMS(mContext, contact.getPhone(), mContext.getResources().getString(R.string.sms_invite_friend)+"http://www.invite.example");
			HttpUtils.requestFriendUpSms(contact.getPhone(),0).subscribe(new RxCallbackSubscriber<BaseBean>(){
				@Override
				public void onSuccess(BaseBean bean) {
					LogUtils.debug("短信上报成功");
				}

				@Override
				public void onException(Throwable ex) {
					LogUtils.debug("短信上报失败");
				}
			});
		} else if (contact.getState() == 2) {
			AddFriendVerifyInfoFragment.start(((BaseView)mContext),contact.getUid());
		}
	}

	private void onChooseChanged(CheckBox checkBox, int position) {
		// Runs after the CheckBox has toggled itself, so isChecked() is already the new value. It
		// is copied into the map, and unlike check() no rebind is needed.
		mCheckMap.put(position, checkBox.isChecked());
		if (checkBox.isChecked()) {
			mChoosedContacts.add(getItem(position));
		} else {
			mChoosedContacts.remove(getItem(position));
		}
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(checkBox, checkBox.isChecked());
		}
	}
}
