package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view. Besides a plain ImageView it keeps a placeholder image, shown at once and
 * used by image loads that get no picture, and takes its scale type as an int.
 */
public class YzImageView extends ImageView {

    /** Scale types in the order of the android:scaleType attribute values (0 matrix, 6 centerCrop). */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
            ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
    };

    /** Resource id of the placeholder image; 0 when none is set. */
    private int placeholderResId;

    public YzImageView(Context context) {
        super(context);
    }

    public YzImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YzImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the scale type by its android:scaleType value, e.g. 6 for centerCrop. Values outside
     * 0..7 leave the scale type unchanged.
     */
    public void setActualImageScaleType(int scaleType) {
        if (scaleType >= 0 && scaleType < SCALE_TYPES.length) {
            setScaleType(SCALE_TYPES[scaleType]);
        }
    }

    /**
     * Keeps resId as the placeholder and shows it now, so it covers the time until a load delivers
     * the real picture. 0 clears the placeholder and the image.
     */
    public void setPlaceholderImage(int resId) {
        placeholderResId = resId;
        setImageResource(resId);
    }

    /**
     * Replaces the default round placeholder with another round one (e.g. the family logo circle).
     * It is kept and shown like any placeholder.
     */
    public void setOtherCircleHolder(int resId) {
        setPlaceholderImage(resId);
    }

    /** The placeholder resource id, 0 when none is set. */
    public int getPlaceholderImage() {
        return placeholderResId;
    }
}
