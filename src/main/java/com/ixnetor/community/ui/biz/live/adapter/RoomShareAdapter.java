/*
 * Builds one cell per share target, each an icon above its label, from the ShareBean list given at
 * construction. getView creates a new RelativeLayout with an ImageView and a TextView on every
 * call, without reusing convertView, and anchors the label below the icon through the icon's id.
 * The icon side length is read once from a dimension resource in the constructor and reused for
 * every cell.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ShareBean;

import java.util.List;

public class RoomShareAdapter extends BaseAdapter {
    private Context context;
    private List<ShareBean> data;
    private int itemWidth;
    public RoomShareAdapter(Context context, List<ShareBean> data) {
        this.context = context;
        this.data = data;
        // Square icon side in pixels, read once so each getView call reuses it instead of querying
        // resources.
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.room_member_head_width);
    }

    @Override
    public int getCount() {
        // A null list counts as empty so no cells are shown; getItem likewise returns null for it.
        return data == null ? 0 : data.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different item once the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout layout = new RelativeLayout(context);
        // Width 0 with weight 1 lets a LinearLayout parent split its width evenly among cells; the
        // 20dp margins are converted to pixels for the current density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.topMargin = DensityUtil.dip2px(context, 20);
        params.bottomMargin=DensityUtil.dip2px(context,20);

        ImageView imageView = new ImageView(context);
        // The fixed id lets the label be anchored with RelativeLayout.BELOW; it only needs to be
        // unique inside this cell.
        imageView.setId(R.id.image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data.get(position).resId);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(imageView, imageViewParams);

        TextView textView = new TextView(context);
        // The size is passed as pixels because getDimensionPixelSize has already converted the sp
        // dimension; passing it as sp would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_small_12sp));
        textView.setTextColor(Color.WHITE);
        // A white shadow of radius 8 with no offset draws a soft glow around the white text.
        textView.setShadowLayer(8, 0, 0, Color.WHITE);
        textView.setText(data.get(position).name);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textViewParams.addRule(RelativeLayout.BELOW,imageView.getId());
        textViewParams.topMargin=context.getResources().getDimensionPixelSize(R.dimen.margin_smallest);
        layout.addView(textView, textViewParams);

        // The weighted params go on the cell root, so the parent sizes the whole cell rather than
        // the icon or the label.
        layout.setLayoutParams(params);
        return layout;
    }
}
