/*
 * Inflates a fixed notice layout into this vertical LinearLayout. It keeps public references to
 * the date, title, time and content views and to the row container, so an adapter can fill them
 * directly.
 */
package com.ixnetor.community.ui.widget.yazhaimsg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A system notice card: the date above, then title, time and content, then any number of
 * title/value rows that the adapter adds to mBottomMsgContentLayout.
 */
public class IxneTorMsgMultiLineView extends LinearLayout {

    public TextView ixnetorMsgTime;
    public TextView mTopMsgTitle;
    public TextView mTopMsgTime;
    public TextView mTopMsgContent;
    public LinearLayout mBottomMsgContentLayout;

    public IxneTorMsgMultiLineView(Context context) {
        this(context, null);
    }

    public IxneTorMsgMultiLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the inflated views its children, which is what lets the
        // findViewById calls below find them; an id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.view_ixnetor_msg_multi_line, this, true);
        ixnetorMsgTime = (TextView) findViewById(R.id.ixnetor_msg_time);
        mTopMsgTitle = (TextView) findViewById(R.id.top_msg_title);
        mTopMsgTime = (TextView) findViewById(R.id.top_msg_time);
        mTopMsgContent = (TextView) findViewById(R.id.top_msg_content);
        mBottomMsgContentLayout = (LinearLayout) findViewById(R.id.ll_bottom_msg_content);
    }
}
