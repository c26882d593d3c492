package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 举报: 选一个原因提交。参数 title（页面标题）、user_id（被举报的人）
 */
public class ReportFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USER_ID = "user_id";

    private String mTitle;
    private String mUserId;
    private RadioGroup mReasons;
    private TextView mSubmit;
    private boolean mSubmitting;

    @Override
    protected int getLayoutId() {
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
        return createContent();
    }

    private View createContent() {
        int pad = DensityUtil.dip2px(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText(mTitle == null ? getString(R.string.report) : mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF333333);
        root.addView(title);

        TextView hint = new TextView(getContext());
        hint.setText(R.string.report_choose_reason);
        hint.setTextColor(0xFF999999);
        hint.setPadding(0, pad, 0, pad / 2);
        root.addView(hint);

        mReasons = new RadioGroup(getContext());
        String[] reasons = getResources().getStringArray(R.array.report_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i + 1);
            button.setText(reasons[i]);
            button.setTextColor(0xFF333333);
            button.setPadding(0, pad / 2, 0, pad / 2);
            mReasons.addView(button);
        }
        root.addView(mReasons);

        mSubmit = new TextView(getContext());
        mSubmit.setText(R.string.report_submit);
        mSubmit.setTextColor(Color.WHITE);
        mSubmit.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF5A7E);
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 22));
        mSubmit.setBackgroundDrawable(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 44));
        lp.topMargin = pad * 2;
        root.addView(mSubmit, lp);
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
        return ((RadioButton) mReasons.findViewById(id)).getText().toString();
    }

    private void submit() {
        if (mSubmitting) {
            return;
        }
        String reason = getSelectedReason();
        if (reason == null) {
            YzToastUtils.show(R.string.report_choose_reason);
            return;
        }
        mSubmitting = true;
        HttpUtils.barReport(mUserId, reason, new String[0])
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<BaseBean> result) {
                        BaseBean bean = result.getData();
                        if (bean == null) {
                            return;
                        }
                        mSubmitting = false;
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
                        mSubmitting = false;
                        YzToastUtils.show(R.string.report_failed);
                    }
                });
    }
}
