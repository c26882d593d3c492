package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for a chat-like list that grows at the end (the room's public chat). New
 * messages follow the end only while the reader is at the end; a reader who scrolled back stays
 * where he is unless the scroll is forced (e.g. for his own message).
 */
public class YzRecyclerView extends RecyclerView {

    public YzRecyclerView(Context context) {
        super(context);
    }

    public YzRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YzRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls to the last item. Unless forced, only when the list is idle and already shows its
     * end.
     */
    public void scrollToEnd(boolean force) {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (force || (getScrollState() == SCROLL_STATE_IDLE && !canScrollVertically(1))) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
