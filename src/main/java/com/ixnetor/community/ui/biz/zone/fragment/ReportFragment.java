/*
 * Shows a report page with a title, one radio button per entry of the report_reasons string array,
 * and a submit button. initExtra reads the title and the reported user's id from the
 * FragmentIntent before onCreateView builds the views, so the title falls back to the generic
 * report string only when none was passed. Submit takes the checked button's text, sends it with
 * the user id through HttpUtils.barReport, and closes the page on a success code. The mSubmitting
 * flag blocks repeat taps while a request is out.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 举报: 选一个原因提交。参数 title（页面标题）、user_id（被举报的人）
 */
public class ReportFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    /**
     * Keys that callers use to put the page title and the reported user's id into the
     * FragmentIntent.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USER_ID = "user_id";

    private String mTitle;
    private String mUserId;
    private RadioGroup mReasons;
    private TextView mSubmit;
    /**
     * Set when a request is sent and cleared when a response is handled or the request fails;
     * submit ignores taps while it is set.
     */
    private boolean mSubmitting;

    @Override
    protected int getLayoutId() {
        // No layout id is given here because onCreateView inflates fragment_report itself.
        return 0;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mTitle = intent.getString(EXTRA_TITLE);
        mUserId = intent.getString(EXTRA_USER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_report, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(mTitle == null ? getString(R.string.report) : mTitle);
        mReasons = (RadioGroup) root.findViewById(R.id.rg_reasons);
        String[] reasons = getResources().getStringArray(R.array.report_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.item_report_reason, mReasons, false);
            // Ids start at 1 so no button gets -1, which RadioGroup returns when nothing is
            // checked; with three reasons the ids are 1, 2 and 3.
            button.setId(i + 1);
            button.setText(reasons[i]);
            mReasons.addView(button);
        }
        mSubmit = (TextView) root.findViewById(R.id.tv_submit);
        mSubmit.setOnClickListener(v -> submit());
        return root;
    }

    /** 选中的原因，没选为 null */
    @Nullable
    String getSelectedReason() {
        int id = mReasons.getCheckedRadioButtonId();
        if (id == -1) {
            return null;
        }
        // The reason sent is the button's visible text, not its index, so the server gets whatever
        // the string array holds in the current resources.
        return ((RadioButton) mReasons.findViewById(id)).getText().toString();
    }

    private void submit() {
        // A report is already in flight, so the tap is dropped to avoid sending a second one.
        if (mSubmitting) {
            return;
        }
        String reason = getSelectedReason();
        if (reason == null) {
            YzToastUtils.show(R.string.report_choose_reason);
            return;
        }
        mSubmitting = true;
        // Sends the user id, the chosen reason text and an empty array.
        HttpUtils.barReport(mUserId, reason, new String[0])
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<BaseBean> result) {
                        BaseBean bean = result.getData();
                        if (bean == null) {
                            return;
                        }
                        // The flag is cleared before the result is checked, so a report the server
                        // rejects can be sent again.
                        mSubmitting = false;
                        // Only a success code shows the thanks toast and closes the page;
                        // otherwise the server's message is shown and the page stays open.
                        if (bean.httpRequestSuccess()) {
                            YzToastUtils.show(R.string.report_success);
                            finish();
                        } else {
                            YzToastUtils.show(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // Clearing the flag here lets the user retry after a network error.
                        mSubmitting = false;
                        YzToastUtils.show(R.string.report_failed);
                    }
                });
    }
}
