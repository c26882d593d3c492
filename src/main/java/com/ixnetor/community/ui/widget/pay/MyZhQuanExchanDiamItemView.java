/*
 * Shows one fixed exchange tier read from XML attributes: the two numbers are read once in the
 * constructor, shown with their units and kept final, so the tier cannot change after inflation. A
 * click on the ticket-count text hands those same two numbers to whichever DownClickListener is
 * set at that moment. With no listener set, the click does nothing.
 */
package com.ixnetor.community.ui.widget.pay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * 翟券兑换橙钻的一档. The tier (diamonds got, tickets paid) comes from the layout attributes
 * exchangeDiamondNum and exchangeZhaiquanNum; the button hands both to the DownClickListener.
 */
public class MyZhQuanExchanDiamItemView extends FrameLayout {

    /**
     * Receives the tier's diamond count first and its ticket cost second.
     */
    public interface DownClickListener {
        void downClickListener(int diamondNum, int zhaiquanNum);
    }

    private final int diamondNum;
    private final int zhaiquanNum;
    private DownClickListener downClickListener;

    public MyZhQuanExchanDiamItemView(Context context) {
        this(context, null);
    }

    public MyZhQuanExchanDiamItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_zhaiquan_exchange_item, this);
        // An attribute the layout leaves out reads as 0, so a view built with the one-argument
        // constructor shows 0 for both.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyZhQuanExchanDiamItemView);
        diamondNum = ta.getInt(R.styleable.MyZhQuanExchanDiamItemView_exchangeDiamondNum, 0);
        zhaiquanNum = ta.getInt(R.styleable.MyZhQuanExchanDiamItemView_exchangeZhaiquanNum, 0);
        // The TypedArray goes back to the pool here and must not be read after this.
        ta.recycle();
        ((TextView) findViewById(R.id.tv_exchange_diamond_num)).setText(diamondNum + context.getString(R.string.pay_diamond_unit));
        TextView tvZhaiquan = (TextView) findViewById(R.id.tv_exchange_zhaiquan_num);
        tvZhaiquan.setText(zhaiquanNum + context.getString(R.string.pay_zhaiquan_unit));
        // The listener field is read on each click, so setDownClickListener may be called after
        // construction.
        tvZhaiquan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downClickListener != null) {
                    downClickListener.downClickListener(diamondNum, zhaiquanNum);
                }
            }
        });
    }

    /**
     * Passing null turns the click into a no-op.
     */
    public void setDownClickListener(DownClickListener downClickListener) {
        this.downClickListener = downClickListener;
    }
}
