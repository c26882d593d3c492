/*
 * A ranking row for the guard list. setData writes the rank, the level-coloured name, the score,
 * the level frame, the avatar and a tag icon chosen by the entity's flag. It keeps the bound
 * entity so a click can open either the current user's own zone or that user's zone, and then
 * closes the hosting dialog if one was given.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

public class ViewGuardItem extends BaseCommonItemView{
	private YzTextView ytv_rank_top_num;
	private YzTextView ytv_rank_name;
	private StrokeTextView ytv_rank_score;
	private YzImageView yiv_rank_face;
	private RichBgWithIconView rich_bg_with_icon;
	private YzImageView tagImageView;
	
	/**
	 * Flag values matched against getFlag() in setData; a String switch matches by equals, not by
	 * reference.
	 */
	private final String NONE="0";
	private final String GUI_REN="1";
	private final String GUARD="2";
	
	private GuardDataListEntity.DataEntity guardEntity;
	private DialogFragment dialog;
	private BaseView baseView;

	/**
	 * Code-built constructor; dialog is dismissed after a click navigates, and baseView is handed
	 * to the navigation helper.
	 */
	public ViewGuardItem(Context context,DialogFragment dialog,BaseView baseView) {
		super(context);
		this.dialog=dialog;
		this.baseView=baseView;
	}

	/**
	 * Layout-inflated constructor; dialog and baseView stay null, so a click skips the dismissal.
	 */
	public ViewGuardItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_zone_guard_item_layout;
	}

	@Override
	public void init() {
		ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
		ytv_rank_score = (StrokeTextView) findViewById(R.id.ytv_rank_score);
		yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
		rich_bg_with_icon=(RichBgWithIconView)findViewById(R.id.rich_bg_with_icon);
		tagImageView=(YzImageView)findViewById(R.id.item_tag);
		
		registerClick();
	}
	@Override
	public void setData(Object data, int position) {
		if (data != null) {
			guardEntity = (GuardDataListEntity.DataEntity) data;
			ytv_rank_top_num.setText((position + 1)+"");
			ytv_rank_name.setText(guardEntity.getNickname());
			LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(guardEntity.getLevel(), ytv_rank_name, false);
			ytv_rank_score.setText(guardEntity.getNum()+"");
			rich_bg_with_icon.setFaceBgAndLevelIconByLevel(guardEntity.getLevel());
			// An unrecognised flag hits default and leaves the tag image and visibility as the
			// previous binding set them.
			switch (guardEntity.getFlag()) {
			case NONE:
				tagImageView.setVisibility(View.GONE);
				break;
			case GUI_REN:
				
				tagImageView.setImageResource(R.mipmap.icon_guiren);
				tagImageView.setVisibility(View.VISIBLE);
				break;
			case GUARD:
				
				tagImageView.setImageResource(R.mipmap.icon_guard);
				tagImageView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(guardEntity.getFace()),yiv_rank_face,R.mipmap.default_place_holder_circle);
		}
	}
	@Override
	public void onClick(View v) {
		if (guardEntity == null) {
			return;
		} else if (guardEntity.getUid().equals(AccountInfoUtils.getCurrentUid())) {
			BusinessHelper.getInstance().goMyZone(baseView);
		} else {
			BusinessHelper.getInstance().goOtherZone(baseView,guardEntity.getUid());
		}
		if(dialog!=null)dialog.dismiss();
	}

}
