/*
 * Draws one of the first three places of a heat rank list. It shows the avatar inside a CrownView
 * whose crown image follows the item position, plus name, score, count and level icon. setData
 * keeps the entry for onClick, which opens the user's zone unless the item was built for an
 * anchor.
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

public class HeatRankTop3Item extends BaseCommonItemView {

    private CrownView cv_heat_top1;
    private YzTextView ytv_rank_name;
    private YzTextView ytv_rank_score;
    private YzImageView yiv_user_level;
    private YzTextView yztv_people_num;
    private HeatRankListItemEntity rankData;
    private boolean isAnchor;
    private BaseView baseView;

    public HeatRankTop3Item(Context context, BaseView baseView, boolean isAnchor) {
        super(context);
        this.isAnchor = isAnchor;
        this.baseView = baseView;
    }

    public HeatRankTop3Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_heat_top3_item;
    }

    @Override
    public void init() {
        yztv_people_num = findViewById(R.id.yztv_people_num);
        ytv_rank_name = findViewById(R.id.ytv_rank_name);
        ytv_rank_score = findViewById(R.id.ytv_rank_score);
        cv_heat_top1 = findViewById(R.id.cv_heat_top1);
        yiv_user_level = findViewById(R.id.yiv_user_level);
        // Gives the crown a default image before any data arrives; setTop3Crown replaces it per
        // position.
        cv_heat_top1.setmCrownSrc(R.mipmap.icon_heat_top1);
        registerClick();
    }

    @Override
    public void setData(Object data, int position) {
        // A null item changes nothing. Anything else must be a HeatRankListItemEntity.
        if (data != null) {
            rankData = (HeatRankListItemEntity) data;
            yztv_people_num.setText(rankData.num);
            // The crown is chosen by the position argument, not by the entry's rankId, so first
            // place must be passed at position 0.
            setTop3Crown(position);
            ytv_rank_name.setText(rankData.nickname);
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(rankData.level, ytv_rank_name, false);
            ytv_rank_score.setText("" + rankData.score);
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(rankData.level, yiv_user_level);
            // The avatar is loaded into the CrownView's own header image view rather than a
            // separate face view.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), cv_heat_top1.getmHeaderIv(), R.mipmap.default_place_holder_circle);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing when isAnchor is true or before any data is set. The XML constructor
        // leaves baseView null.
        if (!isAnchor && rankData != null) {
            BusinessHelper.getInstance().goOtherZone(baseView, "" + rankData.uid);
        }
    }

    /**
     * 设置前3名金银铜图标
     */
    private void setTop3Crown(int position) {
        // Positions 0, 1 and 2 map to the first, second and third crown images. Any other position
        // keeps the crown the view last had, which for a fresh view is the first-place crown set
        // in init.
        switch (position) {
            case 0:
                cv_heat_top1.setmCrownSrc(R.mipmap.icon_heat_top1);
                break;
            case 1:
                cv_heat_top1.setmCrownSrc(R.mipmap.icon_heat_top2);
                break;
            case 2:
                cv_heat_top1.setmCrownSrc(R.mipmap.icon_heat_top3);
                break;
        }
    }
}
