/*
 * Renders one entry of the family rank list and opens that family's detail page when tapped. init
 * finds the child views and registers the row itself as its click listener. setData fills the
 * children from a FamilyRankListBean.RanklistEntity and keeps that entity in bean, and onClick
 * reads bean back to start FamilyDetailFragment. Until setData has received a non-null item, taps
 * do nothing.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

public class CharmRichFamily2AfterView extends BaseCommonItemView {

    private YzTextView ytv_rank;
    private YzTextView ytv_family_name;
    private YzTextView ytv_family_boss_name;
    private YzTextView ytv_rank_change;
    private YzImageView yiv_rank_face;
    private CircleTextView ctv_lev;
    /**
     * Last item passed to setData; it stays null until then, and that keeps onClick from
     * navigating.
     */
    FamilyRankListBean.RanklistEntity bean;

    public CharmRichFamily2AfterView(Context context) {
        super(context);
    }

    public CharmRichFamily2AfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_family_rank_list_2_after;
    }

    @Override
    public void init() {
        // The whole row is the click target, so onClick reacts to a tap anywhere on it.
        setOnClickListener(this);
        ytv_rank = (YzTextView) findViewById(R.id.ytv_rank);
        ytv_family_name = (YzTextView) findViewById(R.id.ytv_family_name);
        ytv_family_boss_name = (YzTextView) findViewById(R.id.ytv_family_boss_name);
        ytv_rank_change = (YzTextView) findViewById(R.id.ytv_rank_change);
        yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
        ctv_lev = (CircleTextView) findViewById(R.id.ctv_lev);
    }

    @Override
    public void setData(Object data, int position) {
        // A null item leaves bean and every child as they were.
        if (data != null) {
            bean = (FamilyRankListBean.RanklistEntity) data;
            // Text size is picked by digit count: rank 42 uses the big size, 250 the over_4_digit
            // size, and 1200 or more the over_5_digit size; a negative rank also falls into this
            // first branch.
            if (bean.rank < 100) {
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big));
            } else if (bean.rank >= 100 && bean.rank < 1000) {
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
            }else {
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
            }
            ytv_rank.setText(bean.rank + "");
            ytv_rank.setTextColor(getResColor(R.color.gray16_color));
            ytv_family_name.setText(bean.fname);
            // comrank is a signed rank change: 0 shows "--" with no arrow in deep orange, -3 shows
            // "3" in gray with the down icon, and 5 shows "5" in deep orange with the up icon.
            if (bean.comrank == 0) {
                ytv_rank_change.setText("--");
                ViewUtils.setDrawableLeft(ytv_rank_change,null);
                ytv_rank_change.setTextColor(getResColor(R.color.orange_text_color_deep));
            } else if (bean.comrank < 0) {
                ytv_rank_change.setText(Math.abs(bean.comrank) + "");
                ytv_rank_change.setTextColor(getResColor(R.color.gray));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_down);
            } else {
                ytv_rank_change.setText(bean.comrank + "");
                ytv_rank_change.setTextColor(getResColor(R.color.orange_text_color_deep));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_up);
            }
            // The leader label color comes from bean.level, while the circle badge below shows
            // bean.lev; these are separate fields.
            int levelColor = LevelManagerHelper.getLevelColorByLevel(bean.level, true);
            // processColor gets the full label text, the resolved color and the leader name as the
            // only target substring.
            SpannableString spannableString = StringUtils.processColor("族长:" + bean.mname, getResColor(levelColor), new String[]{bean.mname});
            ytv_family_boss_name.setText(spannableString);

            ctv_lev.setTextContent("" + bean.lev);

            // The family circle default is set as the holder and again as the fallback for
            // showSmallImage; the logo goes through UiTool.getSrcPic before loading.
            yiv_rank_face.setOtherCircleHolder(R.mipmap.icon_family_circle_default);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.logo), yiv_rank_face, R.mipmap.icon_family_circle_default);
        }
    }

    @Override
    public void onClick(View v) {
        if (bean != null) {
            LogUtils.i("-----------bean------------->" + bean.toString());
            // getContext() is cast to BaseView, so the row must sit in a context that implements
            // it or the cast throws; the week comes from the shared RankListHelper instance and
            // the family id is passed as a string.
            FamilyDetailFragment.start((BaseView) getContext(), RankListHelper.getInstance().getWeek(), bean.fid + "");
        }
    }


}
