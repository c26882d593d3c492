/*
 * Renders one RankListEntity row inside a DialogFragment and, on tap, opens that user's zone and
 * may dismiss the dialog. setData fills the rank, name, level, score, background and face, and
 * keeps the entity. onClick uses that entity together with the BaseView and fragment given to the
 * first constructor.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

public class GuirenRank4AfterView extends BaseCommonItemView {

	private YzTextView				ytv_rank_top_num, ytv_rank_name;
	private CircleTextView			circle_tv_user_grade;
	private YzTextView				ytv_rank_score;
	private YzImageView				yiv_rank_face;
	private RichBgWithIconView		rich_bg_with_icon;
	private RankListEntity			rankData;
	private BaseView				view;
	private DialogFragment			dialogFragment;

	/**
	 * Only this constructor stores view and dialogFragment; rows built from XML keep them null and
	 * ignore taps.
	 */
	public GuirenRank4AfterView(DialogFragment fragment, BaseView view) {
		super(fragment.getContext());
		this.view = view;
		this.dialogFragment = fragment;
	}

	public GuirenRank4AfterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_guiren_protect_rank_4_after;
	}

	@Override
	public void init() {
		ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
		ytv_rank_score = (YzTextView) findViewById(R.id.ytv_rank_score);
		yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
		rich_bg_with_icon = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);

		registerClick();
	}

	@Override
	public void setData(Object model, int position) {
		if (model == null) {
			return;
		}

		rankData = (RankListEntity) model;
		ytv_rank_top_num.setText(rankData.rankId + "");
		ytv_rank_name.setText(rankData.nickname);
		// getNameColor is used as a color resource id, not as a raw color.
		ytv_rank_name.setTextColor(getResources().getColor(rankData.getNameColor()));
		circle_tv_user_grade.setTextContent(rankData.lev + "");
		ytv_rank_score.setText(rankData.score + "");

		rich_bg_with_icon.setFaceBgAndLevelIconByLevel(rankData.level);
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face,
																	R.mipmap.default_place_holder_circle);

	}

	@Override
	public void onClick(View v) {
		// Nothing happens before setData or without a BaseView.
		if (null == rankData || null == view) {
			return;
		}

		// The uid is compared as a string with the current account uid to choose between the
		// user's own zone and another user's zone.
		if ((rankData.uid + "").equals(AccountInfoUtils.getCurrentUid())) {
			BusinessHelper.getInstance().goMyZone(view);
		} else {
			BusinessHelper.getInstance().goOtherZone(view, rankData.uid + "");
		}
		
		// A GuirenDialogFragment stays open when its clickToDismiss is false; any other non-null
		// fragment is dismissed after navigation.
		if((dialogFragment instanceof GuirenDialogFragment)){
			GuirenDialogFragment fragment = (GuirenDialogFragment) dialogFragment;
			if(!fragment.clickToDismiss)return;
		}
		
		if (dialogFragment != null) {
			dialogFragment.dismiss();
		}
	}

}
