/*
 * A FrameLayout that draws a circular progress ring on top of its children: a full circle in the
 * shadow color, then an arc in the bar color that starts at twelve o'clock and sweeps clockwise in
 * proportion to progress out of 100. Padding equal to the ring width keeps the children inside the
 * ring. The paint and ring bounds are built in onLayout only when there is at least one child, and
 * until then dispatchDraw draws no ring.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.R;

public class CircleProgressBarViewGroup extends FrameLayout {
    private Paint paint;                //绘制圆形画笔
    /**
     * Percent of a full turn; the XML constructor replaces this default of 50 with the attribute
     * value, or 0 when the attribute is missing.
     */
    private float progress = 50;        //当前进度
    private int progressWidth;        //圆环宽度
    private int progressBarColor = Color.parseColor("#64FFFFFF");//圆环颜色
    private int shadowColor = Color.parseColor("#FF6600");       //阴影颜色
    private int shadowWidth;         //阴影宽度
    private RectF rectF;             //圆形矩形绘制区域

    public CircleProgressBarViewGroup(Context context) {
        super(context);
        initView(null);
    }

    public CircleProgressBarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBarViewGroup);
            // The attributes are read by position in R.styleable.CircleProgressBarViewGroup: 0
            // progress, 1 ring width, 2 bar color, 3 shadow color, so these indices must match the
            // declared order.
            progressBarColor = a.getColor(2, progressBarColor);
            shadowColor = a.getColor(3, shadowColor);
            progress = a.getInteger(0, 0);
            progressWidth = a.getDimensionPixelSize(1, progressWidth);
            // The shadow ring always has the same width as the progress ring, here and in
            // setProgressWidth.
            shadowWidth = progressWidth;
            a.recycle();
        }
        // Runs in both constructors, so children are inset by the ring width on all four sides
        // even without XML attributes, where the width is 0.
        setPadding(progressWidth, progressWidth, progressWidth, progressWidth);
    }


    public int getProgressWidth() {
        return progressWidth;
    }

    /**
     * requestLayout leads to onLayout, which rebuilds the paint and bounds with the new stroke
     * width.
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        this.shadowWidth = progressWidth;
        setPadding(progressWidth, progressWidth, progressWidth, progressWidth);
        requestLayout();
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }

    /**
     * The color setters do not invalidate; the new color shows at the next redraw.
     */
    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    //设置进度
    public void setProgress(float currentProgress) {
        // The value is not clamped: 150 gives a 540 degree sweep, which draws a full circle.
        this.progress = currentProgress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    //根据圆环宽度和视图高度计算绘制区域并初始化画笔
    private void drawToCanvas() {
        paint = new Paint();
        rectF = new RectF(progressWidth / 2, progressWidth / 2,
                getMeasuredHeight() - progressWidth / 2, getMeasuredHeight() - progressWidth / 2);


        paint.setStrokeWidth(progressWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a child the paint and bounds are never created, so no ring is drawn.
        View childView = getChildAt(0);
        if (null != childView) {
            drawToCanvas();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the ring on top of the children.
        super.dispatchDraw(canvas);
        if (paint == null || rectF == null) {
            return;
        }
        drawShadow(canvas);
        drawArc(canvas);
    }

    //绘制圆环
    private void drawArc(Canvas canvas) {
        paint.setColor(progressBarColor);
        // For progress 25 the sweep is 90 degrees, from twelve o'clock to three o'clock.
        float angle = 360f * progress / 100;
        float startAngle = -90;
        canvas.drawArc(rectF, startAngle, angle, false, paint);
    }

    //绘制阴影
    private void drawShadow(Canvas canvas) {
        // Style and stroke width are set here before each frame, and drawArc then reuses the same
        // paint state with only the color changed.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(shadowColor);
        paint.setStrokeWidth(shadowWidth);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
