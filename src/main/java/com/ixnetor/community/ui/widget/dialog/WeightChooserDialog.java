package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;

/**
 * 体重选择：30~100kg 与"100kg以上"(101)，未设置时停在50
 */
public class WeightChooserDialog extends RangeChooserDialog {

    public static final int MIN_WEIGHT = 30;
    public static final int MAX_WEIGHT = 100;
    public static final int DEFAULT_WEIGHT = 50;

    private WeightChooserDialog(Context context) {
        super(context, MIN_WEIGHT, MAX_WEIGHT, DEFAULT_WEIGHT);
    }

    public static WeightChooserDialog newInstance(Context context) {
        return new WeightChooserDialog(context);
    }

    /**
     * 当前体重，0 表示未设置，101 表示100kg以上
     */
    public void setWeightValue(int weight) {
        setValue(weight);
    }

    @Override
    protected CharSequence getTitleText() {
        return "体重";
    }

    @Override
    protected String getUnit() {
        return getContext().getString(R.string.weight_unit);
    }

    @Override
    protected String getAboveMaxText() {
        return getContext().getString(R.string.above_max_weight);
    }

    @Override
    protected ZoneInfoEditFragment.EditType getEditType() {
        return ZoneInfoEditFragment.EditType.TypeWeight;
    }
}
