/*
 * Backs a grid of image paths in which each cell loads a small thumbnail and a check mark showing
 * whether its path is in the selected list. That list is the caller's own object and is changed in
 * place by check taps, so the caller sees each change directly. After a change the listener gets
 * the new count; an add past maxCount calls onOverMax instead. setPaths swaps the shown paths and
 * refreshes the grid.
 */
package com.ixnetor.community.ui.biz.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图页的图片网格 (GridView)。选中的路径按点选顺序记在与页面共用的 selected 里, 至多 maxCount 张;
 * 点右上角切换选中, 点图片回调 onImageClick。
 */
public class ChoosePhotosAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept as the same object the caller passed; adds go to its end, so its order is tap order.
     */
    private final List<String> mSelected;
    private final int mMaxCount;
    private List<String> mPaths = new ArrayList<>();
    private Listener mListener;

    public interface Listener {
        void onImageClick(int position);

        void onSelectChanged(int selectedCount);

        void onOverMax();
    }

    public ChoosePhotosAdapter(Context context, List<String> selected, int maxCount) {
        mContext = context;
        mSelected = selected;
        mMaxCount = maxCount;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPaths(List<String> paths) {
        // Null becomes an empty list so getCount and getItem need no null check; a non-null list
        // is stored as given.
        mPaths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    public List<String> getPaths() {
        return mPaths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public String getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both click listeners are set again on every bind, replacing those of a recycled view, so
        // each closure holds this position and path.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_image, parent, false);
        }
        final String path = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
        final ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);
        ImageLoaderHelper.getInstance().showSmallImage(path, image, R.mipmap.icon_placeholder);
        check.setSelected(mSelected.contains(path));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    if (mListener != null) {
                        mListener.onOverMax();
                    }
                    return;
                } else {
                    mSelected.add(path);
                }
                // The mark is read back from the list rather than flipped, so it always matches
                // what the list holds.
                check.setSelected(mSelected.contains(path));
                if (mListener != null) {
                    mListener.onSelectChanged(mSelected.size());
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClick(position);
                }
            }
        });
        return convertView;
    }
}
