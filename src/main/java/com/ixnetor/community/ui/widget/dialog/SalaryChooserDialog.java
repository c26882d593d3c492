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

import java.util.Arrays;

import kankan.wheel.widget.WheelView;

/**
 * 月收入选择，确定后提交到服务器，成功才回调所选文字
 */
public class SalaryChooserDialog extends WheelChooserDialog {

    public static final String[] SALARIES = {
            "2000元以下", "2000-5000元", "5000-10000元", "10000-20000元", "20000元以上"
    };

    public interface OnChoosedCompleteListener {
        void onChoosedComplete(String salary);
    }

    private String salary;
    private WheelView wheel;
    private OnChoosedCompleteListener listener;

    private SalaryChooserDialog(Context context) {
        super(context);
    }

    public static SalaryChooserDialog newInstance(Context context) {
        return new SalaryChooserDialog(context);
    }

    /**
     * 不在列表里的文字（如"未设置收入"）停在第一项
     */
    static int indexOfSalary(String salary) {
        return Math.max(0, Arrays.asList(SALARIES).indexOf(salary));
    }

    public void setSalaryValue(String salary) {
        this.salary = salary;
        if (wheel != null) {
            wheel.setCurrentItem(indexOfSalary(salary));
        }
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence getTitleText() {
        return "月收入";
    }

    @Override
    protected void createWheels(Context context) {
        RegionWheelAdapter adapter = new RegionWheelAdapter(context);
        adapter.setItems(SALARIES);
        wheel = addWheel(context, View.NO_ID);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(indexOfSalary(salary));
    }

    @Override
    protected void onConfirm() {
        final String chosen = SALARIES[wheel.getCurrentItem()];
        HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), null, 0, 0, null, chosen,
                ZoneInfoEditFragment.EditType.TypeSalary).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    salary = chosen;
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
}
