/*
 * RecyclerView adapter whose rows are data-binding layouts. Subclasses pick a layout per view type
 * through getItemLayoutId and fill each row in onBindView. bindBitmap loads images by URL,
 * converts them to small bitmaps and caches them per URL in a map that all callers share.
 */
package com.ixnetor.common.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBindingAdapter extends RecyclerView.Adapter <BaseBindingAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Keyed by URL and holding 100x100 ARGB_4444 bitmaps. No entry is removed by this class.
     */
    protected Map<String, Bitmap> mBitmapMap = new HashMap<String, Bitmap>();
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later view
        // holder.
        if (inflater==null)
            inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                getItemLayoutId(viewType), parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        // This hook sees every new binding once, before the holder is returned, so per-holder
        // setup can go there rather than in onBindView.
        onViewBindingCreated(binding, viewType);
        return viewHolder;
    }

    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {

    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        onBindView(holder.binding, position);
        // Applies the values set in onBindView right away instead of on the next frame, so the row
        // is correct before it is laid out.
        holder.binding.executePendingBindings();
    }

    public abstract int getItemLayoutId(int viewType);
    public abstract void onBindView(ViewDataBinding binding, int position);

    public interface BindCallBack {

        public void loadSuc(Bitmap bitmap);

    }

    /**
     * On a cache hit the callback runs synchronously. On a miss it runs only after an asynchronous
     * load and conversion succeed. Two requests for the same URL made before the first one
     * finishes each start their own load.
     */
    protected void bindBitmap(final Context context, final String url,
                              final BindCallBack callBack) {
        if (null != mBitmapMap.get(url)) {
            callBack.loadSuc(mBitmapMap.get(url));
        } else {
            ImageLoaderHelper.getInstance().loadImageView(context, url, -1, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    try {
                        // Scaled to 100x100 with ARGB_4444. If the conversion throws, the stack
                        // trace is printed and the callback is never invoked.
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource, 100, 100, Bitmap.Config.ARGB_4444);
                        mBitmapMap.put(url, bitmap);
                        callBack.loadSuc(bitmap);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100, 100);
        }
    }
}
