package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Gaps between the cells of a grid of columnCount columns, as wide as item_recyclerview_divider
 * (the same divider the grid adapters take off the screen width when they size a cell). No gap on
 * the outer edges; every row but the first has one gap above it.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int mColumnCount;
    private final int mSpace;

    public GridDecoration(int columnCount, Context context) {
        mColumnCount = columnCount;
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.item_recyclerview_divider);
        mSpace = divider == null ? 0 : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mColumnCount;
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = column * mSpace / mColumnCount;
        outRect.right = mSpace - (column + 1) * mSpace / mColumnCount;
        outRect.top = position < mColumnCount ? 0 : mSpace;
        outRect.bottom = 0;
    }
}
