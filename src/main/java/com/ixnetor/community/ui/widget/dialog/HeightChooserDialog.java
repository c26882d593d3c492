/*
 * Height variant of RangeChooserDialog: 140 to 200 cm in steps of 1 plus an above-200 item worth
 * 201, starting at 160 when no height is set. Its labels come from string resources, and its edit
 * type makes the confirmed value go out as the height.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;

/**
 * 身高选择：140~200cm 与"200cm以上"(201)，未设置时停在160
 */
public class HeightChooserDialog extends RangeChooserDialog {

    public static final int MIN_HEIGHT = 140;
    public static final int MAX_HEIGHT = 200;
    public static final int DEFAULT_HEIGHT = 160;

    private HeightChooserDialog(Context context) {
        super(context, MIN_HEIGHT, MAX_HEIGHT, DEFAULT_HEIGHT);
    }

    public static HeightChooserDialog newInstance(Context context) {
        return new HeightChooserDialog(context);
    }

    /**
     * 当前身高，0 表示未设置，201 表示200cm以上
     */
    public void setHeightStr(int height) {
        // Goes through setValue, so 0 shows DEFAULT_HEIGHT and anything over 200 selects the last
        // item.
        setValue(height);
    }

    @Override
    protected CharSequence getTitleText() {
        return "身高";
    }

    @Override
    protected String getUnit() {
        return getContext().getString(R.string.height_unit);
    }

    @Override
    protected String getAboveMaxText() {
        return getContext().getString(R.string.above_max_height);
    }

    @Override
    protected ZoneInfoEditFragment.EditType getEditType() {
        return ZoneInfoEditFragment.EditType.TypeHeight;
    }
}
