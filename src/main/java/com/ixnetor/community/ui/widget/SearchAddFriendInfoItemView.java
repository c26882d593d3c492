/*
 * Displays one friend-search result (nickname with level styling, an ID line and an avatar) and
 * opens a zone page when the row is tapped. setData stores the entry and fills the child views.
 * onClick later reads that stored entry to open either the current user's own page or the other
 * user's page with their id. Navigation happens only when the hosting context is a BaseView.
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

/**
 * 搜索添加好友个人信息V
 *
 */
public class SearchAddFriendInfoItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Used for inflation, and in onClick it acts as the navigator when it is a BaseView.
     */
    private Context mContext;
    private YzImageView friendHead;
    private YzTextView friendName;
    private RichBgWithIconView richBgIconView;
    private YzTextView friendYaHao;
    /**
     * The last entry passed to setData, read again by onClick.
     */
    private SearchAddFriendListBean.DataBean friendEntity;
    private ToZonePageListener toZonePageListener;

    public SearchAddFriendInfoItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SearchAddFriendInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_search_add_friend_info_item, this, true);
        friendName = (YzTextView) findViewById(R.id.yztv_add_friend_nickname);
        friendHead = (YzImageView) findViewById(R.id.yziv_friend_head);
        richBgIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        friendYaHao = (YzTextView) findViewById(R.id.yztv_add_friend_ya_hao);

        // Only the row container is listened to, so onClick ignores other ids.
        findViewById(R.id.linear_item).setOnClickListener(this);
    }

    public void setData(Object object) {

        // Arguments of any other type are ignored, so the previously stored entry, if there is
        // one, is rendered again.
        if (object instanceof SearchAddFriendListBean.DataBean)
            friendEntity = (SearchAddFriendListBean.DataBean) object;

        if (null != friendEntity) {
//            设置昵称
            friendName.setTextColor(getResources().getColor(friendEntity.getNickeNameColor()));

            // This level-based update runs on the same text view after the base colour is set, so
            // its styling is applied last.
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(friendEntity.getLevel(), friendName, true);

            friendName.setText(friendEntity.getNickname());
//        设置头像背景和等级图标
            richBgIconView.setFaceBgAndLevelIconByLevel(friendEntity.getLevel());
//        ya好
            friendYaHao.setText(friendEntity.getUidProcessColor());
            // The avatar is loaded at 38 dp square, with a circular placeholder until the image is
            // ready.
            ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(friendEntity.getFaceimg()), friendHead, DensityUtil.dip2px(getContext(), 38f), DensityUtil.dip2px(getContext(), 38f), R.mipmap.default_place_holder_circle);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_item:
                // Taps before any data has been set do nothing.
                if (null == friendEntity)
                    return;

                // The numeric uid is turned into a string with + "" so it can be compared with the
                // current account id. A match opens the user's own zone page, and anything else
                // opens the other-user page.
                if (AccountInfoUtils.getCurrentUid().equals(friendEntity.getUid() + "")) {
                    if (null != mContext && mContext instanceof BaseView) {
                        FragmentIntent fragmentIntent = new FragmentIntent(MyZonePageFragment.class);
                        ((BaseView) mContext).startFragment(fragmentIntent);
                    }

                } else {
                    if (null != mContext && mContext instanceof BaseView) {
                        FragmentIntent fragmentIntent = new FragmentIntent(OtherZonePageFragment.class);
                        // The other-user page receives the uid string under the "user_id" key.
                        fragmentIntent.getArguments().putString("user_id", friendEntity.getUid() + "");

                        ((BaseView) mContext).startFragment(fragmentIntent);
                    }
                }
                break;
            default:
                break;

        }
    }

    public void setToZonePageListener(ToZonePageListener toZonePageListener) {
        this.toZonePageListener = toZonePageListener;
    }

    public static interface ToZonePageListener {
        void toZonePage(SearchAddFriendListBean.DataBean entity);
    }
}
