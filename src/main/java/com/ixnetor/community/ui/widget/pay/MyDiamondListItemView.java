/*
 * Inflates one recharge row once and fills it from a RechargeHotData entry through setData: the
 * diamond count with its unit, at most one bonus line, a first-charge double tag, the price and a
 * separator. Each view that can hide has its visibility set on every setData call, so a reused row
 * keeps nothing from its earlier data.
 */
package com.ixnetor.community.ui.widget.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RechargeHotData;

/**
 * 购买橙钻列表的一行: 橙钻数量, 赠送, 首充翻倍标识和价格.
 */
public class MyDiamondListItemView extends FrameLayout {

    private final TextView tvNum;
    private final TextView tvGive;
    private final TextView tvDouble;
    private final TextView tvPrice;
    private final View vLine;

    public MyDiamondListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_my_diamond_list_item, this);
        // The views are looked up once here and kept in final fields, so setData does no lookups.
        tvNum = (TextView) findViewById(R.id.tv_diamond_item_num);
        tvGive = (TextView) findViewById(R.id.tv_diamond_item_give);
        tvDouble = (TextView) findViewById(R.id.tv_diamond_item_double);
        tvPrice = (TextView) findViewById(R.id.tv_diamond_item_price);
        vLine = findViewById(R.id.v_diamond_item_line);
    }

    /**
     * @param showLine false for the last row, which has no line under it
     */
    public void setData(RechargeHotData.DataEntity data, boolean showLine) {
        // The count and the unit string are joined as text; diamond 60 shows as 60 followed by the
        // unit.
        tvNum.setText(data.diamond + getContext().getString(R.string.pay_diamond_unit));
        // The diamond bonus wins over the silver bonus, as on the recharge page.
        if (data.addnum > 0) {
            tvGive.setVisibility(View.VISIBLE);
            tvGive.setText("送" + data.addnum + "橙钻");
        } else if (data.freenum > 0) {
            tvGive.setVisibility(View.VISIBLE);
            tvGive.setText("送" + data.freenum + "银币");
        } else {
            tvGive.setVisibility(View.GONE);
        }
        // Only an isdouble value of exactly 1 shows the tag; 0 or any other value hides it.
        tvDouble.setVisibility(data.isdouble == 1 ? View.VISIBLE : View.GONE);
        // The amount is written as it comes after the yuan sign; amount 6 shows as ¥6.
        tvPrice.setText("¥" + data.amount);
        vLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }
}
