/*
 * Lays out a horizontal row of three equal cells, each built by cell() as a count over a label and
 * given a fixed id. The count TextViews and the cells are kept as fields, so the two init methods
 * can later set the numbers and show or hide the level cell. Until those calls arrive every count
 * reads "0". setmOnClickListener puts one listener on all three cells, and that listener tells
 * them apart by the view id set in cell().
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * 空间头部下面的一排：在线等级 / 粉丝数 / 关注数。等级（id zone_level_layout）、粉丝（id fensi_layout）
 * 和关注（id care_about_layout）三格的点击交给 setmOnClickListener 给出的监听，按 id 区分。
 */
public class ZoneTimeZhaiYouCareLayoutView extends LinearLayout {

    private final TextView mLevelCountTv, mFenSiCountTv, mCareCountTv;
    private final LinearLayout mLevelLayout, mFenSiLayout, mCareLayout;

    public ZoneTimeZhaiYouCareLayoutView(Context context) {
        this(context, null);
    }

    public ZoneTimeZhaiYouCareLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10dp of top and bottom padding, converted to pixels and truncated; the sides get none,
        // so the cells span the full width.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mLevelCountTv = countText(context);
        mFenSiCountTv = countText(context);
        mCareCountTv = countText(context);
        mLevelLayout = cell(context, R.id.zone_level_layout, mLevelCountTv, R.string.zone_online_level);
        mFenSiLayout = cell(context, R.id.fensi_layout, mFenSiCountTv, R.string.zone_fensi);
        mCareLayout = cell(context, R.id.care_about_layout, mCareCountTv, R.string.zone_care_about);
    }

    private TextView countText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getResources().getColor(R.color.db_text_main));
        // Starts at "0" so the row has its full height and a sensible value before any data
        // arrives.
        tv.setText("0");
        return tv;
    }

    private LinearLayout cell(Context context, int id, TextView countTv, int labelRes) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // This id is the only thing the shared click listener has to tell the three cells apart.
        cell.setId(id);
        cell.addView(countTv);
        TextView label = new TextView(context);
        label.setText(labelRes);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(getResources().getColor(R.color.db_text_hint));
        cell.addView(label);
        // Width 0 with weight 1 splits the row evenly: thirds while all three show, halves once
        // the level cell is GONE.
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /**
     * @param lev      在线等级
     * @param showTime 资料状态，1 为隐藏，此时等级一格不显示
     */
    public void initLeveAndLiveTime(int lev, int showTime) {
        // For example, lev 12 shows as "Lv.12"; the text is set even when the cell is hidden, so
        // it is ready if shown later.
        mLevelCountTv.setText("Lv." + lev);
        // Only the value 1 hides the level cell; every other value shows it.
        mLevelLayout.setVisibility(showTime == 1 ? GONE : VISIBLE);
    }

    /**
     * @param fenSiCount 粉丝数
     * @param careCount  关注数
     */
    public void initZhaiYouCareAbout(int fenSiCount, int careCount) {
        mFenSiCountTv.setText(String.valueOf(fenSiCount));
        mCareCountTv.setText(String.valueOf(careCount));
    }

    /**
     * The same listener object is set on every cell, and the view it receives is the tapped cell.
     */
    public void setmOnClickListener(OnClickListener listener) {
        mLevelLayout.setOnClickListener(listener);
        mFenSiLayout.setOnClickListener(listener);
        mCareLayout.setOnClickListener(listener);
    }
}
