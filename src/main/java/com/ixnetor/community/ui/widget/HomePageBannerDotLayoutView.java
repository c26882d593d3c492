package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;

/**
 * Row of dots under the home banner, one per banner page; the dot of the shown page is
 * highlighted. With one page or none the row is hidden.
 */
public class HomePageBannerDotLayoutView extends LinearLayout {

    private int dotCount;
    private int selected = -1;

    public HomePageBannerDotLayoutView(Context context) {
        this(context, null);
    }

    public HomePageBannerDotLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initDot(int count) {
        removeAllViews();
        dotCount = Math.max(count, 0);
        selected = -1;
        int size = dip2Px(6);
        int margin = dip2Px(3);
        for (int i = 0; i < dotCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        setVisibility(dotCount > 1 ? VISIBLE : GONE);
        selectDot(0);
    }

    /** Positions past the last dot wrap around, as an endless banner counts on. */
    public void selectDot(int position) {
        if (dotCount == 0) {
            return;
        }
        selected = ((position % dotCount) + dotCount) % dotCount;
        for (int i = 0; i < dotCount; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == selected ? R.color.banner_dot_selected : R.color.banner_dot_normal));
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dip2Px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
