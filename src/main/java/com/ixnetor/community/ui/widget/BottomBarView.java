package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unread-message count on a chat row: white number on a red round badge, "99+" above 99. The
 * row shows or hides it; showMessage only sets the number.
 */
public class BottomBarView extends TextView {

    private static final int MAX_COUNT = 99;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = (int) (4 * density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density + 0.5f));
        setMinHeight((int) (16 * density + 0.5f));
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(8 * density);
            setBackgroundDrawable(bg);
        }
    }

    public void showMessage(int count) {
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(Math.max(count, 0)));
    }
}
