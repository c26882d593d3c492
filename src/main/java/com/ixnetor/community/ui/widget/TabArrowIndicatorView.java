/*
 * Builds a row of text tabs from one dash-separated attribute string, with an arrow image under
 * the row that slides to the tapped tab. initAttrs reads sizes, colours, duration and the arrow
 * drawable. initView creates one TextView per segment, tags each with its index, and adds the
 * arrow aligned to the row's left edge. A tap resets the tab colours, slides the arrow from the
 * last stored x to the tab's left edge and pulses the tab's scale. Only when the slide ends is the
 * tab coloured as selected and the listener told its index.
 */
package com.ixnetor.community.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

public class TabArrowIndicatorView extends RelativeLayout implements View.OnClickListener {

    /**
     * Source of the tab labels; for example, "A-B-C" gives three tabs.
     */
    private CharSequence textArr;
    private int leftPadding;
    private int topPadding;
    private int bottomPadding;
    private int rightPadding;
    private int textSize;
    private int normalColor;
    private int selectedColor;
    private TextView selectedTextView;
    private List<TextView> textViewList = new ArrayList<>();
    private OnTabClickListener onTabClickListener;
    private LinearLayout mLinearLayout;
    private int animDuration;
    private int indicatorResourse;
    private ImageView ivIndicator;
    private TextView leftTextView;
    protected YzImageView yivRedPoint;
    private TranslateAnimation translateAnimation;
    /**
     * The x the arrow was last moved to, and the start of the next slide. It is tracked because
     * TranslateAnimation only shifts the drawing and never the arrow's layout position.
     */
    private int startX;
    private String NIGHT_SHOW = "福利";
    private TextView mNightShowIndicator;

    public TabArrowIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public TabArrowIndicatorView(Context context) {
        this(context, null);
    }


    /**
     * Dimensions are read in pixels, with defaults of 2, 25, 10, 10 and 45 px. The duration
     * defaults to 100 ms, and the arrow defaults to the stock indicator image.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabArrowIndicatorView);
        textArr = ta.getText(0);
        leftPadding = (int) ta.getDimension(1, 2);
        rightPadding = (int) ta.getDimension(2, 25);
        topPadding = (int) ta.getDimension(3, 10);
        bottomPadding = (int) ta.getDimension(4, 10);
        textSize = (int) ta.getDimension(5, 45);
        normalColor = ta.getColor(6, Color.BLACK);
        selectedColor = ta.getColor(7, getResources().getColor(R.color.orange_text_color));
        animDuration = ta.getInt(8, 100);
        indicatorResourse = ta.getResourceId(9, R.mipmap.icon_indicator_arrow);
        ta.recycle();
    }

    private void initView(Context context) {
        int i;

        if (textArr == null) {
            // Without labels nothing is built: the tab list stays empty, mLinearLayout stays null,
            // addRedDotView adds nothing, and getLeftTextView returns null.
            return;
        }
        String[] split = textArr.toString().split("-");
        //不多于一个直接return
        if (split == null || split.length <= 1) {
            return;
        }
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setId(R.id.tabArrowIndicatorView_llcontainer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        for (i = 0; i < split.length; i++) {
            TextView tv = new TextView(getContext());


            // A tab whose text equals NIGHT_SHOW starts hidden. It still takes an index and a tag,
            // so the positions reported later count it.
            if (split[i].equals(NIGHT_SHOW)) {
                tv.setVisibility(GONE);
                //福利
                mNightShowIndicator = tv;
            } else {

                tv.setVisibility(VISIBLE);
            }
            tv.setText(split[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The first tab starts selected, and leftTextView keeps it for getLeftTextView.
            if (i == 0) {
                selectedTextView = tv;
                leftTextView = tv;
                tv.setTextColor(selectedColor);
            } else {
                tv.setTextColor(normalColor);
            }
            tv.setOnClickListener(this);
            // The tag is the tab's position in split, which onTabClick later reports.
            tv.setTag(i);
            // The last tab gets a 4 dp right padding instead of rightPadding.
            if (i == split.length - 1) {
                tv.setPadding(leftPadding, topPadding, DensityUtil.dip2px(4f), bottomPadding);
            } else {
                tv.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }
            mLinearLayout.addView(tv, params);
            textViewList.add(tv);
        }
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParam.addRule(CENTER_IN_PARENT);
        addView(mLinearLayout, textParam);
        ivIndicator = new ImageView(getContext());
        ivIndicator.setImageResource(indicatorResourse);
        RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParam.addRule(ALIGN_PARENT_BOTTOM);
        // The arrow sits at the bottom with its left edge matched to the row's left edge, so a
        // tab's getLeft() inside the row is also the arrow's x offset.
        arrowParam.addRule(ALIGN_LEFT, mLinearLayout.getId());
        addView(ivIndicator, arrowParam);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing.
        if (v != selectedTextView) {
            selectedTextView = (TextView) v;
            for (TextView tv : textViewList) {
                //如果是福利按钮且是隐藏状态，下面的颜色不改变。
                if (tv == mNightShowIndicator && GONE == mNightShowIndicator.getVisibility()) {
                    continue;
                }
                tv.setTextColor(normalColor);
            }
            // For example, going from the first tab (x 0) to a tab whose left is 120 slides the
            // arrow from 0 to 120, and 120 becomes the next start.
            int endX = v.getLeft();
            playMoveAnimation(endX);
            startScaleAnimator(selectedTextView);
            startX = endX;
        }
    }

    public void addRedDotView(View view) {
        if (mLinearLayout != null) {
            // The red dot is 14 dp square and centred vertically to the right of the tab row. It
            // is added only when the row was built.
            RelativeLayout.LayoutParams redParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 14f), DensityUtil.dip2px(getContext(), 14f));
            redParams.addRule(CENTER_VERTICAL);
            redParams.addRule(RIGHT_OF, mLinearLayout.getId());
            addView(view, redParams);
        }
    }

    /**
     * 移动指示器实现动画
     *
     * @param endX
     */
    private void playMoveAnimation(int endX) {

        translateAnimation = new TranslateAnimation(startX, endX, 0, 0);
        translateAnimation.setDuration(animDuration);
        // fillAfter keeps the arrow drawn at endX after the slide finishes.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(animationListener);
        ivIndicator.startAnimation(translateAnimation);
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The selected colour and the callback wait for the slide, so the listener hears of a
            // tap animDuration ms later.
            selectedTextView.setTextColor(selectedColor);
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick((Integer) selectedTextView.getTag());
            }
        }
    };

    private void startScaleAnimator(View targetView) {

        // Over 100 ms the scale dips to 0.9, overshoots to 1.2 and returns to 1.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.2f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.2f, 1f);

        ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY).setDuration(100).start();


    }


    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {

        this.onTabClickListener = onTabClickListener;
    }


    /**
     * Returns the first tab, or null when no tabs were built.
     */
    public View getLeftTextView() {
        return leftTextView;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
