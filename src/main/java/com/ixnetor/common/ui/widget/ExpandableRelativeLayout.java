package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows only its top part (the shrink height) until it is expanded. It is
 * expandable only while its content is taller than the shrink height, and tells its
 * OnSizeChangeListener whenever that changes.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    public interface OnSizeChangeListener {
        /** isExpandable: the content is taller than the shrink height, so expanding shows more. */
        void onSizeChange(boolean isExpandable);
    }

    /** Shrink height until shrink(int) sets another; 60dp is a chosen default (about three lines). */
    private static final int DEFAULT_SHRINK_HEIGHT_DP = 60;

    private int shrinkHeight;
    private boolean expanded;
    private boolean expandable;
    /** False until the listener has heard the first result, so it always gets one call. */
    private boolean reported;
    private OnSizeChangeListener onSizeChangeListener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shrinkHeight = (int) (DEFAULT_SHRINK_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.onSizeChangeListener = listener;
        reported = false;
        requestLayout();
    }

    /** Toggles between expanded and shrunk. Does nothing while the content fits the shrink height. */
    public void expandOrShrink() {
        if (!expandable) {
            return;
        }
        expanded = !expanded;
        requestLayout();
    }

    /** Sets the shrink height in pixels and shrinks to it. */
    public void shrink(int height) {
        shrinkHeight = Math.max(0, height);
        expanded = false;
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first at the full content height, then cut to the shrink height when shrunk.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean canExpand = getMeasuredHeight() > shrinkHeight;
        if (!canExpand) {
            expanded = false;
        }
        if (canExpand != expandable || !reported) {
            expandable = canExpand;
            reported = true;
            notifySizeChange(canExpand);
        }
        if (canExpand && !expanded) {
            setMeasuredDimension(getMeasuredWidth(), shrinkHeight);
        }
    }

    /** Posted, because the listener usually changes other views' visibility, which must not happen mid-measure. */
    private void notifySizeChange(final boolean isExpandable) {
        if (onSizeChangeListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (onSizeChangeListener != null) {
                    onSizeChangeListener.onSizeChange(isExpandable);
                }
            }
        });
    }
}
