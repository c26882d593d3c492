/*
 * Shows the current folder's image paths as a grid of thumbnails, each with a check mark, and
 * records the picked paths in a list that the caller owns. The adapter changes that list in place
 * through toggle, so the caller sees each change at once. It reports through Listener:
 * onSelectChanged after an add or a remove, onOverMax when the cap blocks an add, and onImageClick
 * with the tapped grid position. The grid is empty until setPaths is called.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格。选中的路径按点选的顺序记在 selected 里 (与选择页共用同一个列表), 最多 maxCount 张;
 * 已满时再点未选的图只回调 onOverMax。点图片本身回调 onImageClick 用于预览。
 */
public class AlbumImageGridAdapter extends RecyclerView.Adapter<AlbumImageGridAdapter.Holder> {
    private final Context mContext;
    /**
     * The caller's list, kept in tap order; it is only added to and removed from, never replaced.
     */
    private final List<String> mSelected;
    private final int mMaxCount;
    /**
     * setPaths replaces this list without copying it; null becomes an empty list, so the grid
     * shows nothing instead of failing.
     */
    private List<String> mPaths = new ArrayList<>();
    private Listener mListener;

    public interface Listener {
        void onImageClick(int position);

        void onSelectChanged(int selectedCount);

        void onOverMax();
    }

    public AlbumImageGridAdapter(Context context, List<String> selected, int maxCount) {
        mContext = context;
        mSelected = selected;
        mMaxCount = maxCount;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPaths(List<String> paths) {
        mPaths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    public List<String> getPaths() {
        return mPaths;
    }

    /**
     * 切换一张图的选中状态
     *
     * @return 是否切换了 (已满时选不上)
     */
    public boolean toggle(String path) {
        // Removing a picked path always works, even when the list is full; the cap only blocks
        // adds. Example with max 3 and 3 picked: tapping a fourth image returns false and fires
        // onOverMax, while tapping a picked one drops the count to 2.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            if (mListener != null) {
                mListener.onOverMax();
            }
            return false;
        } else {
            mSelected.add(path);
        }
        if (mListener != null) {
            mListener.onSelectChanged(mSelected.size());
        }
        return true;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_album_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String path = mPaths.get(position);
        ImageLoaderHelper.getInstance().showSmallImage(path, holder.image, R.mipmap.icon_placeholder);
        // The check state is worked out again on every bind, because holders are reused for other
        // paths.
        holder.check.setSelected(mSelected.contains(path));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is repainted only after a real change; on a blocked add it stays
                // unselected.
                if (toggle(path)) {
                    holder.check.setSelected(mSelected.contains(path));
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can be stale after
                // a data change; NO_POSITION means the item is being removed.
                int adapterPosition = holder.getAdapterPosition();
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onImageClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
