/*
 * Builds a settings-style row in code as a horizontal LinearLayout of four children: title, value
 * text, a slot for one extra view, and an arrow. The value text has zero width and weight 1, so it
 * takes the space the title, slot and arrow leave and shows its text right-aligned on one line.
 * The title and arrow visibility come from XML attributes when present, and the setters change
 * them later. GradientTextView adds an optional left-to-right colour gradient that is recomputed
 * whenever its width or text changes.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * 空间页的一行：左边标题，右边内容文字（可渐变色），内容后面可放一个自定义View，最右边是箭头。
 * 标题由属性 zoneItemTitle 给出。
 */
public class ViewZoneItem extends LinearLayout {

    private TextView mLeftTitleTv;
    private GradientTextView mRightTitileTv;
    private FrameLayout mCustomContainer;
    private TextView mArrowTv;

    public ViewZoneItem(Context context) {
        this(context, null);
    }

    public ViewZoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(14);
        setPadding(padding, dp(12), padding, dp(12));

        mLeftTitleTv = new TextView(context);
        mLeftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftTitleTv.setTextColor(getResources().getColor(R.color.db_text_main));
        addView(mLeftTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightTitileTv = new GradientTextView(context);
        mRightTitileTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTitileTv.setTextColor(getResources().getColor(R.color.db_text_hint));
        mRightTitileTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightTitileTv.setSingleLine(true);
        // Width 0 with weight 1 lets the value text absorb all leftover width, pushing the slot
        // and arrow to the right edge.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(10);
        addView(mRightTitileTv, rightParams);

        mCustomContainer = new FrameLayout(context);
        LayoutParams customParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        customParams.leftMargin = dp(8);
        addView(mCustomContainer, customParams);

        mArrowTv = new TextView(context);
        mArrowTv.setText("›");
        mArrowTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mArrowTv.setTextColor(getResources().getColor(R.color.db_text_hint));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(mArrowTv, arrowParams);

        // Without attributes, as in construction from code, the title stays empty and the arrow is
        // hidden, matching the attribute default of false.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewZoneItem);
            mLeftTitleTv.setText(a.getString(R.styleable.ViewZoneItem_zoneItemTitle));
            mArrowTv.setVisibility(a.getBoolean(R.styleable.ViewZoneItem_zoneItemArrow, false) ? VISIBLE : GONE);
            // The TypedArray goes back to the pool once read and must not be used after this.
            a.recycle();
        } else {
            mArrowTv.setVisibility(GONE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftTextContent(String text) {
        mLeftTitleTv.setText(text);
    }

    public void setRightTextContent(String text) {
        mRightTitileTv.setText(text);
    }

    public GradientTextView getmRightTitileTv() {
        return mRightTitileTv;
    }

    /**
     * @param showContent 右边内容文字是否显示
     * @param showArrow   箭头是否显示（能点进去的行显示）
     */
    public void disPlayContent(boolean showContent, boolean showArrow) {
        mRightTitileTv.setVisibility(showContent ? VISIBLE : GONE);
        mArrowTv.setVisibility(showArrow ? VISIBLE : GONE);
    }

    /**
     * 放在内容文字后面的View（例如复制按钮、守护头像），只保留一个
     */
    public void setCustomContentView(View view) {
        // Clearing first keeps at most one view in the slot. The new view must not already have a
        // parent, or addView throws.
        mCustomContainer.removeAllViews();
        mCustomContainer.addView(view);
    }

    public void removeCustomContentView() {
        mCustomContainer.removeAllViews();
    }

    /**
     * 可设粗体与左右渐变色的文字（荣誉称号、大富翁、魅力值）
     */
    public static class GradientTextView extends TextView {

        private int startColor, endColor;
        /**
         * Stays false until setColors is called, so plain text keeps the colour ViewZoneItem set.
         */
        private boolean gradient = false;

        public GradientTextView(Context context) {
            super(context);
        }

        public void setFont(int style) {
            setTypeface(Typeface.defaultFromStyle(style));
        }

        public void setColors(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            gradient = true;
            // Before layout the width is 0 and this does nothing; onSizeChanged applies the
            // gradient once the view has a size.
            applyGradient(getWidth());
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            applyGradient(w);
        }

        private void applyGradient(int width) {
            if (!gradient || width <= 0) {
                return;
            }
            // 文字靠右显示，渐变只铺在文字所在的宽度上
            float textWidth = getPaint().measureText(getText().toString());
            // Example: width 300, no right padding and text 100 px wide give a gradient from x 200
            // to 300, so the first and last characters get the start and end colours. Text wider
            // than the view starts the gradient at 0.
            float start = Math.max(0, width - getPaddingRight() - textWidth);
            getPaint().setShader(new LinearGradient(start, 0, width - getPaddingRight(), 0,
                    startColor, endColor, Shader.TileMode.CLAMP));
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            super.setText(text, type);
            // New text changes the measured width, so the gradient span is recomputed.
            applyGradient(getWidth());
        }
    }
}
