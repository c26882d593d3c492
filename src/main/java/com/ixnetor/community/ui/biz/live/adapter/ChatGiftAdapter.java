/*
 * Feeds a GridView page of gift tiles, each showing an animated icon, an optional sub-image, a
 * price and a currency icon. getView binds the tiles and, through focused, marks the tile at
 * focusedId by making its background opaque and running its GIF; every other tile gets a
 * transparent background and a stopped GIF. setFocusedId moves that mark straight on the visible
 * child views without a rebind. MyRequest applies the same focus rule when a GIF finishes loading
 * after its tile was bound. setData only stores the list and sends no change notice.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class ChatGiftAdapter extends FocusableAdapter {


    private GridView gridView;

    private Context context;

    private List<RespGiftHotData.DataEntity> data;

    /**
     * Fixed for the adapter's life; it only chooses the price text color when a tile is inflated:
     * black when true, white otherwise.
     */
    private boolean isSingleChat=false;

    public ChatGiftAdapter(Context context, GridView gridView, boolean isSingleChat) {
        this.context = context;
        this.gridView = gridView;
        this.isSingleChat = isSingleChat;
    }

    @Override
    public int getCount() {
        // Pads the grid to at least six cells once a list is set, so a page with 4 gifts reports 6
        // and getView draws the 2 extra cells invisible; a list of 9 reports 9, and a null list
        // reports 0.
        return data == null ? 0 : data.size() < 6 ? 6 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The padding cells past the real list have no item and give null.
        return data != null && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<RespGiftHotData.DataEntity> data) {
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_gift_recharge, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.iconView = (YzImageView) convertView.findViewById(R.id.iv_icon);
            holder.subimgView = (YzImageView) convertView.findViewById(R.id.iv_subimg);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            // The color is set only on inflation, which is enough because isSingleChat never
            // changes and recycled views keep it.
            if(isSingleChat){
                holder.priceView.setTextColor(ResourceUtils.getColor(R.color.black));
            }else{
                holder.priceView.setTextColor(ResourceUtils.getColor(R.color.white));
            }
            holder.ivCurrency = (ImageView)convertView.findViewById(R.id.iv_currency);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding cells stay in the layout as INVISIBLE rather than GONE, so the grid keeps its
        // six-cell shape.
        if (position < data.size()) {
            convertView.setVisibility(View.VISIBLE);
            RespGiftHotData.DataEntity entity = data.get(position);
            // The tag records which resource this view is meant to show; MyRequest compares it
            // when a load completes, so a recycled view ignores an image requested for its
            // previous position.
            holder.iconView.setTag(entity.resource);
            ImageLoaderHelper.getInstance().loadGifImage(holder.iconView, UiTool.getSrcPic(entity.resource), R.mipmap.icon_gift_placehold,new MyRequest(entity.resource,holder.iconView,position));


            // The sub-image is set to GONE when empty so a reused view does not keep the previous
            // gift's badge.
            if (!TextUtils.isEmpty(entity.subimg)) {
                holder.subimgView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().showMiddleImage(UiTool.getSrcPic(entity.subimg), holder.subimgView, -1);
            } else {
                holder.subimgView.setVisibility(View.GONE);
            }
            holder.priceView.setText(UnitUtils.formatFloat(entity.price));
            holder.ivCurrency.setBackgroundResource(entity.currencyDrawable());
            // Focus is reapplied on every bind because a recycled view may carry another
            // position's state; if the GIF is not loaded yet, MyRequest sets its play state once
            // it arrives.
            focused(convertView, holder, position == focusedId);
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * mutate() keeps the alpha change on this view's background, so other views sharing the same
     * drawable state are not dimmed or lit with it. While the icon still holds the placeholder,
     * which is not a GifDrawable, only the background changes.
     */
    private void focused(View convertView, ViewHolder holder, boolean focused) {
        if (focused) {

            if(convertView.getBackground()!=null){
                convertView.getBackground().mutate().setAlpha(255);
            }

            if (holder.iconView.getDrawable() instanceof GifDrawable) {
                GifDrawable animationDrawable = (GifDrawable) holder.iconView.getDrawable();
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        } else {

            if(convertView.getBackground()!=null){
                convertView.getBackground().mutate().setAlpha(0);
            }

            if (holder.iconView.getDrawable() instanceof GifDrawable) {
                GifDrawable animationDrawable = (GifDrawable) holder.iconView.getDrawable();
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

    @Override
    public void setFocusedId(int focusedId) {
        // Before any tile is laid out there are no views to change, so the id is only stored and
        // getView applies it when the tiles are bound.
        if (gridView.getChildCount() == 0) {
            this.focusedId = focusedId;
            return;
        }
        // The old tile is switched off and the new one on only when focus actually moves; -1
        // stands for no focused tile on either side.
        if (this.focusedId != focusedId) {
            if (this.focusedId != -1) {
                // The child index is the adapter position minus the first visible position: with
                // focusedId 8 and first visible position 6, child 2 is used.
                View convertView = gridView.getChildAt(this.focusedId - gridView.getFirstVisiblePosition());
                final ViewHolder holder = (ViewHolder) convertView.getTag();
                focused(convertView, holder, false);
            }

            if (focusedId != -1) {
                View convertView = gridView.getChildAt(focusedId - gridView.getFirstVisiblePosition());
                final ViewHolder holder = (ViewHolder) convertView.getTag();
                focused(convertView, holder, true);
            }
        }
        this.focusedId = focusedId;
    }

    private static class ViewHolder {
        private YzImageView iconView;
        private YzImageView subimgView;
        private TextView priceView;
        private ImageView ivCurrency;
    }

    /**
     * Captures the resource, view and position at bind time so the result can be checked against
     * the view's current tag and the focus at load time.
     */
    private class MyRequest implements RequestListener<String, GlideDrawable>{

        private String url;
        private ImageView imageView;

        public MyRequest(String url,ImageView imageView,int position){
            this.url = url;
            this.imageView = imageView;
            this.position = position;
        }
        private int position;

        /**
         * Returning false leaves a failed load to Glide's own handling.
         */
        @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                 boolean isFromMemoryCache, boolean isFirstResource) {
            if(imageView.getTag().equals(url)) {// 防止地址不匹配，闪现其他图像
                // 设置为一直播放
                if (resource instanceof GifDrawable) {
                    try {
                        GifDrawable gifDrawable = ((GifDrawable) resource);
                        gifDrawable.setLoopCount(-1);
                        imageView.setImageDrawable(gifDrawable);
                        // 控制播放
                        if (focusedId == position) {
                            if (gifDrawable != null && !gifDrawable.isRunning()) {
                                gifDrawable.start();
                            }
                        } else {
                            if (gifDrawable != null && gifDrawable.isRunning()) {
                                gifDrawable.stop();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtils.e("ChatGiftAdapter "+e);
                    }

                }else{
                    imageView.setImageDrawable(resource);
                }
            }
            // Returning true tells Glide the drawable is already handled, so it does not set it on
            // the target itself; a result whose resource no longer matches the tag is simply
            // dropped.
            return true;
        }
    }

}
