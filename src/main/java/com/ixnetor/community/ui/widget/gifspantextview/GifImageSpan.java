package com.ixnetor.community.ui.widget.gifspantextview;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Span showing an animated expression (a GifDrawable with its bounds set) in text, sitting on the
 * baseline like a character. The gif starts playing when the span is made.
 */
public class GifImageSpan extends ImageSpan {
    private final GifDrawable gifDrawable;

    public GifImageSpan(GifDrawable gifDrawable) {
        super(gifDrawable, ALIGN_BASELINE);
        this.gifDrawable = gifDrawable;
        gifDrawable.start();
    }

    @Override
    public Drawable getDrawable() {
        return gifDrawable;
    }
}
