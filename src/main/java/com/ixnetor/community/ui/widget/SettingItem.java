package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Renders a settings row with a left label, right text, a right arrow and a bottom divider, and
 * optionally a switch image that replaces the right-hand content. All customisation comes from XML
 * attributes read once in init. Afterwards, code can only change the right text and fetch the
 * first right-hand child.
 */
public class SettingItem extends FrameLayout {
    private TextView tv_item_left_text, tv_item_right_text;
    private LinearLayout layout_right_content;
    private ImageView iv_right_arrow;
    private ImageView iv_right_switch;

    public SettingItem(Context context) {
        // Passes null attributes, so the row keeps the layout's own defaults.
        this(context,null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        View bootomLine = findViewById(R.id.view_bottom_line);
        iv_right_arrow = (ImageView) findViewById(R.id.iv_right_arrow);
        tv_item_left_text = (TextView) findViewById(R.id.tv_item_left_text);
        tv_item_right_text = (TextView) findViewById(R.id.tv_item_right_text);
        layout_right_content = (LinearLayout) findViewById(R.id.layout_right_content);
        if (attrs != null) {
            // Attributes by index, with defaults: 0 right text colour (black), 1 bottom line
            // (shown), 2 arrow (shown), 3 left text, 4 right text, 5 switch (off).
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
            boolean isVisibleBottomLine = ta.getBoolean(1, true);
            boolean isVisibleRightArrow = ta.getBoolean(2, true);
            boolean isShowRightSwitch = ta.getBoolean(5, false);
            String itemLeftText = ta.getString(3);
            String itemRightText = ta.getString(4);
            int itemRightTextColor = ta.getColor(0, Color.BLACK);

            if (!isVisibleBottomLine) {
                bootomLine.setVisibility(View.GONE);
            }
            if (!isVisibleRightArrow) {
                iv_right_arrow.setVisibility(View.GONE);
                //如果没有箭头图标,设置tv_item_right_text的marginRight=0
                ((LinearLayout.LayoutParams) tv_item_right_text.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            tv_item_left_text.setText(itemLeftText);
            tv_item_right_text.setText(itemRightText);
            tv_item_right_text.setTextColor(itemRightTextColor);
            if (isShowRightSwitch) {
                iv_right_switch = new ImageView(context);
                // Every child the layout placed in the right container is removed, so the switch
                // becomes its only child.
                layout_right_content.removeAllViews();
                iv_right_switch.setImageResource(R.drawable.selector_switch_btn);
                layout_right_content.addView(iv_right_switch);
            }
            ta.recycle();
        }
    }

    public void setItemRightText(String text) {
        tv_item_right_text.setText(text);
    }

    public View getItemRightView() {
        // Returns the switch when one was added and otherwise the layout's first right-hand child.
        // It returns null if the container is empty.
        return layout_right_content.getChildCount() > 0 ? layout_right_content.getChildAt(0) : null;
    }
}
