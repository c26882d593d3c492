/*
 * Shows the first three entries of a rank list in three fixed slots, each made of a crown avatar,
 * name, score, level icon and grade badge. setData(List) routes each entry by its rankId to
 * setInfo. setInfo keeps the entry in top1Data to top3Data and fills that slot through
 * setTopThreeData, while clearData blanks all slots through clearTopThreeData. A tap on a crown
 * reads the kept entry, opens that user's zone through goToZone, and may then dismiss the owning
 * dialog. Only the constructor taking a DialogFragment and a BaseView sets the fields that clicks
 * need.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.List;

public class GuirenRankTop3View extends BaseCommonItemView {

    /**
     * Dialog that hosts this view, dismissed by onClick. It is null when the view is built from
     * XML attributes, and then no dismiss happens.
     */
    private DialogFragment dialogFragment;
    /**
     * Passed to BusinessHelper for zone navigation. While it is null, goToZone does nothing.
     */
    private BaseView view;

    public GuirenRankTop3View(DialogFragment dialogFragment, BaseView view) {
        // The context comes from the fragment, so the fragment must already have one when this
        // view is built.
        super(dialogFragment.getContext());
        this.dialogFragment = dialogFragment;
        this.view = view;
    }

    public GuirenRankTop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_guiren_dialog_top3_view;
    }

    private CrownView cv_Top1, cv_Top2, cv_Top3;
    private YzTextView ytv_top1_name, ytv_top2_name, ytv_top3_name;
    private YzTextView ytv_top1_score, ytv_top2_score, ytv_top3_score;
    private YzImageView yiv_level_icon_no1, yiv_level_icon_no2, yiv_level_icon_no3;
    private CircleTextView circle_tv_user_grade_top1;
    private CircleTextView circle_tv_user_grade_top2;
    private CircleTextView circle_tv_user_grade_top3;
    /**
     * Entries last shown in slots 1 to 3, read by onClick. Each is null until its slot is filled
     * and again after clearData.
     */
    private RankListEntity top1Data;
    private RankListEntity top2Data;
    private RankListEntity top3Data;

    @Override
    public void init() {
        cv_Top1 = findViewById(R.id.cv_Top1);
        cv_Top2 = findViewById(R.id.cv_Top2);
        cv_Top3 = findViewById(R.id.cv_Top3);

        ytv_top1_name = findViewById(R.id.ytv_top1_name);
        ytv_top2_name = findViewById(R.id.ytv_top2_name);
        ytv_top3_name = findViewById(R.id.ytv_top3_name);

        ytv_top1_score = findViewById(R.id.ytv_top1_score);
        ytv_top2_score = findViewById(R.id.ytv_top2_score);
        ytv_top3_score = findViewById(R.id.ytv_top3_score);

        yiv_level_icon_no1 = findViewById(R.id.yiv_level_icon_no1);
        yiv_level_icon_no2 = findViewById(R.id.yiv_level_icon_no2);
        yiv_level_icon_no3 = findViewById(R.id.yiv_level_icon_no3);

        circle_tv_user_grade_top3 = findViewById(R.id.circle_tv_user_grade_top3);
        circle_tv_user_grade_top2 = findViewById(R.id.circle_tv_user_grade_top2);
        circle_tv_user_grade_top1 = findViewById(R.id.circle_tv_user_grade_top1);
        // Only the three crowns get this view as their listener here, so onClick sees only their
        // ids.
        cv_Top1.setOnClickListener(this);
        cv_Top2.setOnClickListener(this);
        cv_Top3.setOnClickListener(this);
    }

    @Override
    public void setData(Object data, int position) {

    }


    /**
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_Top1:
                goToZone(top1Data);
                break;
            case R.id.cv_Top2:
                goToZone(top2Data);
                break;
            case R.id.cv_Top3:
                goToZone(top3Data);
                break;
        }
        // The dismiss runs after the switch whichever crown was tapped. A GuirenDialogFragment is
        // dismissed only when its clickToDismiss is true; any other non-null dialog is always
        // dismissed.
        if (dialogFragment instanceof GuirenDialogFragment) {
            if (((GuirenDialogFragment) dialogFragment).clickToDismiss) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            }
        } else {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * Fills slots from entries in list order, casting each one to RankListEntity. The loop stops
     * right after the first entry whose rankId is 3 or more. Entries with rankIds outside 1 to 3
     * fill nothing. Example: rankIds 1, 2, 3, 4 fill all three slots and 4 is never read. rankIds
     * 2, 3 fill slots 2 and 3, and slot 1 keeps what it showed before, so call clearData first to
     * blank it. rankIds 4, 1 fill nothing. A null or empty list changes nothing.
     */
    public void setData(List dataList) {
        if (!CollectionsUtils.isEmpty(dataList)) {
            for (Object item : dataList) {
                RankListEntity data = (RankListEntity) item;
                setInfo(data.rankId, data);
                if (data.rankId >= 3) {
                    break;
                }
            }
        }
    }

    /**
     * 为前三名独立赋值
     */
    private void setInfo(int rank, RankListEntity ranklistEntity) {

        // rank is the entry's rankId. Any value other than 1, 2 or 3 leaves every slot and kept
        // entry as it was.
        switch (rank) {
            case 1:
                top1Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top1, ytv_top1_name, ytv_top1_score, yiv_level_icon_no1, circle_tv_user_grade_top1);
                break;
            case 2:
                top2Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top2, ytv_top2_name, ytv_top2_score, yiv_level_icon_no2, circle_tv_user_grade_top2);
                break;
            case 3:
                top3Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top3, ytv_top3_name, ytv_top3_score, yiv_level_icon_no3, circle_tv_user_grade_top3);
                break;
        }
    }


    /**
     * Resets the views of all three slots. top1Data to top3Data are cleared too, so a tap on a
     * cleared slot opens no zone.
     */
    public void clearData() {
        top1Data = null;
        top2Data = null;
        top3Data = null;
        clearTopThreeData(cv_Top1, ytv_top1_name, ytv_top1_score, yiv_level_icon_no1, circle_tv_user_grade_top1);
        clearTopThreeData(cv_Top2, ytv_top2_name, ytv_top2_score, yiv_level_icon_no2, circle_tv_user_grade_top2);
        clearTopThreeData(cv_Top3, ytv_top3_name, ytv_top3_score, yiv_level_icon_no3, circle_tv_user_grade_top3);
    }

    private void clearTopThreeData(CrownView crownView, YzTextView ytvName, YzTextView ytvScore, YzImageView yivLevelIcon, CircleTextView circle_tv_user_grade) {
        crownView.cleanMHeaderIvSrc();
        ytvName.setText("");
        // INVISIBLE rather than GONE keeps each emptied view's space, so the layout does not shift
        // while slots are blank.
        ytvName.setVisibility(INVISIBLE);
        ytvScore.setText("");
        ytvScore.setVisibility(INVISIBLE);
        // Both the background and the image are removed, but visibility is left as it was, so an
        // icon hidden by setTopThreeData stays GONE.
        yivLevelIcon.setBackgroundResource(0);
        yivLevelIcon.setImageDrawable(null);
        circle_tv_user_grade.setVisibility(INVISIBLE);
    }


    /**
     * 为前三名设置数据内容
     */
    private void setTopThreeData(RankListEntity ranklistEntity, CrownView crownView, YzTextView ytvName, YzTextView ytvScore, YzImageView yivLevelIcon, CircleTextView circle_tv_user_grade) {
        crownView.loadHeader(ranklistEntity.face);
        ytvName.setVisibility(VISIBLE);
        ytvScore.setVisibility(VISIBLE);
        ytvName.setText(ranklistEntity.nickname);
        // getNameColor() is treated as a color resource id and resolved against this view's
        // resources.
        ytvName.setTextColor(getResources().getColor(ranklistEntity.getNameColor()));
        circle_tv_user_grade.setVisibility(VISIBLE);
        // Level and score are numbers turned into text by concatenating them with an empty string,
        // so a score of 1520 shows as 1520.
        circle_tv_user_grade.setTextContent("" + ranklistEntity.lev);
        ytvScore.setText("" + ranklistEntity.score);
        // A level resource of 0 means no icon, and the view is taken out of the layout with GONE.
        // Otherwise it is made visible again, since an earlier entry may have hidden it.
        if (ranklistEntity.getLevelRes() == 0) {
            yivLevelIcon.setVisibility(GONE);
        } else {
            yivLevelIcon.setVisibility(VISIBLE);
            yivLevelIcon.setImageResource(ranklistEntity.getLevelRes());
        }
    }

    private void goToZone(RankListEntity rankData) {
        if (rankData != null) {
            if (view != null) {
                // The uid is compared as text with the signed-in user's id. A match opens the
                // user's own zone, and any other uid opens that user's zone by uid. A null entry,
                // as for a slot never filled or since cleared, does nothing.
                if (("" + rankData.uid).equals(AccountInfoUtils.getCurrentUid())) {
                    BusinessHelper.getInstance().goMyZone(view);
                } else {
                    BusinessHelper.getInstance().goOtherZone(view, "" + rankData.uid);
                }
            }
        }
    }

}
