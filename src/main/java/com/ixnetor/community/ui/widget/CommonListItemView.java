package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A list row: a label on the left (android:text in the layout), a value on the right
 * (setRightContent), an arrow at the right edge and a divider along the bottom.
 */
public class CommonListItemView extends FrameLayout {

    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final Path mArrowPath = new Path();
    private View mContentView;
    private TextView mLeftText;
    private TextView mRightText;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_common_list_item, this, false);
        addView(mContentView);
        mLeftText = (TextView) mContentView.findViewById(R.id.tv_left_text);
        mRightText = (TextView) mContentView.findViewById(R.id.tv_right_text);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mLeftText.setText(ta.getText(0));
            ta.recycle();
        }
        float density = getResources().getDisplayMetrics().density;
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setStrokeCap(Paint.Cap.ROUND);
        mArrowPaint.setStrokeJoin(Paint.Join.ROUND);
        mArrowPaint.setStrokeWidth(1.5f * density);
        mArrowPaint.setColor(getResources().getColor(R.color.list_item_right_color));
        mDividerPaint.setColor(getResources().getColor(R.color.list_item_divider));
        setClickable(true);
    }

    /** The row's content; its value text view has the id tv_right_text. */
    public View getContentView() {
        return mContentView;
    }

    public void setRightContent(String content) {
        mRightText.setText(content);
    }

    /** The value shown on the right, "" when none. */
    public String getRightViewContent() {
        return mRightText.getText().toString();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // A right-pointing chevron, 4dp by 8dp, 15dp from the right edge.
        float right = getWidth() - 15 * density;
        float cy = getHeight() / 2f;
        mArrowPath.reset();
        mArrowPath.moveTo(right - 4 * density, cy - 4 * density);
        mArrowPath.lineTo(right, cy);
        mArrowPath.lineTo(right - 4 * density, cy + 4 * density);
        canvas.drawPath(mArrowPath, mArrowPaint);
        // A hairline divider along the bottom, indented like the label.
        float bottom = getHeight() - Math.max(1f, density / 2f);
        canvas.drawRect(15 * density, bottom, getWidth(), getHeight(), mDividerPaint);
    }
}
