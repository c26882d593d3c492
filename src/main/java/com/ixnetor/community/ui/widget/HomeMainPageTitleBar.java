package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;

/**
 * Title bar of the home page: the user's face (opens the side menu), the live and rank list
 * tabs with a sliding indicator that follows the pager, and the open-house (start live) button.
 */
public class HomeMainPageTitleBar extends RelativeLayout implements View.OnClickListener {

    /** Clicks on the parts of the bar. */
    public interface OnTitleBarClickListener {
        void userfaceClick();

        void liveTabClick();

        void rankListTabClick();

        void liveClick();
    }

    private final YzImageView userfaceView;
    private final TextView liveTab;
    private final TextView rankListTab;
    private final View indicator;
    private final View openHouseView;
    private OnTitleBarClickListener onTitleBarClickListener;

    public HomeMainPageTitleBar(Context context) {
        this(context, null);
    }

    public HomeMainPageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_main_page_title_bar, this, true);
        userfaceView = (YzImageView) findViewById(R.id.yziv_title_bar_userface);
        liveTab = (TextView) findViewById(R.id.tv_title_bar_live_tab);
        rankListTab = (TextView) findViewById(R.id.tv_title_bar_rank_tab);
        indicator = findViewById(R.id.view_title_bar_indicator);
        openHouseView = findViewById(R.id.tv_title_bar_open_house);
        userfaceView.setOnClickListener(this);
        liveTab.setOnClickListener(this);
        rankListTab.setOnClickListener(this);
        openHouseView.setOnClickListener(this);
        changeToCityTab();
    }

    public YzImageView getUserfaceView() {
        return userfaceView;
    }

    /** Shows the open-house button or hides it. */
    public void displayOpenHouse(boolean display) {
        openHouseView.setVisibility(display ? VISIBLE : GONE);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;
    }

    /** The indicator follows the pager's scrolling between the two tabs. */
    public void setViewPagerForIndicator(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveIndicator(position + positionOffset);
            }
        });
        post(() -> moveIndicator(viewPager.getCurrentItem()));
    }

    /** Marks the first (live) tab as selected. */
    public void changeToCityTab() {
        selectTab(liveTab, rankListTab);
    }

    /** Marks the second (rank list) tab as selected. */
    public void changeToWorldTab() {
        selectTab(rankListTab, liveTab);
    }

    private void selectTab(TextView selected, TextView other) {
        selected.setTextColor(getResources().getColor(R.color.home_title_bar_tab_selected));
        selected.setTypeface(Typeface.DEFAULT_BOLD);
        other.setTextColor(getResources().getColor(R.color.home_title_bar_tab_normal));
        other.setTypeface(Typeface.DEFAULT);
    }

    /** offset 0 centres the indicator under the live tab, 1 under the rank list tab. */
    private void moveIndicator(float offset) {
        float liveCenter = liveTab.getLeft() + liveTab.getWidth() / 2f;
        float rankCenter = rankListTab.getLeft() + rankListTab.getWidth() / 2f;
        float center = liveCenter + (rankCenter - liveCenter) * Math.max(0f, Math.min(1f, offset));
        indicator.setTranslationX(center - indicator.getWidth() / 2f);
    }

    @Override
    public void onClick(View v) {
        if (onTitleBarClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.yziv_title_bar_userface) {
            onTitleBarClickListener.userfaceClick();
        } else if (id == R.id.tv_title_bar_live_tab) {
            onTitleBarClickListener.liveTabClick();
        } else if (id == R.id.tv_title_bar_rank_tab) {
            onTitleBarClickListener.rankListTabClick();
        } else if (id == R.id.tv_title_bar_open_house) {
            onTitleBarClickListener.liveClick();
        }
    }
}
