package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The index bar beside a sorted list: its letters (A to Z and "#" unless setDataList gives
 * others) share the bar's height evenly from top to bottom. Touching or sliding over the bar
 * reports each newly touched letter to the OnTouchingLetterChangedListener and shows it in the
 * text view given to setTextView until the finger is lifted.
 */
public class BladeView extends View {

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
    private OnTouchingLetterChangedListener mListener;
    private TextView mDialogView;
    /** Index of the letter under the finger, or -1 when the bar is not touched. */
    private int mChoose = -1;
    private int mLetterColor;
    private int mSelectedColor;
    private int mPressedBg;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetterColor = getResources().getColor(R.color.blade_letter_color);
        mSelectedColor = getResources().getColor(R.color.blade_letter_selected_color);
        mPressedBg = getResources().getColor(R.color.blade_pressed_bg);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Replaces the letters shown, top to bottom; null or empty leaves the bar blank. */
    public void setDataList(List<String> letters) {
        mLetters = letters == null ? new ArrayList<String>() : new ArrayList<>(letters);
        mChoose = -1;
        invalidate();
    }

    /** The text view that shows the touched letter; it is hidden while the bar is not touched. */
    public void setTextView(TextView dialogView) {
        mDialogView = dialogView;
        if (mDialogView != null) {
            mDialogView.setVisibility(View.GONE);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * The index of the letter at y (in view coordinates): each letter owns an equal slice of
     * the height, and points above or below the bar count as the first or last letter.
     */
    private int letterIndexAt(float y) {
        int count = mLetters.size();
        if (count == 0 || getHeight() <= 0) {
            return -1;
        }
        int index = (int) (y / getHeight() * count);
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBg);
                moveTo(letterIndexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(letterIndexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0);
                mChoose = -1;
                if (mDialogView != null) {
                    mDialogView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Reports the letter at index unless it is the one already touched. */
    private void moveTo(int index) {
        if (index < 0 || index == mChoose) {
            return;
        }
        mChoose = index;
        String letter = mLetters.get(index);
        if (mListener != null) {
            mListener.onTouchingLetterChanged(letter);
        }
        if (mDialogView != null) {
            mDialogView.setText(letter);
            mDialogView.setVisibility(View.VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As wide as the widest letter plus a margin on each side; as tall as allowed.
        float widest = 0;
        for (String letter : mLetters) {
            widest = Math.max(widest, mPaint.measureText(letter));
        }
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        int width = (int) widest + 2 * margin + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mLetters.size();
        if (count == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mChoose ? mSelectedColor : mLetterColor);
            mPaint.setFakeBoldText(i == mChoose);
            // Each letter is centred in its own slice.
            float baseline = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mLetters.get(i), x, baseline, mPaint);
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
