/*
 * Inflates one horizontal title/value row into itself and exposes its two text views publicly for
 * the caller to set.
 */
package com.ixnetor.community.ui.widget.yazhaimsg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * One title/value row of a system notice card (IxneTorMsgMultiLineView).
 */
public class IxneTorSysMsgItemView extends LinearLayout {

    public TextView mItemTitle;
    public TextView mItemContent;

    public IxneTorSysMsgItemView(Context context) {
        this(context, null);
    }

    public IxneTorSysMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflated with attach set to true, so the row's views become children of this horizontal
        // layout and the lookups below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_ixnetor_sys_msg_item, this, true);
        mItemTitle = (TextView) findViewById(R.id.tv_sys_msg_item_title);
        mItemContent = (TextView) findViewById(R.id.tv_sys_msg_item_content);
    }
}
