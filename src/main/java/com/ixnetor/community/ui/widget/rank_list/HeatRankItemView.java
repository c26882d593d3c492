/*
 * Draws one row of a heat rank list and handles taps on it. setData takes a HeatRankListItemEntity
 * and writes its rank, name, score, count, level icon and avatar into the row, keeping the entry
 * for onClick. onClick opens that user's zone unless the row was built for an anchor.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.HeatRankListItemEntity;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

public class HeatRankItemView extends BaseCommonItemView {

    private YzTextView ytv_rank_top_num;
    private YzTextView ytv_rank_name;
    private YzTextView ytv_rank_score;
    private YzTextView yztv_people_num;
    private YzImageView yiv_rank_face;
    private YzImageView yiv_user_level;
    private HeatRankListItemEntity rankData;
    private BaseView baseView;
    /**
     * When true, taps do nothing. The XML constructor leaves it false and baseView null.
     */
    private boolean isAnchor;

    public HeatRankItemView(Context context, BaseView baseView, boolean isAnchor) {
        super(context);
        this.isAnchor = isAnchor;
        this.baseView = baseView;
    }

    public HeatRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_heat_rank_item;
    }

    @Override
    public void init() {
        ytv_rank_top_num = findViewById(R.id.ytv_rank_top_num);
        ytv_rank_name = findViewById(R.id.ytv_rank_name);
        ytv_rank_score = findViewById(R.id.ytv_rank_score);
        yiv_rank_face = findViewById(R.id.yiv_rank_face);
        yiv_user_level = findViewById(R.id.yiv_user_level);
        yztv_people_num = findViewById(R.id.yztv_people_num);
        registerClick();
    }

    @Override
    public void setData(Object data, int position) {
        // A null item leaves the row showing its previous entry. Anything else must be a
        // HeatRankListItemEntity.
        if (data != null) {
            rankData = (HeatRankListItemEntity) data;
            ytv_rank_top_num.setText("" + rankData.rankId);
            ytv_rank_name.setText(rankData.nickname);
            // Name color and level icon both follow rankData.level through
            // LevelHotDataUiUpdateUtils. The flag passed here is false, unlike the true passed by
            // RankTop3ItemView.
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(rankData.level, ytv_rank_name, false);
            ytv_rank_score.setText("" + rankData.score);
            yztv_people_num.setText(rankData.num);
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(rankData.level, yiv_user_level);
            // The face value goes through UiTool.getSrcPic before loading, with the circle
            // placeholder as the default image.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face, R.mipmap.default_place_holder_circle);
        }
    }

    @Override
    public void onClick(View v) {
        // There is no check against the current uid here, so every tap goes to the other-user
        // zone, even on the signed-in user's own row.
        if (!isAnchor && rankData != null) {
            BusinessHelper.getInstance().goOtherZone(baseView, "" + rankData.uid);
        }
    }
}
