/*
 * Row view for one family member in a ranked member list. The constructor inflates the row layout
 * into this view and caches its child views, and initItemContent fills them from one member
 * entity. The member's level drives the face background, the level icon and the name color. lev is
 * shown in the circle badge, charm as the score, and position as the rank number.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

/**
 * Popularity/Rich/Ranking
 * <p/>
 * 人气/土豪/排行  4 名 以后的 自定义 View.
 */
public class FamilyDetailCharmRankListItem extends RelativeLayout {
    private YzTextView itemIndex;
    private RichBgWithIconView richBgWithIconView;
    private YzImageView header;
    private CircleTextView memberLev;
    private YzTextView rankCount;
    private YzTextView memberName;


    public FamilyDetailCharmRankListItem(Context context) {
        this(context, null);
    }

    public FamilyDetailCharmRankListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this with attachToRoot true adds the layout's views as children of this row, so
        // the lookups below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_popularity_rich_4_after_view, this, true);
        itemIndex = ((YzTextView) view.findViewById(R.id.ytv_rank_top_num));
        richBgWithIconView = ((RichBgWithIconView) view.findViewById(R.id.rich_bg_with_icon));
        header = ((YzImageView) view.findViewById(R.id.yiv_rank_face));
        memberLev = ((CircleTextView) view.findViewById(R.id.circle_tv_user_grade));
        rankCount = ((YzTextView) view.findViewById(R.id.ytv_rank_score));
        memberName = ((YzTextView) view.findViewById(R.id.ytv_rank_name));
    }


    public void initItemContent(FamilyDetailEntity.MembersEntity entity, int position) {
        // Joining the number with "" passes text rather than an int, which setText would treat as
        // a resource ID.
        itemIndex.setText("" + position);
        // 等级的处理
        richBgWithIconView.setFaceBgAndLevelIconByLevel(entity.level);
        richBgWithIconView.setIconResByLevel(entity.level);
        // The face URL is resolved through UiTool.getSrcPic, and the circular placeholder shows
        // until the image loads.
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.face), header,R.mipmap.default_place_holder_circle);
        memberName.setText(entity.nickname);
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(entity.level, memberName, true);
        memberLev.setTextContent("" + entity.lev);
        rankCount.setText("" + entity.charm);
    }
}
