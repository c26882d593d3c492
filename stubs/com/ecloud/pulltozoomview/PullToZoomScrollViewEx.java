// Stand-in for PullZoomView (com.ecloud.pulltozoomview), which no registry serves: a scroll view
// whose top block is a header view laid over a zoom view; pulling down further while the
// scroll is at the top stretches the block and enlarges the zoom view, and release springs back.
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds an InternalScrollView (getPullRootView) whose single child stacks the header block
 * (zoom view below, header view on top) and the content view. The header block takes the size
 * given by setHeaderViewSize or setHeaderLayoutParams.
 */
public class PullToZoomScrollViewEx extends FrameLayout {

    /** Pull distance is halved, so the block grows half as fast as the finger moves. */
    private static final float PULL_RESISTANCE = 2f;

    /** Told of every scroll of the InternalScrollView. */
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /** The scroll view inside PullToZoomScrollViewEx. */
    public static class InternalScrollView extends ScrollView {

        private OnScrollViewChangedListener onScrollViewChangedListener;

        public InternalScrollView(Context context) {
            super(context);
        }

        public InternalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
            this.onScrollViewChangedListener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollViewChangedListener != null) {
                onScrollViewChangedListener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    private final InternalScrollView scrollView;
    private final LinearLayout rootContainer;
    private final FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private int headerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /** Height of the header block at rest; 0 until a size is given, then no zooming happens. */
    private int headerHeight;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean pulling;
    private ValueAnimator springBack;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollView = new InternalScrollView(context);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        rootContainer = new LinearLayout(context);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        headerContainer.setClipChildren(true);
        rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(rootContainer, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The InternalScrollView that scrolls header and content together. */
    public View getPullRootView() {
        return scrollView;
    }

    /** Sets the resting size of the header block. */
    public void setHeaderViewSize(int width, int height) {
        headerWidth = width;
        headerHeight = height;
        applyHeaderSize();
    }

    /** Same as setHeaderViewSize with the width and height of layoutParams. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        headerWidth = layoutParams.width;
        headerHeight = layoutParams.height;
        applyHeaderSize();
    }

    /** The view shown under the header and enlarged on over-pull. */
    public void setZoomView(View view) {
        if (zoomView != null) {
            headerContainer.removeView(zoomView);
        }
        zoomView = view;
        if (view != null) {
            headerContainer.addView(view, 0);
        }
        applyHeaderSize();
    }

    /** The view laid over the zoom view, kept at the bottom of the header block. */
    public void setHeaderView(View view) {
        if (headerView != null) {
            headerContainer.removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            headerContainer.addView(view);
        }
        applyHeaderSize();
    }

    /** The view below the header block. */
    public void setScrollContentView(View view) {
        if (contentView != null) {
            rootContainer.removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            rootContainer.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void applyHeaderSize() {
        int height = headerHeight > 0 ? headerHeight : LayoutParams.WRAP_CONTENT;
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(headerWidth, height));
        if (zoomView != null) {
            zoomView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height,
                    Gravity.TOP));
        }
        if (headerView != null) {
            headerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height,
                    Gravity.BOTTOM));
        }
    }

    /**
     * Stretches the header block to height (never below its resting height). The zoom view keeps
     * its layout size and is scaled from its top centre so it fills the stretched block.
     */
    private void setZoomHeight(int height) {
        height = Math.max(height, headerHeight);
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
        if (zoomView != null) {
            float scale = (float) height / headerHeight;
            zoomView.setPivotX(zoomView.getWidth() / 2f);
            zoomView.setPivotY(0);
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
        }
    }

    private int currentZoomHeight() {
        return headerContainer.getLayoutParams().height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerHeight <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                if (springBack != null && springBack.isRunning()) {
                    springBack.cancel();
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag that starts with the scroll at the very top zooms.
                if (!pulling && scrollView.getScrollY() == 0 && ev.getY() - downY > touchSlop) {
                    pulling = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                setZoomHeight(currentZoomHeight() + (int) (dy / PULL_RESISTANCE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                springBack = ValueAnimator.ofInt(currentZoomHeight(), headerHeight);
                springBack.setDuration(200);
                springBack.addUpdateListener(a -> setZoomHeight((Integer) a.getAnimatedValue()));
                springBack.start();
                return true;
            default:
                return true;
        }
    }
}
