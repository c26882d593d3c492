/*
 * Row of equally wide text tabs separated by thin vertical lines, with one tab highlighted as
 * selected. initView reads styled attributes, creates tabListCount TextViews and labels them from
 * a dash-separated string. initTabList can later relabel the tabs and take the selection from
 * RankListHelper. A tap or selectTabView goes through onClick, which recolors the old and new
 * tabs. lastSelectTab is the only record of which tab is highlighted.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.RankListHelper;

import java.util.ArrayList;
import java.util.List;

public class RankListTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Used when the styled attribute for the count is absent.
     */
    public static final int DEFAULT_TAB_LIST_COUNT = 4;//tab 个数
    public static final int INDEX_FIRST_TAB = 0;
    public static final int INDEX_SECOND_TAB = 1;
    public static final int INDEX_THIRD_TAB = 2;
    public static final int INDEX_FOURTH_TAB = 3;
    private int tabListCount = DEFAULT_TAB_LIST_COUNT;
    /**
     * Dash-separated tab labels, for example "Day-Week-Month-Total" for four tabs.
     */
    private String textArr = null;
    /**
     * Stays null until the labels are applied or a tab is clicked.
     */
    private TextView lastSelectTab;
    private int divideVerticalColor;
    private int textSize;
    private int textSelectColor;
    private int textDefaultColor;

    private List<TextView> tabTextViewList = new ArrayList<>();
    private TabOnClickListener tabOnClickListener;

    public void setTabOnClickListener(TabOnClickListener tabOnClickListener) {
        this.tabOnClickListener = tabOnClickListener;
    }

    /**
     * @param context 上下文
     * @param attrs   属性集合
     */
    public RankListTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public RankListTabView(Context context) {
        this(context, null);
    }

    public RankListTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.RankListTabView);
        textArr = typeArray.getString(0);
        textSelectColor = typeArray.getColor(1, getResources().getColor(R.color.orange_text_color));
        textDefaultColor = typeArray.getColor(2, getResources().getColor(R.color.black_text_color));
        divideVerticalColor = typeArray.getColor(3, getResources().getColor(R.color.gray19_color));
        // Pixel size, 40px when the attribute is absent. It is applied below with COMPLEX_UNIT_PX,
        // so no density scaling happens a second time.
        textSize = (int) typeArray.getDimension(5, 40);
        tabListCount = typeArray.getInt(4, DEFAULT_TAB_LIST_COUNT);
        setGravity(Gravity.CENTER_VERTICAL);
        typeArray.recycle();

        LayoutParams allLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(allLayoutParams);
        // One params object is shared by all tabs. Width 0 with weight 1 splits the row width
        // equally among them.
        LayoutParams textViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        String[] splits = null;
        // Labels are split only when the string contains a dash. A single label without a dash
        // leaves every tab blank.
        if (StringUtils.isNotEmpty(textArr)) {
            if (textArr.contains("-")) {
                splits = textArr.split("-");
            }
        }
        for (int i = 0; i < tabListCount; i++) {
            //textView
            final TextView tv = new TextView(getContext());
            tv.setMaxLines(1);
            tv.setText("");
            int pading = DensityUtil.dip2px(5);
            tv.setPadding(pading, pading, pading, pading);
            tv.setOnClickListener(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Holds the tab index. Dividers are also children of this layout, so child positions
            // do not equal tab indices.
            tv.setTag(i);
            // A divider precedes every tab except the first, so n tabs get n-1 dividers, each
            // 1.1dp wide and 11dp tall.
            if (i != 0) {
                //divide view
                View divide_vertical_line = new View(getContext());
                LayoutParams divideLineParams = new LayoutParams(DensityUtil.dipToPx(BaseApplication.context, 1.1f), DensityUtil.dipToPx(BaseApplication.context, 11));
                divide_vertical_line.setLayoutParams(divideLineParams);
                divide_vertical_line.setBackgroundColor(divideVerticalColor);
                addView(divide_vertical_line);
            }
            tv.setTextColor(textDefaultColor);
            tv.setLayoutParams(textViewParams);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);

            // Labels and the initial selection apply only when there are at least tabListCount
            // labels. Example: "A-B-C" with 4 tabs leaves all tabs blank and none selected, while
            // extra labels beyond the count are ignored.
            if (splits != null && splits.length >= tabListCount) {
                if (i == 0) {
                    tv.setTextColor(textSelectColor);
                    lastSelectTab = tv;
                }
                tv.setText(splits[i]);
            }
            tabTextViewList.add(tv);
            addView(tv);
        }

    }

    /**
     * 外部设置选择tab
     */
    public void selectTabView(int index) {
        // An index at or beyond the tab count is ignored. Because selection goes through onClick,
        // choosing the already selected tab fires no callback.
        if (tabTextViewList.size() > index) {
            TextView selectTab = tabTextViewList.get(index);
            onClick(selectTab);
        }
    }


    /**
     * Hides the whole row when the list is null, empty or shorter than the tab count. Otherwise it
     * relabels each tab from the list, ignoring extra entries, and highlights the tab whose index
     * equals RankListHelper's current week-star list. No TabOnClickListener call is made.
     */
    public void initTabList(List<String> tabList) {
        if (tabList == null || CollectionsUtils.isEmpty(tabList)
                || tabList.size() < tabTextViewList.size()
                ) {
            setVisibility(GONE);
        } else {
            if (VISIBLE != getVisibility())
                setVisibility(VISIBLE);
            for (int i = 0; i < tabTextViewList.size(); i++) {
                TextView tv = tabTextViewList.get(i);
                if (i == RankListHelper.getInstance().getWeekStarCurrentList()) {
                    tv.setTextColor(textSelectColor);
                    lastSelectTab = tv;
                } else {
                    tv.setTextColor(textDefaultColor);
                }
                tv.setText(tabList.get(i));
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        //select new tab, change text color
        if (v instanceof TextView) {
            TextView currentSelectTab = (TextView) v;
            // Tapping the tab that is already selected does nothing, including no callback.
            if (lastSelectTab != currentSelectTab) {
                if (lastSelectTab != null) {
                    lastSelectTab.setTextColor(textDefaultColor);
                }
                currentSelectTab.setTextColor(textSelectColor);
                lastSelectTab = currentSelectTab;
                // The tag set in initView is an Integer and is unboxed here.
                int index = (int) v.getTag();
                if (tabOnClickListener != null) {
                    tabOnClickListener.onTable(index);
                }
            }
        }

    }

    /**
     * Receives the zero-based index of a newly selected tab.
     */
    public interface TabOnClickListener {
        void onTable(int index);
    }
}
