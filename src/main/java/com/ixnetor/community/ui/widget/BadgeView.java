/*
 * Draws a rounded red count over another view by placing itself in a FrameLayout with that view.
 * The constructor gives it FrameLayout layout params, which setBadgeGravity and setBadgeMargin
 * later cast and edit, so those calls expect the params to still be FrameLayout ones.
 * setBadgeCount decides both the text and the visibility.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red unread-count badge laid over a target view. A count of 0 or less hides it, counts above
 * 99 show "99+".
 */
public class BadgeView extends TextView {

    /**
     * The cap used for the "+" text.
     */
    private static final int MAX_COUNT = 99;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dip2Px(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip2Px(16));
        setMinHeight(dip2Px(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dip2Px(8));
        setBackgroundDrawable(bg);
        // Set here so the badge keeps them when it is added later without explicit params;
        // top-right is the default corner.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        // Starts hidden until setBadgeCount receives a positive count.
        setVisibility(View.GONE);
    }

    /**
     * Puts the badge over the target: the target is wrapped in a FrameLayout that takes its place
     * (and its layout params) in the parent, so the badge can float on the target's corner.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge be moved to another target without having two parents.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target leaves the badge detached.
        if (target == null) {
            return;
        }
        // A target with no parent matches neither branch, so the badge is not attached.
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            // The index and params are read before the target is removed, so the wrapper takes
            // over exactly the target's slot.
            int index = parentGroup.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentGroup.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parentGroup.addView(container, index, targetParams);
            // Inside the wrapper the target fills the frame, so the wrapper has the target's size
            // and the badge's gravity is measured against the target.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    public void setBadgeGravity(int gravity) {
        // Editing the params in place and setting them back makes the change take effect in
        // layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dip2Px(leftDip);
        params.topMargin = dip2Px(topDip);
        params.rightMargin = dip2Px(rightDip);
        params.bottomMargin = dip2Px(bottomDip);
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        // The old text stays; it is only hidden.
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // For example, 5 shows "5", 99 shows "99", and 100 shows "99+".
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
        setVisibility(View.VISIBLE);
    }

    private int dip2Px(float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.625, 4dp gives
        // 10.5 + 0.5, which is 11.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
