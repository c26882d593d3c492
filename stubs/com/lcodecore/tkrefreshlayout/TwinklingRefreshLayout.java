// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry
// serves: a pull-to-refresh / load-more container with the members the app calls. In this fork
// finishLoadmore takes the app footer's LOAD_MORE_FLAG.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayDeque;

/**
 * Wraps one content view. Pulling the content down at its top shows the header and, released past
 * the header's height, starts a refresh; pulling it up at its end shows the bottom view and starts
 * a load-more the same way (or by itself when auto load-more is on and the content scrolls to its
 * end). The listener is told, and the app ends each with finishRefreshing / finishLoadmore.
 * While a load-more runs, or after NO_MORE_DATA or setLoadingMore(true), no new load-more starts.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /** Pulls move the content by half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 200;
    /** How long the refresh result stays on the header before it closes. */
    private static final int FINISH_DELAY = 300;
    /** Pull limit when there is no header or bottom view to measure. */
    private static final int DEFAULT_PULL_DP = 60;

    private View headerView;
    private IHeaderView header;
    private View bottomView;
    private IBottomView bottom;
    private RefreshListenerAdapter refreshListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean enableOverScroll = true;

    private boolean refreshing;
    private boolean loadingMore;

    /** Current content offset: positive when pulled down, negative when pulled up. */
    private float offset;
    private ValueAnimator offsetAnimator;

    private final int touchSlop;
    private float downY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the header; it must be a View implementing IHeaderView. */
    public <V extends View & IHeaderView> void setHeaderView(V view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        header = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        applyOffset();
    }

    /** Replaces the bottom view; it must be a View implementing IBottomView. */
    public <V extends View & IBottomView> void setBottomView(V view) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = view;
        bottom = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyOffset();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.refreshListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    /** Starts a load-more by itself when the content scrolls to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Lets the content be pulled past its edges even where refresh or load-more is off (it springs back). */
    public void setEnableOverScroll(boolean enable) {
        this.enableOverScroll = enable;
    }

    /** true marks a load-more as running, which keeps new ones from starting; false allows them again. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /** Ends the running refresh: the header shows the result, then closes. */
    public void finishRefreshing(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header != null) {
            header.onFinish(success);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && offset > 0) {
                    animateOffsetTo(0);
                }
            }
        }, FINISH_DELAY);
    }

    /**
     * Ends the load-more with its result: the bottom view shows it and the content springs back.
     * NO_MORE_DATA keeps load-more blocked until setLoadingMore(false); the others allow it again.
     */
    public void finishLoadmore(YzFooterView.LOAD_MORE_FLAG flag) {
        loadingMore = flag == YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA;
        if (bottom != null) {
            bottom.onFinish(flag);
        }
        if (offset < 0) {
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateOffsetTo(headerHeight());
        if (header != null) {
            header.startAnim();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        animateOffsetTo(-bottomHeight());
        if (bottom != null) {
            bottom.startAnim();
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadmore && !loadingMore && !refreshing;
    }

    private void checkAutoLoadMore() {
        View target = scrollTarget();
        if (autoLoadMore && canLoadMore() && target != null && dragDirection == 0
                && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    downY = ev.getY() - offset / DRAG_RATE;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Untouched by the content: keep the gesture so a pull can start here.
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    if (dy > touchSlop && canPullDown()) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && canPullUp()) {
                        dragDirection = -1;
                    } else {
                        return true;
                    }
                    downY = ev.getY() - offset / DRAG_RATE;
                    dy = ev.getY() - downY;
                }
                onDrag(dy * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPullDown() {
        View target = scrollTarget();
        boolean atTop = target == null || !target.canScrollVertically(-1);
        return atTop && offset >= 0 && (enableRefresh || enableOverScroll);
    }

    private boolean canPullUp() {
        View target = scrollTarget();
        boolean atEnd = target == null || !target.canScrollVertically(1);
        return atEnd && offset <= 0 && (enableLoadmore || enableOverScroll);
    }

    private void onDrag(float distance) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        if (dragDirection > 0) {
            offset = Math.max(0, Math.min(distance, 2 * headerHeight()));
            if (enableRefresh && !refreshing && header != null) {
                header.onPullingDown(offset / headerHeight());
            }
        } else {
            offset = Math.min(0, Math.max(distance, -2 * bottomHeight()));
            if (canLoadMore() && bottom != null) {
                bottom.onPullingUp(-offset / bottomHeight());
            }
        }
        applyOffset();
    }

    private void onRelease() {
        if (offset >= headerHeight() && enableRefresh && !refreshing) {
            startRefresh();
        } else if (offset <= -bottomHeight() && canLoadMore()) {
            startLoadMore();
        } else if (refreshing && offset > 0) {
            animateOffsetTo(headerHeight());
        } else if (loadingMore && enableLoadmore && offset < 0 && bottomView != null) {
            // A load-more still running keeps its bottom view in sight.
            animateOffsetTo(-bottomHeight());
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(ANIM_DURATION);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        offsetAnimator.start();
    }

    /** Moves the content by the offset, with the header just above it and the bottom view just below. */
    private void applyOffset() {
        View content = contentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - headerView.getHeight());
        }
        if (bottomView != null) {
            bottomView.setTranslationY(offset + bottomView.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private float headerHeight() {
        return headerView != null && headerView.getHeight() > 0
                ? headerView.getHeight() : DensityUtil.dp2px(getContext(), DEFAULT_PULL_DP);
    }

    private float bottomHeight() {
        return bottomView != null && bottomView.getHeight() > 0
                ? bottomView.getHeight() : DensityUtil.dp2px(getContext(), DEFAULT_PULL_DP);
    }

    /** The first child that is neither the header nor the bottom view. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    /** The scrolling view inside the content (a list, recycler, scroll or web view), else the content itself. */
    private View scrollTarget() {
        View content = contentView();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<View>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }
}
