package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of toggle buttons (expression, camera, red packet ...) of which at most one is selected.
 * A tap on a direct child selects it and clears the previous one; a tap on the selected child
 * clears it. Each change made by a tap is reported to the listener; cancelSelected clears
 * silently, for the screen that has already closed the matching panel.
 */
public class SelectableLayout extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(View view, boolean selected);
    }

    private OnSelectedListener onSelectedListener;
    private View selectedView;

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onChildClick(v);
        }
    };

    public SelectableLayout(Context context) {
        super(context);
    }

    public SelectableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(childClickListener);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == selectedView) {
            selectedView = null;
        }
    }

    void onChildClick(View child) {
        if (child == selectedView) {
            child.setSelected(false);
            selectedView = null;
            notifySelected(child, false);
            return;
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        child.setSelected(true);
        selectedView = child;
        notifySelected(child, true);
    }

    /**
     * Clears the selected child without telling the listener.
     */
    public void cancelSelected() {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
    }

    private void notifySelected(View view, boolean selected) {
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(view, selected);
        }
    }
}
