/*
 * Shows an online level ranking list. Each row has an avatar with a level-based background, a
 * coloured name, a "Lv." label and a rank. Ranks 1 to 3 use a separate layout, and higher ranks
 * use a plain number that can be highlighted for one list position. The rank text size shrinks in
 * steps as the number grows. Tapping a row opens either the current user's zone or the tapped
 * user's zone.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class OnLineLevelRankIAdapter extends RecyclerView.Adapter<OnLineLevelRankIAdapter.ItemViewHolder> {
	private List<OnLineLevelRankEntity.RanklistEntity> mDataList;
	private Context mContext;
	/**
	 * -1 means no row is highlighted. Any other value is compared with the adapter position, not
	 * with the rank id.
	 */
	private int mRankPosition = -1;
	private BaseView baseView;

	public OnLineLevelRankIAdapter(List<OnLineLevelRankEntity.RanklistEntity> dataList, Context context, BaseView baseView) {
		mDataList = dataList;
		mContext = context;
		this.baseView = baseView;
	}

	/**
	 * 设置排名位置
	 */
	public void setmRankPosition(int rankPosition) {
		mRankPosition = rankPosition;
	}

	@Override
	public OnLineLevelRankIAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_rank_view, parent, false);
		ItemViewHolder viewHolder = new ItemViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(OnLineLevelRankIAdapter.ItemViewHolder holder, int position) {
		final OnLineLevelRankEntity.RanklistEntity entity = mDataList.get(position);
		holder.initHeaderView(entity.getLevel(), entity.getFace());
		holder.setName(entity.getLevel(), entity.getNickname());
		holder.setLevel(entity.getLev());
		// Ranks up to 3 switch to the top-three layout; the highlight colour applies only to
		// higher ranks.
		if (entity.getRankId() <=3) {
			holder.setTopThreeViewContent(entity.getRankId()+"");
		} else {
			holder.setRankContent(entity.getRankId()+"");
			// The colour is set on both branches because holders are reused, so a recycled row
			// must not keep the orange highlight.
			if (mRankPosition != -1 && mRankPosition == position) {
				//显示个人排名
				// 排名高亮显示
				holder.mRankCount.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
			} else {
				holder.mRankCount.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
		}
		// Size tiers by rank id: below 100 both rank views get the big size; 100–999, for example
		// 250, sets only mRankCount to the over_4_digit size; 1000 and above sets mRankCount to
		// the over_5_digit size.
		if (entity.getRankId() < 100) {
			holder.mTopThreeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big));
			holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big));
		} else if (entity.getRankId() >= 100 && entity.getRankId() < 1000) {
			holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
		} else {
			holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both ids are turned into strings before comparing, so a match sends the user to
				// their own zone and any other uid goes to that user's zone.
				if ((entity.getUid()+"").equals(AccountInfoUtils.getCurrentUser().uid+"")) {
					BusinessHelper.getInstance().goMyZone(baseView);
				} else {
					BusinessHelper.getInstance().goOtherZone(baseView, (entity.getUid() + ""));
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public YzTextView mTopThreeView;
		public YzTextView mRankCount;
		public RichBgWithIconView richBgWithIconView;
		public YzImageView headerView;
		public YzTextView mUserName;
		public YzTextView mCurrentLevel;
		public LinearLayout mRankCountLayout;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mTopThreeView = (YzTextView) itemView.findViewById(R.id.top_three_item_level_tv);
			mRankCount = (YzTextView) itemView.findViewById(R.id.level_tv);
			richBgWithIconView = (RichBgWithIconView) itemView.findViewById(R.id.rank_richbg_with_iconview);
			headerView = (YzImageView) itemView.findViewById(R.id.user_header_iv);
			mUserName = (YzTextView) itemView.findViewById(R.id.user_name);
			mCurrentLevel = (YzTextView) itemView.findViewById(R.id.current_level_tv);
			mRankCountLayout = (LinearLayout) itemView.findViewById(R.id.top_three_layout);
		}

		/**
		 * Shows the top-three layout and hides the plain number. setRankContent does the reverse,
		 * so a reused row always shows exactly one of the two.
		 */
		public void setTopThreeViewContent(String content) {
			mRankCount.setVisibility(View.GONE);
			mRankCountLayout.setVisibility(View.VISIBLE);
			mTopThreeView.setText(content+"");
		}

		public void setRankContent(String content) {
			mRankCount.setVisibility(View.VISIBLE);
			mRankCountLayout.setVisibility(View.GONE);
			mRankCount.setText(content+"");
		}

		public void initHeaderView(int level, String face) {
			richBgWithIconView.setFaceBgAndLevelIconByLevel(level);
			// An empty face falls back to the placeholder image. Otherwise UiTool.getSrcPic turns
			// the face value into the image source, loaded at 200 by 200 with the same
			// placeholder.
			if (!StringUtils.isEmpty(face)) {
				ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(face), headerView, 200, 200, R.mipmap.icon_placeholder_face);
			} else {
				headerView.setImageResource(R.mipmap.icon_placeholder_face);
			}
		}

		public void setName(int level, String name) {
			// The name colour depends on level, so the colour is updated before the text on every
			// bind.
			LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(level, mUserName, true);
			mUserName.setText(name);
		}

		public void setLevel(int lev) {
			// For example, lev 12 is shown as "Lv.12".
			mCurrentLevel.setText("Lv." + lev);
		}
	}
}
