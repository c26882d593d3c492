/*
 * Draws one rank list row for a RankListEntity. It sizes the rank number by its digit count and
 * colors that number differently when it equals the signed-in user's stored rank. It also shows
 * name, score title, score, avatar, level background and grade. A tap opens the own-zone or
 * other-zone fragment through the view's context, which must be a BaseView for anything to happen.
 */
package com.ixnetor.community.ui.widget.rank_list;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class HomepageRank4AfterView extends BaseCommonItemView {

	private YzTextView ytv_rank_top_num;
	private YzTextView ytv_rank_name;
	private YzTextView ytv_rank_score;
	private YzImageView yiv_rank_face;
	private YzTextView ytv_rank_score_title;
	private RichBgWithIconView rich_bg_with_icon;
	private CircleTextView circle_tv_user_grade;
	private RankListEntity rankData;

	public HomepageRank4AfterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomepageRank4AfterView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_popularity_rich_4_after_view;
	}

	@Override
	public void init() {
		ytv_rank_top_num = findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = findViewById(R.id.ytv_rank_name);
		ytv_rank_score = findViewById(R.id.ytv_rank_score);
		yiv_rank_face = findViewById(R.id.yiv_rank_face);
		ytv_rank_score_title = findViewById(R.id.ytv_rank_score_title);
		rich_bg_with_icon = findViewById(R.id.rich_bg_with_icon);
		circle_tv_user_grade = findViewById(R.id.circle_tv_user_grade);
		registerClick();
	}

	@Override
	public void setData(Object data, int position) {
		// A null item leaves the previous content. Anything else must be a RankListEntity.
		if (data != null) {
			rankData = (RankListEntity) data;
            //设置排名字体大小
            if(rankData.rankId <100){
                ytv_rank_top_num.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.Rank_list_num_font_big));
            }else if(rankData.rankId>=100 && rankData.rankId<1000){
                ytv_rank_top_num.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
            }else{
                ytv_rank_top_num.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
            }
			ytv_rank_top_num.setText(rankData.rankId + "");
            //设置如果自己在该列表排名，对应的排名文字颜色为不同颜色
            if(rankData.rankId== RankListHelper.getInstance().getMyRankId()){
                ytv_rank_top_num.setTextColor(getResources().getColor(R.color.orange_text_color));
            }else{
                ytv_rank_top_num.setTextColor(getResources().getColor(R.color.gray16_color));
            }
			ytv_rank_name.setText(rankData.nickname);
			// Uses getWhiteBgNameColor as a color resource id, unlike getNameColor used by
			// GuirenRankTop3View.
			ytv_rank_name.setTextColor(getResources().getColor(rankData.getWhiteBgNameColor()));
			ytv_rank_score_title.setText(rankData.score_title);
			ytv_rank_score.setText(rankData.score + "");
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face, R.mipmap.default_place_holder_circle);
			rich_bg_with_icon.setFaceBgAndLevelIconByLevel(rankData.level);
			circle_tv_user_grade.setTextContent(rankData.lev+"");
		}
	}

	@Override
	public void onClick(View v) {
		if (rankData != null) {
			Context context = getContext();
			// Navigation goes through the view's own context, and if that is not a BaseView,
			// neither branch runs. A matching uid, compared as text, opens MyZonePageFragment with
			// no arguments. Any other uid opens OtherZonePageFragment with the uid under the
			// user_id key.
			if (("" + rankData.uid).equals(AccountInfoUtils.getCurrentUid()) && context instanceof BaseView) {
                ((BaseView) context).startFragment(new FragmentIntent(MyZonePageFragment.class));
			} else if (context instanceof BaseView) {
                FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
                intent.getArguments().putString("user_id", "" + rankData.uid);
                ((BaseView) context).startFragment(intent);
			}
		}
	}

}
