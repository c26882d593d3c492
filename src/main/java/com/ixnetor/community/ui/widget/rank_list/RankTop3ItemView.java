/*
 * Draws one of the top three rows of a rank list. setData takes a RankListEntity and its position
 * and writes a position-based icon, rank number, level-colored name, grade, score, optional time
 * text, avatar, a tip shown only at position 0 and a level background. A tap opens the signed-in
 * user's own zone or the other user's zone through BusinessHelper, then finishes the hosting
 * BaseView.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

public class RankTop3ItemView extends BaseCommonItemView {

	private YzTextView ytv_rank_top_num;
	private YzTextView ytv_rank_name;
	private YzTextView ytv_rank_time;
	private YzTextView ytv_right_num_text;
	private YzTextView ytv_right_tip_text;
	private YzImageView yiv_rank_face;
	private YzImageView yiv_rank_left_icon;
	private RichBgWithIconView rich_bg_with_icon;
	private CircleTextView circle_tv_user_grade;
	private RankListEntity rankData;
	/**
	 * Used for navigation and finished after a tap. It is null when the view is built from XML
	 * attributes.
	 */
	private BaseView baseView;

	public RankTop3ItemView(Context context, BaseView baseView) {
		super(context);
		this.baseView = baseView;
	}

	public RankTop3ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_rank_top_3;
	}

	@Override
	public void init() {
		ytv_rank_top_num = findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = findViewById(R.id.ytv_rank_name);
		ytv_rank_time = findViewById(R.id.ytv_rank_time);
		ytv_right_tip_text = findViewById(R.id.ytv_right_tip_text);
		ytv_right_num_text = findViewById(R.id.ytv_right_num_text);
		yiv_rank_face = findViewById(R.id.yiv_rank_face);
		yiv_rank_left_icon = findViewById(R.id.yiv_rank_left_icon);
		rich_bg_with_icon = findViewById(R.id.rich_bg_with_icon);
		circle_tv_user_grade = findViewById(R.id.circle_tv_user_grade);
		registerClick();
	}

	@Override
	public void setData(Object data, int position) {
		if (data != null) {
			rankData = (RankListEntity) data;
			// The left icon follows positions 0 to 2. Other positions keep the icon the view last
			// had.
			switch (position){
				case 0:
                    yiv_rank_left_icon.setImageResource(R.mipmap.icon_rank_orange_deep);
					break;
				case 1:
                    yiv_rank_left_icon.setImageResource(R.mipmap.icon_rank_orange_middle);
					break;
				case 2:
                    yiv_rank_left_icon.setImageResource(R.mipmap.icon_rank_orange_light);
					break;
			}
			ytv_rank_top_num.setText(rankData.rankId+"");
			ytv_rank_name.setText(rankData.nickname);
			// The flag passed here is true, unlike the false passed by the heat rank rows.
			LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(rankData.level,ytv_rank_name,true);
			circle_tv_user_grade.setTextContent(rankData.lev+"");
			ytv_right_num_text.setText(rankData.score + "");
			// The time text is hidden with GONE when StringUtils finds times empty. Otherwise it
			// is shown again, since an earlier entry may have hidden it.
			if(StringUtils.isEmpty(rankData.times)){
				ytv_rank_time.setVisibility(View.GONE);
			}else{
				ytv_rank_time.setVisibility(View.VISIBLE);
				ytv_rank_time.setText(rankData.times);
			}
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face, R.mipmap.default_place_holder_circle);
			// The fixed tip label appears only at position 0, and every other position hides it.
			if(position == 0){
				ytv_right_tip_text.setVisibility(View.VISIBLE);
				ytv_right_tip_text.setText("真人围观");
			}else{
				ytv_right_tip_text.setVisibility(View.GONE);
			}

			rich_bg_with_icon.setFaceBgAndLevelIconByLevel(rankData.level);
		}
	}

	@Override
	public void onClick(View v) {
		if (rankData != null) {
			// A uid matching the signed-in user, compared as text, goes to the own zone; any other
			// uid goes to that user's zone.
			if (("" + rankData.uid).equals(AccountInfoUtils.getCurrentUid())) {
				BusinessHelper.getInstance().goMyZone(baseView);
			} else {
				BusinessHelper.getInstance().goOtherZone(baseView, "" + rankData.uid);
			}
			// The host is finished only after navigation has been started, and only when one was
			// given.
			if (baseView != null)
				baseView.finish();
		}
	}

}
