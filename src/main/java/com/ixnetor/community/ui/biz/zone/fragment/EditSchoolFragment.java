/*
 * Edits the user's school name in one text field, capped at 28 units as counted by
 * StringUtils.getStringLength, with a counter that shows half that count out of 14. The name
 * passed in under SCHOOL_NAME fills the field and stays as the baseline. The left title-bar
 * button, the back key release and onBackPressed compare the field with that baseline to decide
 * whether to ask before leaving. Saving sends the trimmed name with the TypeSchool edit type. On
 * success it posts an EditInfoEvent with code 6 and closes; every failure path shows a toast.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEditSchoolBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class EditSchoolFragment extends YzBaseFragment<FragmentEditSchoolBinding, NullModel, NullPresenter>  {

    YZTitleBar yzTitleBar;
    EditText etEditSchool;

    private String mSchooleName;

    /**
     * The counter halves the count, so 28 units show as 14.
     */
    private final int MAX_SCHOOL_LENGTH = 28;

    /**
     * Length of the text before the current edit, used to cut an over-long result back to a length
     * that was valid.
     */
    private int mBeforeChangeLength = 0;

    private CustomDialog customDialog;
    TextView tvTextLength;
    /**
     * Argument key under which the caller passes the current school name.
     */
    public static String SCHOOL_NAME = "school_name";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_school;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mSchooleName = intent.getString(SCHOOL_NAME);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        yzTitleBar = binding.yzTitleBar;
        etEditSchool = binding.etEditSchool;
        tvTextLength = binding.tvTextLength;
        etEditSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved before each change so an edit that goes over the limit can be cut back;
                // the debug lines only log the bounds of the change.
                mBeforeChangeLength = StringUtils.getStringLength(s.toString());
                LogUtils.debug("-------beforeTextChanged------ count = " + count);
                LogUtils.debug("-------beforeTextChanged------ start = " + start);
                LogUtils.debug("-------beforeTextChanged------ after = " + after);
                LogUtils.debug("-------beforeTextChanged------ start - after = " + (start - after));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows half the unit count, rounded: 27 units give round(13.5) = 14, so "14/14"
                // already appears one unit below the hard limit.
                tvTextLength.setText(Math.round(StringUtils.getStringLength(s.toString()) * 1.0f/ 2) + "/14");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.debug("-----afterTextChanged------ = " + StringUtils.getStringLength(s.toString()));
                // Example: adding 2 units to 27 gives 29, which is over 28, so the text is
                // replaced by getLimitSubString applied with the pre-edit length 27 and the cursor
                // is placed at its end. setText runs this watcher again, and it leaves text within
                // the limit alone.
                if (StringUtils.getStringLength(s.toString()) > MAX_SCHOOL_LENGTH) {
                    String limitString = StringUtils.getLimitSubString(s.toString(), mBeforeChangeLength);
                    etEditSchool.setText(limitString);
                    etEditSchool.setSelection(limitString.length());
                }
            }
        });
        // There is no placeholder check here, unlike the description screen; any non-empty name is
        // shown as it is.
        if (StringUtils.isNotEmpty(mSchooleName)) {
            etEditSchool.setText(mSchooleName);
        }
        yzTitleBar.getLeftView().setOnClickListener(view->{
            // Untrimmed comparison: trailing spaces count as a change and bring up the discard
            // prompt.
            if (!mSchooleName.equals(etEditSchool.getText().toString())) {
                showDilog();
            } else {
                finish();
            }
        });

        yzTitleBar.getRightView().setOnClickListener(view->{
            // Only the trimmed name is sent and reported; the other profile arguments are blank or
            // zero.
            String schoolName = etEditSchool.getText().toString().trim();
            HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), "", 0, 0, schoolName, "", ZoneInfoEditFragment.EditType.TypeSchool).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // Checks the success flag in the body, since a response that arrives can still
                    // report failure; on success, listeners get event code 6 with the name and the
                    // screen closes.
                    if (bean.httpRequestSuccess()) {
                        EventBus.get().post(new EditInfoEvent(6, schoolName));
                        finish();
                    } else {
                        YzToastUtils.show(getString(R.string.modify_school_name_fail));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Each failure path calls the base handler first, then shows the same toast,
                    // and keeps the screen open.
                    super.onFailed(code, msg);
                    YzToastUtils.show(getString(R.string.modify_school_name_fail));
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    YzToastUtils.show(getString(R.string.modify_school_name_fail));
                }
            });
        });
    }

    /**
     * Handled on key release rather than key press. With the keyboard hidden and changes unsaved,
     * it shows the prompt and consumes the event; otherwise it falls through.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !KeyboardUtil.isKeybordShowing()) {
            if (!mSchooleName.equals(etEditSchool.getText().toString())) {
                showDilog();
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        // Swallows back while the text differs from the baseline; the prompt itself comes from
        // onKeyUp or the left title-bar button.
        if (!mSchooleName.equals(etEditSchool.getText().toString())) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The first button only dismisses the dialog and keeps editing; the second dismisses it and
     * closes the screen without saving.
     */
    private void showDilog() {
        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(),getString(R.string.editing_user_info)
                ,view -> {
                    customDialog.dismiss();
                },view -> {
                    customDialog.dismiss();
                    finish();
                });
    }
}
