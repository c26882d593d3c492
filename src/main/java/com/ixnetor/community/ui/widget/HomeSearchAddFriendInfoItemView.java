/*
 * A row view for one search result when adding friends: it inflates its layout into itself, binds
 * a SearchAddFriendListBean.DataBean through setData, and opens a zone page when the row is
 * tapped. setData must run before a tap does anything, since onClick reads the entry it stored.
 * Navigation relies on the Context given to the constructor being a BaseView, which receives the
 * FragmentIntent; the user's own entry goes to MyZonePageFragment and anyone else's to
 * OtherZonePageFragment with the uid as an argument.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

public class HomeSearchAddFriendInfoItemView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private YzTextView friendName;
    private YzImageView friendHead;
    private RichBgWithIconView richBgIconView;
    private CircleTextView circle_tv_user_grade;
    private SearchAddFriendListBean.DataBean friendEntity;
    private ToZonePageListener toZonePageListener;

    public HomeSearchAddFriendInfoItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeSearchAddFriendInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * attachToRoot true makes the inflated children direct content of this LinearLayout, so the
     * findViewById lookups that follow can find them. Only the linear_item container gets the
     * click listener.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_home_search_add_friend_info_item, this, true);
        friendName = (YzTextView) findViewById(R.id.yztv_add_friend_name);
        friendHead = (YzImageView) findViewById(R.id.yziv_friend_head);
        richBgIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
        findViewById(R.id.linear_item).setOnClickListener(this);

    }

    /**
     * object must be a DataBean or the cast throws ClassCastException. The value from
     * getNickeNameColor goes to getResources().getColor, so it must be a colour resource id; the
     * level update call runs after it and may restyle the name.
     */
    public void setData(Object object) {
        friendEntity = (SearchAddFriendListBean.DataBean) object;
        friendName.setTextColor(getResources().getColor(friendEntity.getNickeNameColor()));
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(friendEntity.getLevel(), friendName, true);
        friendName.setText(friendEntity.getNickname());
        //等级牌子
        richBgIconView.setFaceBgAndLevelIconByLevel(friendEntity.getLevel());
        // The "" + prefix turns the number into text for the grade badge.
        circle_tv_user_grade.setTextContent("" + friendEntity.getLev());
        // The avatar is loaded at a fixed 38 dp square, converted to pixels for this context, with
        // the circle placeholder shown until it arrives.
        ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(friendEntity.getFaceimg()), friendHead, DensityUtil.dip2px(getContext(), 38.0F), DensityUtil.dip2px(getContext(), 38.0F), R.mipmap.default_place_holder_circle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_item:

                if (null != friendEntity) {
                    // The uid is turned into a string before comparing it with the logged-in
                    // user's id, so uid 1024 matches "1024".
                    if (AccountInfoUtils.getCurrentUid().equals("" + friendEntity.getUid())) {
                        // When the context is not a BaseView nothing opens and the tap is ignored.
                        if (null != mContext && mContext instanceof BaseView) {
                            FragmentIntent fragmentIntent = new FragmentIntent(MyZonePageFragment.class);
                            ((BaseView) mContext).startFragment(fragmentIntent);
                        }

                    } else {
                        if (null != mContext && mContext instanceof BaseView) {
                            FragmentIntent fragmentIntent = new FragmentIntent(OtherZonePageFragment.class);
                            // user_id carries the other user's id to the zone page as a string.
                            fragmentIntent.getArguments().putString("user_id", "" + friendEntity.getUid());
                            ((BaseView) mContext).startFragment(fragmentIntent);
                        }

                    }

                }
                break;
        }
    }

    public void setToZonePageListener(ToZonePageListener toZonePageListener) {
        this.toZonePageListener = toZonePageListener;
    }

    public interface ToZonePageListener {
        void toZonePage(SearchAddFriendListBean.DataBean friendEntity);
    }

}
