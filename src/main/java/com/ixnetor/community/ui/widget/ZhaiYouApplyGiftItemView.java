/*
 * Builds a vertical tile in code: a gift image, its name and its price, over a rounded
 * GradientDrawable that setFocus recolours. The gift comes either from setData or, at
 * construction, from the gift hot data by the XML giftId. If the hot data is not loaded yet, the
 * tile stays empty until setData is called. getData returns whatever was last set, which may be
 * null. The constructor ends with setFocus(false), so each tile starts unselected.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.util.UiTool;

/**
 * 加宅友送礼弹窗里的一个礼物: 图、名字、价格，选中时描边
 * 礼物取自礼物热数据，gid 由 xml 的 giftId 属性或 setData 给出
 */
public class ZhaiYouApplyGiftItemView extends LinearLayout {

    private final ImageView iv_gift;
    private final TextView tv_name;
    private final TextView tv_price;
    /**
     * Kept as a field so setFocus can change the fill and stroke of the drawable already set as
     * the background, instead of building a new one each time.
     */
    private final GradientDrawable mBackground;
    private RespGiftHotData.DataEntity mData;

    public ZhaiYouApplyGiftItemView(Context context) {
        this(context, null);
    }

    public ZhaiYouApplyGiftItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A 6dp padding keeps the content clear of the 1dp selection stroke and the 6dp rounded
        // corners.
        int pad = DensityUtil.dip2px(context, 6);
        setPadding(pad, pad, pad, pad);
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(DensityUtil.dip2px(context, 6));
        setBackgroundDrawable(mBackground);

        iv_gift = new ImageView(context);
        int size = DensityUtil.dip2px(context, 50);
        addView(iv_gift, new LayoutParams(size, size));
        tv_name = new TextView(context);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_name.setTextColor(0xFF333333);
        addView(tv_name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv_price = new TextView(context);
        tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_price.setTextColor(0xFFFF7A3D);
        addView(tv_price, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZhaiYouApplyGiftItemView);
            int gid = a.getInt(R.styleable.ZhaiYouApplyGiftItemView_giftId, 0);
            a.recycle();
            // The attribute defaults to 0, so 0 means no gift and skips the hot-data lookup.
            if (gid != 0) {
                RespGiftHotData hotData = HotDataUpdateHelper.getInstance().getGiftHotData();
                if (hotData != null) {
                    // Whatever the lookup returns goes through setData, which blanks the tile on
                    // null.
                    setData(hotData.findGiftDataByGid(gid));
                }
            }
        }
        // Starts every tile in the unselected look and unselected state, whether or not a gift was
        // found.
        setFocus(false);
    }

    public void setData(RespGiftHotData.DataEntity data) {
        mData = data;
        // Clearing all three views on null keeps a reused tile from still showing the previous
        // gift.
        if (data == null) {
            tv_name.setText("");
            tv_price.setText("");
            iv_gift.setImageDrawable(null);
            return;
        }
        tv_name.setText(data.name);
        // The price is cast to int before formatting, so any fraction it carries is cut off toward
        // zero.
        tv_price.setText(getContext().getString(R.string.zhaiyou_apply_gift_price, (int) data.price));
        // The image is loaded from the resource path through the app's small-image loader.
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(data.resource), iv_gift);
    }

    public RespGiftHotData.DataEntity getData() {
        return mData;
    }

    /**
     * 选中描边，未选中无边
     */
    public void setFocus(boolean focus) {
        // Selected gives a pale fill (the accent colour at alpha 0x1A) and a 1dp opaque accent
        // border. Unselected makes both transparent, keeping the same stroke width, so nothing
        // shows.
        mBackground.setColor(focus ? 0x1AFF5A7E : Color.TRANSPARENT);
        mBackground.setStroke(DensityUtil.dip2px(getContext(), 1), focus ? 0xFFFF5A7E : Color.TRANSPARENT);
        // Sets the view's selected state together with its look, so callers can read which tile is
        // chosen with isSelected.
        setSelected(focus);
    }
}
