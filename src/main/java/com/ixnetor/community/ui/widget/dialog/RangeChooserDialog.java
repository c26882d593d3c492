/*
 * Base for a single-wheel numeric picker with one item per integer from min to max plus a final
 * above-max item. indexOfValue and valueAt map between stored values and wheel positions, with max
 * + 1 standing for the last item. Subclasses supply the unit, the last label and the edit type.
 * onConfirm sends the chosen value and, only on a successful reply, stores it, closes the dialog
 * and calls the listener.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.adapter.RegionWheelAdapter;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

/**
 * 身高、体重共用：min..max 每个整数一项，最后一项是"max以上"，选中它时的值为 max+1。
 * 确定后把值提交到服务器，成功才回调。
 */
public abstract class RangeChooserDialog extends WheelChooserDialog {

    public interface OnChoosedCompleteListener {
        void onChoosedComplete(int value);
    }

    private final int min;
    private final int max;
    private final int defaultValue;
    /**
     * Current value; 0 means unset and is shown as defaultValue on the wheel.
     */
    private int value;
    private WheelView wheel;
    private OnChoosedCompleteListener listener;

    RangeChooserDialog(Context context, int min, int max, int defaultValue) {
        super(context);
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    /**
     * 值对应的滚轮位置：0 (未设置) 用默认值，超过 max 为最后一项，小于 min 为第一项
     */
    static int indexOfValue(int value, int min, int max, int defaultValue) {
        // With min 140, max 200 and default 160: 0 gives index 20, 175 gives 35, 250 gives 61 (the
        // last item) and 100 gives 0.
        if (value == 0) {
            value = defaultValue;
        }
        if (value > max) {
            return max - min + 1;
        }
        if (value < min) {
            return 0;
        }
        return value - min;
    }

    /**
     * 滚轮位置对应的值，最后一项为 max+1
     */
    static int valueAt(int index, int min, int max) {
        // With min 140 and max 200, index 35 gives 175 and index 61 gives min(201, 201) = 201.
        return Math.min(min + index, max + 1);
    }

    protected void setValue(int value) {
        this.value = value;
        // Before createWheels there is no wheel, and createWheels later selects the stored value.
        if (wheel != null) {
            wheel.setCurrentItem(indexOfValue(value, min, max, defaultValue));
        }
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createWheels(Context context) {
        // max - min + 1 numbered items plus one for above max, so 140..200 gives 62 items.
        String[] items = new String[max - min + 2];
        for (int i = 0; i <= max - min; i++) {
            items[i] = (min + i) + getUnit();
        }
        items[items.length - 1] = getAboveMaxText();
        RegionWheelAdapter adapter = new RegionWheelAdapter(context);
        adapter.setItems(items);
        wheel = addWheel(context, View.NO_ID);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(indexOfValue(value, min, max, defaultValue));
    }

    @Override
    protected void onConfirm() {
        final int chosen = valueAt(wheel.getCurrentItem(), min, max);
        String uid = AccountInfoUtils.getCurrentUid();
        ZoneInfoEditFragment.EditType type = getEditType();
        // Only the field that matches the edit type gets the value; the other is sent as 0.
        int height = type == ZoneInfoEditFragment.EditType.TypeHeight ? chosen : 0;
        int weight = type == ZoneInfoEditFragment.EditType.TypeWeight ? chosen : 0;
        HttpUtils.updateZoneUserInfo(uid, null, height, weight, null, null, type)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result.httpRequestSuccess()) {
                            // Stored only after the server accepts it, so a failed request leaves
                            // the previous value and keeps the dialog open.
                            value = chosen;
                            dismiss();
                            if (listener != null) {
                                listener.onChoosedComplete(chosen);
                            }
                        } else {
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        YzToastUtils.showNetWorkError();
                    }
                });
    }

    protected abstract String getUnit();

    protected abstract String getAboveMaxText();

    protected abstract ZoneInfoEditFragment.EditType getEditType();
}
