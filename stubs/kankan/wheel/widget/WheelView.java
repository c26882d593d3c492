// Stand-in for the kankan android-wheel widget (kankan.wheel.widget), which no registry serves:
// a vertical picker that shows its adapter's items around a centre line and selects the item
// that comes to rest there.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Shows VISIBLE_ITEMS rows, the current item in the middle between two lines and the others
 * fading towards the edges. Dragging moves the items; the current item changes as soon as
 * another item passes the middle, and the wheel snaps to it when released (after a fling,
 * when the fling ends).
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int MIN_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION_MS = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Pixels the items are shifted from rest; positive moves them down. */
    private int scrollingOffset;
    private int itemHeight;
    private final int minItemHeight;
    /** Item views reused per row slot (slot = index - currentItem). */
    private final SparseArray<View> slotViews = new SparseArray<>();
    private final Paint linePaint = new Paint();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollerY;
    private boolean flinging;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MIN_ITEM_HEIGHT_DP, getResources().getDisplayMetrics());
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                flinging = true;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2,
                        Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Shows the items of adapter. A current item beyond the new item count moves to the last
     * item, which listeners are told of.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        slotViews.clear();
        scroller.forceFinished(true);
        flinging = false;
        scrollingOffset = 0;
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            changeCurrentItem(count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (clamped to the adapter's items) and tells listeners when it changed. With no
     * adapter or no items the index is only kept.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        scroller.forceFinished(true);
        flinging = false;
        scrollingOffset = 0;
        if (count == 0) {
            currentItem = Math.max(0, index);
        } else {
            changeCurrentItem(Math.max(0, Math.min(index, count - 1)));
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private View itemView(int slot, int index) {
        View view = viewAdapter.getItem(index, slotViews.get(slot), null);
        if (view != null) {
            slotViews.put(slot, view);
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        int maxHeight = 0;
        // A sample of the items decides the wrap_content width and the row height.
        for (int i = 0; i < Math.min(count, 50); i++) {
            View view = viewAdapter.getItem(i, null, null);
            if (view == null) {
                continue;
            }
            view.measure(unspecified, unspecified);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
        }
        itemHeight = Math.max(maxHeight, minItemHeight);
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (itemHeight == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float halfHeight = Math.max(1f, centerY);
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int slot = -range; slot <= range; slot++) {
            int index = currentItem + slot;
            if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(slot, index);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            float top = centerY - itemHeight / 2f + slot * itemHeight + scrollingOffset;
            float distance = Math.abs(top + itemHeight / 2f - centerY);
            int alpha = (int) (255 * (1f - 0.7f * Math.min(1f, distance / halfHeight)));
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), top);
            canvas.saveLayerAlpha(0, 0, width, itemHeight, alpha);
            view.draw(canvas);
            canvas.restoreToCount(saved);
        }
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                doScroll((int) (y - lastTouchY));
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flinging) {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels. Each time an item passes the middle it becomes current;
     * at the first and last item the items move at most half a row past the middle.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int half = itemHeight / 2;
        int target = currentItem;
        while (scrollingOffset > half && target > 0) {
            scrollingOffset -= itemHeight;
            target--;
        }
        while (scrollingOffset < -half && target < count - 1) {
            scrollingOffset += itemHeight;
            target++;
        }
        if (scrollingOffset > half) {
            scrollingOffset = half;
        } else if (scrollingOffset < -half) {
            scrollingOffset = -half;
        }
        if (target != currentItem) {
            // Slot views are kept per distance from the current item, so they shift with it.
            slotViews.clear();
            changeCurrentItem(target);
        }
        invalidate();
    }

    /** Slides the current item back to the middle. */
    private void justify() {
        flinging = false;
        lastScrollerY = 0;
        if (scrollingOffset != 0) {
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION_MS);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        int delta = y - lastScrollerY;
        lastScrollerY = y;
        doScroll(delta);
        boolean atEdge = (currentItem == 0 && scrollingOffset >= itemHeight / 2)
                || (currentItem == getItemsCount() - 1 && scrollingOffset <= -itemHeight / 2);
        if (scroller.isFinished() || (flinging && atEdge)) {
            scroller.forceFinished(true);
            if (flinging) {
                justify();
            } else {
                scrollingOffset = 0;
                invalidate();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }
}
