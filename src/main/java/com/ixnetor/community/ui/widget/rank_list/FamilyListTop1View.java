/*
 * Shows the first-place family of the rank list together with two time tabs that switch the list
 * between periods. Tab clicks go to an OnListTabClickListener, and mainIndex records which tab is
 * marked so that a click on the marked tab is not reported. mainIndex changes only through
 * changeToFirstTab and changeToSecondTab. setData fills the family name, rank change, leader
 * label, level badge and crowned logo, and keeps the entity for the face click. cleanData blanks
 * all of these.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.ViewUtils;

public class FamilyListTop1View extends BaseCommonItemView {

    /**
     * Tab ids passed to the listener; the first tab is the ytv_last_week view and the second is
     * ytv_this_week.
     */
    public static final int INDEX_FIRST_TAB = 1;
    public static final int INDEX_SECOND_TAB = 2;
    private YzTextView ytv_this_week, ytv_last_week;
    private YzTextView ytv_family_name;
    private YzTextView ytv_family_boss_name;
    private YzTextView ytv_rank_change;
    private CrownView cv_face;
    private CircleTextView ctv_lev;
    private OnListTabClickListener onTabClickListener;

    /**
     * Stays -1 until a changeTo method runs, so until then a click on either tab is reported.
     */
    public int mainIndex = -1;

    private FamilyRankListBean.RanklistEntity bean;

    public FamilyListTop1View(Context context) {
        super(context);
    }

    public FamilyListTop1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_familylist_top_1_view;
    }

    @Override
    public void init() {
        ytv_this_week = (YzTextView) findViewById(R.id.ytv_this_week);
        ytv_last_week = (YzTextView) findViewById(R.id.ytv_last_week);
        ytv_family_name = (YzTextView) findViewById(R.id.ytv_family_name);
        ytv_family_boss_name = (YzTextView) findViewById(R.id.ytv_family_boss_name);
        ytv_rank_change = (YzTextView) findViewById(R.id.ytv_rank_change);
        cv_face = (CrownView) findViewById(R.id.cv_face);
        ctv_lev = (CircleTextView) findViewById(R.id.ctv_lev);
        ytv_this_week.setOnClickListener(this);
        ytv_last_week.setOnClickListener(this);
        cv_face.setOnClickListener(this);
    }

    /**
     * Only recolors the tabs and records the state; the listener is not notified.
     */
    public void changeToFirstTab(){
        changeTabState(ytv_last_week,ytv_this_week);
        mainIndex = INDEX_FIRST_TAB;
    }
    public void changeToSecondTab(){
        changeTabState(ytv_this_week,ytv_last_week);
        mainIndex = INDEX_SECOND_TAB;
    }

    /**
     * Simulates a tap on the matching tab, so the tap goes through onClick and its mainIndex
     * check; any other position does nothing. This overloads View.performClick() rather than
     * overriding it.
     */
    public void performClick(int position){
        switch (position){
            case INDEX_FIRST_TAB:
                ytv_last_week.performClick();
                break;
            case INDEX_SECOND_TAB:
                ytv_this_week.performClick();
                break;
        }
    }


    /**
     * The first argument turns orange and the second black.
     */
    private void changeTabState(TextView clickTab, TextView noClickTab) {
        clickTab.setTextColor(getResColor(R.color.orange_text_color));
        noClickTab.setTextColor(getResColor(R.color.black));
    }

    /**
     * Resets the visible fields and drops bean, so a face tap does nothing until setData runs
     * again; the rank change text color is left as it was.
     */
    public void cleanData(){
        ytv_family_name.setText("");
        ytv_family_boss_name.setText("");
        ytv_rank_change.setText("");
        ViewUtils.setDrawableLeft(ytv_rank_change, null);
        cv_face.cleanMHeaderIvSrc(R.mipmap.icon_family_circle_default);
        ctv_lev.setVisibility(INVISIBLE);
        bean = null;
    }

    @Override
    public void setData(Object data, int position) {
        if (data != null) {
            bean = (FamilyRankListBean.RanklistEntity) data;
            ytv_family_name.setText(bean.fname);
            // comrank 0 gives "--" with no arrow, -2 gives "2" in gray with the down icon, and 4
            // gives "4" in deep orange with the up icon.
            if (bean.comrank == 0) {
                ytv_rank_change.setText("--");
                ViewUtils.setDrawableLeft(ytv_rank_change, null);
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

            ytv_family_name.setText(bean.fname);
            int levelColor = LevelManagerHelper.getLevelColorByLevel(bean.level, true);
            SpannableString spannableString = StringUtils.processColor("族长:" + bean.mname, getResColor(levelColor), new String[]{bean.mname});
            ytv_family_boss_name.setText(spannableString);

            // Undoes the INVISIBLE state set by cleanData.
            ctv_lev.setVisibility(VISIBLE);
            ctv_lev.setTextContent("" + bean.lev);


            if(cv_face.getmHeaderIv() != null)
                cv_face.getmHeaderIv().setOtherCircleHolder( R.mipmap.icon_family_circle_default);
            // An empty logo keeps whatever the header shows, which after cleanData is the family
            // circle default.
            cv_face.loadHeader(bean.logo, R.mipmap.icon_family_circle_default);
        }
    }

    @Override
    public void onClick(View v) {
        // All three clicks, including the face, are ignored while no listener is set.
        if(onTabClickListener != null){
            switch (v.getId()) {
                case R.id.ytv_last_week:
                     // When mainIndex already equals this tab, the click is swallowed.
                     if(mainIndex != INDEX_FIRST_TAB)onTabClickListener.onTimeTabClick(INDEX_FIRST_TAB);
                    break;
                case R.id.ytv_this_week:
                    if(mainIndex != INDEX_SECOND_TAB)onTabClickListener.onTimeTabClick(INDEX_SECOND_TAB);
                    break;
                case R.id.cv_face:
                    if (bean != null) {
                        // The context must implement BaseView for this cast to succeed.
                        FamilyDetailFragment.start((BaseView) getContext(), RankListHelper.getInstance().getWeek(), bean.fid + "");
                    }
                    break;

            }
        }
    }

    /**
     * Replaces any earlier listener; passing null disables every click handled in onClick.
     */
    public void setOnTabClickListener(OnListTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

}
