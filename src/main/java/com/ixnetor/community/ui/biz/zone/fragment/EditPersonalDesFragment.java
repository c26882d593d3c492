/*
 * Edits the user's personal description in one text field, capped at 100 units as counted by
 * StringUtils.getStringLength, with a counter that shows half that count out of 50. The
 * description passed in under PERSONAL_DES fills the field and becomes the baseline. The title
 * bar's back button, the back key and onBackPressed compare the field with that baseline to decide
 * whether to ask before leaving. Saving sends the trimmed text to the profile update call. On
 * success it posts an EditInfoEvent with code 7 and closes; every failure path shows a toast and
 * keeps the screen open.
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
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEditPersonalDesBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class EditPersonalDesFragment extends YzBaseFragment<FragmentEditPersonalDesBinding, NullModel, NullPresenter>  {

    YZTitleBar yzTitleBar;
    EditText etEditPersonalDes;

    private String mDesContent;

    /**
     * The limit is in StringUtils length units; the counter halves the count, so 100 units show as
     * 50.
     */
    private final int MAX_DES_LENGTH = 100;

    /**
     * Length of the text just before the current edit, used to cut an over-long result back.
     */
    private int mBeforeChangeLength = 0;

    private CustomDialog customDialog;
    TextView tvTextLength;
    /**
     * Argument key under which the caller passes the current description; initExtra reads it back.
     */
    public static String PERSONAL_DES = "des_content";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_personal_des;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mDesContent = intent.getString(PERSONAL_DES);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        yzTitleBar = binding.yzTitleBar;
        etEditPersonalDes = binding.etEditPersonalDes;
        tvTextLength = binding.tvTextLength;
        etEditPersonalDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before every change, so afterTextChanged knows how long the text was
                // while it was still within the limit.
                mBeforeChangeLength = StringUtils.getStringLength(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows half the unit count, rounded: 37 units give round(18.5) = 19, shown as
                // "19/50".
                tvTextLength.setText(Math.round(StringUtils.getStringLength(s.toString() ) * 1.0f/ 2) + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting into a 96-unit text to reach 104 units goes over the limit, so
                // the text is replaced by getLimitSubString applied with the pre-edit length 96
                // and the cursor is moved to the end. setText runs this watcher again, and it
                // leaves text within the limit alone.
                if (StringUtils.getStringLength(s.toString()) > MAX_DES_LENGTH) {
                    String limitString = StringUtils.getLimitSubString(s.toString(), mBeforeChangeLength);
                    etEditPersonalDes.setText(limitString);
                    etEditPersonalDes.setSelection(limitString.length());
                }
            }
        });

        // The placeholder shown for an empty description is not put into the field; it becomes an
        // empty baseline instead, so leaving an untouched empty field does not count as a change.
        if (StringUtils.isNotEmpty(mDesContent)  && !getString(R.string.personal_des_content_is_empty).equals(mDesContent)) {
            etEditPersonalDes.setText(mDesContent);
        } else if (getString(R.string.personal_des_content_is_empty).equals(mDesContent)) {
            mDesContent = "";
        }
        yzTitleBar.getLeftView().setOnClickListener(view->{
            // Compares the untrimmed field text, so adding only spaces still counts as an unsaved
            // change and brings up the prompt.
            if (!mDesContent.equals(etEditPersonalDes.getText().toString())) {
                showDilog();
            } else {
                finish();
            }
        });

        yzTitleBar.getRightView().setOnClickListener(view->{
            // Only the trimmed text is sent and later reported in the event.
            String desContent = etEditPersonalDes.getText().toString().trim();
            HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), desContent, 0, 0, "", "", ZoneInfoEditFragment.EditType.TypeSign).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // A response that arrives can still report failure in its body, so this checks
                    // httpRequestSuccess before it notifies listeners and closes.
                    if (bean.httpRequestSuccess()) {
                        EventBus.get().post(new EditInfoEvent(7, desContent));
                        finish();
                    } else {
                        YzToastUtils.show(getString(R.string.set_personal_des_fail));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Each failure path calls the base handler first, then shows the same toast,
                    // and leaves the screen open so the user can try again.
                    super.onFailed(code, msg);
                    YzToastUtils.show(getString(R.string.set_personal_des_fail));
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    YzToastUtils.show(getString(R.string.set_personal_des_fail));
                }
            });
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the keyboard showing, the key falls through to the default handling; otherwise
        // unsaved changes bring up the prompt, and returning true consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !KeyboardUtil.isKeybordShowing()) {
            if (!mDesContent.equals(etEditPersonalDes.getText().toString())) {
                showDilog();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        // Reports back as handled while changes are unsaved but shows no dialog here; the prompt
        // comes from onKeyDown or the left title-bar button.
        if (!mDesContent.equals(etEditPersonalDes.getText().toString())) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The dialog is kept in a field so both callbacks can dismiss it: the first button only closes
     * the dialog and keeps editing, and the second also closes the screen without saving.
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
