package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * The app's title bar: a back button on the left, the title in the middle and a text button on
 * the right, over a background view that screens may recolour or fade.
 * Clicks on the two buttons are reported to the OnTitlebarClickListener with CLICK_LEFT or
 * CLICK_RIGHT. Without a listener the back button presses back on the hosting activity.
 * The title may be given in the layout with android:text, the right button's text with app:rightText.
 */
public class YZTitleBar extends RelativeLayout {

    /** Click id of the back button on the left. */
    public static final int CLICK_LEFT = 0;
    /** Click id of the text button on the right. */
    public static final int CLICK_RIGHT = 3;

    private View mBgView;
    private View mLeftView;
    private TextView mTitleView;
    private TextView mRightView;
    private OnTitlebarClickListener mListener;

    public YZTitleBar(Context context) {
        this(context, null);
    }

    public YZTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        setMinimumHeight(height);
        int padding = dp(12);

        // A background given in the layout paints the bar's background view in place of the default.
        mBgView = new View(context);
        if (getBackground() != null) {
            mBgView.setBackground(getBackground());
            setBackground(null);
        } else {
            mBgView.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        }
        addView(mBgView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mLeftView = new BackArrowView(context);
        mLeftView.setPadding(padding, padding, padding, padding);
        mLeftView.setOnClickListener(v -> onLeftClick(v));
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setTextColor(getResources().getColor(R.color.title_bar_right_color));
        mRightView.setOnClickListener(v -> notifyClick(v, CLICK_RIGHT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);

        // The title stays centred on the bar; its side margins keep it clear of the buttons.
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(getResources().getColor(R.color.title_bar_title_color));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        titleParams.leftMargin = height + padding;
        titleParams.rightMargin = height + padding;
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = ta.getText(0);
            if (title != null) {
                mTitleView.setText(title);
            }
            ta.recycle();
            ta = context.obtainStyledAttributes(attrs, R.styleable.YZTitleBar);
            mRightView.setText(ta.getText(R.styleable.YZTitleBar_rightText));
            ta.recycle();
        }
    }

    private void onLeftClick(View v) {
        if (mListener != null) {
            mListener.onTitlebarClick(v, CLICK_LEFT);
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void notifyClick(View v, int clickId) {
        if (mListener != null) {
            mListener.onTitlebarClick(v, clickId);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnTitlebarClickListener(OnTitlebarClickListener listener) {
        mListener = listener;
    }

    /** The title text view. */
    public View getTitleView() {
        return mTitleView;
    }

    /** The back button. */
    public View getLeftView() {
        return mLeftView;
    }

    /** The right text button; it takes no room while its text is empty. */
    public View getRightView() {
        return mRightView;
    }

    /** The view painting the bar's background, behind the buttons and the title. */
    public View getTitleBarBg() {
        return mBgView;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTitlebarClickListener {
        /**
         * @param view    the clicked button
         * @param clickId CLICK_LEFT or CLICK_RIGHT
         */
        void onTitlebarClick(View view, int clickId);
    }

    /** The back button: a left-pointing chevron drawn inside the padding box. */
    private static class BackArrowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setColor(context.getResources().getColor(R.color.title_bar_arrow_color));
            mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = getPaddingLeft();
            float top = getPaddingTop();
            float size = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
            if (size <= 0) {
                return;
            }
            // The chevron spans the middle half of the square box.
            float cx = left + size / 2f;
            float cy = top + size / 2f;
            float half = size / 4f;
            mPath.reset();
            mPath.moveTo(cx + half / 2f, cy - half);
            mPath.lineTo(cx - half / 2f, cy);
            mPath.lineTo(cx + half / 2f, cy + half);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
