/*
 * Draws the heat icon with the rank number cut out of it, so the digits show as transparent holes.
 * Each draw composes a fresh bitmap: the icon is copied, then the text is drawn in DST_OUT mode,
 * which erases icon pixels under the glyphs. The view is always measured to the icon's pixel size,
 * and only ranks from 1 to 99 show a number.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.R;

public class HeatDegreeView extends View {

    private Bitmap heatBitmap;
    private Paint textPaint;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * The offsets are fractions of the icon's size added to the centered text position; for an
     * icon 100 pixels wide the text moves 4 pixels left, and 45 pixels are added to the y
     * position, which drawText uses as the baseline.
     */
    private final float TEXT_X_OFFSET = -0.04f;
    private final float TEXT_Y_OFFSET = 0.45f;
    /**
     * The default of 100 lies outside 1 to 99, so a new view shows the icon with no number.
     */
    private int rankNum = 100;

    public HeatDegreeView(Context context) {
        super(context);
        init();
    }

    public HeatDegreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        heatBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_heat_degree);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        // Text size is 7sp converted to pixels, so it scales with the user's font setting.
        textPaint.setTextSize(sp2px(7));
        textPaint.setColor(0xffff0000);
        getContext().getAssets();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * With a scaledDensity of 3, 7sp becomes 7 * 3 + 0.5 = 21.5, cast to 21 pixels.
     */
    private int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String rankText = "";
        // Zero, negative ranks and ranks of 100 or more all leave the text empty and show a plain
        // icon.
        if (rankNum <= 99 && rankNum > 0) {
            rankText = rankNum + "";
        }
        Bitmap bitmap = compose(rankText);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
        invalidate();
    }

    private Bitmap compose(String text) {
        Rect rect = getTextRect(text);
        // The subtraction and halving are integer operations before the result becomes a float; an
        // icon 40 wide with text 15 wide gives 12, not 12.5.
        float startX = (heatBitmap.getWidth() - rect.width()) / 2;
        float startY = (heatBitmap.getHeight() - rect.height()) / 2;
        textPaint.setXfermode(null);
        // ARGB_8888 keeps an alpha channel, which DST_OUT needs to leave the erased pixels
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(heatBitmap.getWidth(), heatBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(heatBitmap, 0, 0, null);
        // The mode is set only after the icon is copied, so only the text erases pixels.
        textPaint.setXfermode(xfermode);
        canvas.drawText(text, 0, text.length(), startX + heatBitmap.getWidth() * TEXT_X_OFFSET, startY + heatBitmap.getHeight() * TEXT_Y_OFFSET, textPaint);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from the measure specs is replaced, so the view always takes the icon's pixel
        // size whatever the layout asks for.
        setMeasuredDimension(heatBitmap.getWidth(), heatBitmap.getHeight());
    }

    private Rect getTextRect(String text) {
        Rect rect = new Rect();
        // For the empty string the bounds are empty, so the start position is the middle of the
        // icon and nothing is erased.
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
}
