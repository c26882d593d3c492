/*
 * Draws the image clipped to the largest circle centred in the view, rebuilding that circle
 * whenever the view is resized.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.ixnetor.common.ui.widget.YzImageView;

/**
 * A user's face picture, cut to a circle (the face in list rows).
 */
public class FaceImageView extends YzImageView {

    /**
     * Stays empty until the first onSizeChanged, and onDraw skips clipping while it is empty.
     */
    private final Path clipPath = new Path();

    public FaceImageView(Context context) {
        super(context);
    }

    public FaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // A 100x60 view gets a circle centred at (50, 30) with radius 30, so the strips at the
        // left and right are cut off.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving first lets restoreToCount undo the clip, so drawing on this canvas after onDraw
        // is not clipped.
        int save = canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
