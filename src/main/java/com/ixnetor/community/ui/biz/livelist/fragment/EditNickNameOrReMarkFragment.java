/*
 * Edits either the current user's nickname or a friend's remark on one screen, chosen by the
 * "orignalPage" argument. The field starts with the original name, the keyboard opens once the
 * view is about to draw, and a counter tracks length against a limit. Confirm sends a nickname
 * update for the current user's uid or a remark update for the friend id. Each request shows a
 * loading state on the confirm view first and clears it in onComplete. Success posts bus events
 * and closes the screen.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEditNicknameOrRemarkBinding;
import com.ixnetor.community.entity.eventbus.ChangeFriendEvent;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzToastUtils;

public class EditNickNameOrReMarkFragment extends YzBaseFragment<FragmentEditNicknameOrRemarkBinding, NullModel, NullPresenter> {

    /**
     * Argument keys; initView calls equals and length on the page and name values, so callers must
     * supply both.
     */
    private final String NAME = "orignalName";
    private final String Page = "orignalPage";
    private final String FID = "fid";
    YZTitleBar yzTitleBar;

    EditText etEditName;
    TextView tvTextLength;
    private String mOrignalName = "";
    private String mOrignalPage = "";
    private String mFid = "";
    private RespSyncMe.UserEntity user;

    private TextView tvConfirm;
    //最大可输入昵称长度
    private final int MAX_NICKNAME_LENGHT = 12;
    //修改后的nickName的值
    private String editedName;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_nickname_or_remark;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrignalName = bundle.getString(NAME);
            mOrignalPage = bundle.getString(Page);
            mFid = bundle.getString(FID);
        }
    }


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        yzTitleBar = binding.yzTitleBar;
        etEditName = binding.etEditName;
        tvTextLength = binding.tvTextLength;
        // TEXT_DIRECTION_LTR exists only from API 17 (JELLY_BEAN_MR1), hence the version guard.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            etEditName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        etEditName.setFocusable(true);
        etEditName.setFocusableInTouchMode(true);
        etEditName.requestFocus();

        //弹起键盘
        ViewUtils.whenViewPredrawCallBack(etEditName, new ViewUtils.PreDrawCallBack() {
            @Override
            public void call() {
                KeyboardUtil.showKeyboard(etEditName);
            }
        });
        // The title bar's right view doubles as the confirm button and as the target of the
        // loading state.
        tvConfirm = (TextView) yzTitleBar.getRightView();

        // Only the exact string "EditNickName" selects nickname mode; any other value means remark
        // mode.
        if (mOrignalPage.equals("EditNickName")) {

            ((TextView) yzTitleBar.getTitleView()).setText(getString(R.string.edit_nickName));
        }else {
            ((TextView) yzTitleBar.getTitleView()).setText(getString(R.string.edit_remark));
        }

        user = AccountInfoUtils.getCurrentUser();
        etEditName.setText(mOrignalName);
        etEditName.setSelection(mOrignalName.length());
        // Shows half the measured length rounded against 6; a length of 5 gives Math.round(2.5f) =
        // 3, so "3/6".
        tvTextLength.setText(Math.round(StringUtils.getStringLength(mOrignalName.toString()) * 1.0f / 2) + "/" + MAX_NICKNAME_LENGHT / 2);
        etEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTextLength.setText(Math.round(StringUtils.getStringLength(s.toString()) * 1.0f / 2) + "/" + MAX_NICKNAME_LENGHT / 2);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 12 units, the text is cut with getLimitSubString and written back; that
                // setText fires this watcher again, which does nothing once the text is within 12,
                // and the cursor moves to the end.
                if (StringUtils.getStringLength(s.toString()) > MAX_NICKNAME_LENGHT) {
                    String text = StringUtils.getLimitSubString(s.toString(), MAX_NICKNAME_LENGHT);
                    etEditName.setText(text);
                    etEditName.setSelection(text.length());
                }
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (mOrignalPage.equals("EditNickName")) {
                updateUserInfo();
            }else {
                updateRemark();
            }
        });

    }
    private void updateUserInfo() {
        // Trimmed first, so a name of only spaces is rejected as empty and no request is sent.
        editedName = etEditName.getText().toString().trim();
        if (editedName.length() == 0) {
            YzToastUtils.show(getString(R.string.nickname_cannot_empty));
            return;
        }
        // Loading stays on until onComplete calls dismissBtnDialog.
        showBtnLoading(tvConfirm);
        HttpUtils.updateUserNickName(user.uid, editedName).subscribeUiHttpRequest(new RxCallbackSubscriber<AccountChangeBean>() {
            @Override
            public void onSuccess(AccountChangeBean result) {

                YzToastUtils.show(getString(R.string.modify_success));
                // Updates the cached user and the stored account, posts both events, then returns
                // RESULT_OK with the incoming intent to the caller and closes.
                user.nickname = editedName;
                AccountInfoUtils.updateAccount(result);
                EventBus.get().post(new EditInfoEvent(3));
                EventBus.get().post(new UpdateAccountEvent(603));
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Failure code -100 opens the diamond dialog; any other code shows the server
                // message as a toast.
                if (code == -100) {
                    CustomDialogUtils.showDiamondNotEnoughDialog(getActivity(), null, getResources().getString(R.string.diamond_insufficient_cannot_change_sex));
                } else {
                    YzToastUtils.show(msg);
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(getString(R.string.eidt_nickname_fail));

            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissBtnDialog();
            }
        });

    }
    private void updateRemark(){
        // Unlike the nickname path, the remark is not trimmed or checked, so an empty remark is
        // sent as is.
        editedName = etEditName.getText().toString();
        showBtnLoading(tvConfirm);
        HttpUtils.requestZoneUpdateRemark(mFid,editedName).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // A success callback can still carry a failed body: code -3 shows the parameter
                // error, any other failure the generic remark error. On success the new remark
                // goes out in a ChangeFriendEvent and the screen closes without setting a result.
                if (result.httpRequestSuccess()){
                    YzToastUtils.show(getString(R.string.modify_success));
                    EventBus.get().post(new ChangeFriendEvent(1,editedName));
                    finish();
                }else {
                    if (result.getCode() == -3){
                        YzToastUtils.show(getString(R.string.parameter_error));
                    }else {

                        YzToastUtils.show(getString(R.string.eidt_remark_fail));
                    }
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.show(msg);
            }
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(getString(R.string.eidt_remark_fail));

            }
            @Override
            public void onComplete() {
                // Here the loading state is cleared before super.onComplete, the reverse of the
                // nickname path.
                dismissBtnDialog();
                super.onComplete();
            }
        });
    }
}
