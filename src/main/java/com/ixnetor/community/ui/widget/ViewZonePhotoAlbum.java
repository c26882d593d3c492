/*
 * Shows a title text above a horizontal RecyclerView of photos, with the title's size, spacing and
 * padding fixed in code. The view owns the URL list that its adapter is built on:
 * notifyRecycleViewData refills that one list and then tells the adapter to redraw. Item clicks go
 * straight through to the adapter's listener, and the list can be hidden without hiding the title.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间相册：标题加一排横向滑动的照片
 */
public class ViewZonePhotoAlbum extends LinearLayout {

    /**
     * The adapter is given this same list object in the constructor, so it is only ever cleared
     * and refilled in place, never replaced by another list.
     */
    private final List<String> mPhotoUrls = new ArrayList<>();
    private RecyclerView mPhotoRv;
    private ZonePhotoRvAdapter mAdapter;

    public ViewZonePhotoAlbum(Context context) {
        this(context, null);
    }

    public ViewZonePhotoAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 14dp to pixels for the current screen, truncating the result; at density 2.0
        // this gives 28px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.zone_photo_album);
        title.setTextColor(getResources().getColor(R.color.db_text_main));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(title);
        mPhotoRv = new RecyclerView(context);
        mPhotoRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ZonePhotoRvAdapter(mPhotoUrls, context);
        mPhotoRv.setAdapter(mAdapter);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Half the padding, by integer division, separates the list from the title; with 28px
        // padding that is a 14px gap.
        params.topMargin = padding / 2;
        addView(mPhotoRv, params);
    }

    public void setmPhotoRvItemClickListener(ZonePhotoRvAdapter.ItemClickListener listener) {
        mAdapter.setmItemClickListener(listener);
    }

    public void setPhotoRecycleViewVisiable(boolean visiable) {
        mPhotoRv.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 换成新的照片列表（复制一份，调用方之后改列表不影响这里）
     */
    public void notifyRecycleViewData(List<String> photoUrls) {
        mPhotoUrls.clear();
        // A null argument leaves the album empty rather than failing.
        if (photoUrls != null) {
            mPhotoUrls.addAll(photoUrls);
        }
        // The list's contents changed in place with no per-item tracking, so the whole adapter is
        // refreshed.
        mAdapter.notifyDataSetChanged();
    }
}
