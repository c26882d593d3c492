package com.ixnetor.community.ui.biz.settings.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.settings.contract.ModifyPasswordContract;
import com.ixnetor.community.ui.biz.settings.model.ModifyPasswordModel;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

public class ModifyPasswordPresenter extends ModifyPasswordContract.Presenter {

    /**
     * The fragment declares the Model by its interface, which the base fragment cannot create, so
     * the presenter falls back to its own model.
     */
    private ModifyPasswordContract.Model getModel() {
        if (model == null) {
            model = new ModifyPasswordModel();
        }
        return model;
    }

    /**
     * Checks run in order and only the first failure is toasted: the old password must be given,
     * the new one must pass TextTools.isPassword, and the repeat must
     * match unless the new password is shown in clear text (showNewPwd), when it is not needed.
     */
    public boolean checkPassword(String oldPwd, String newPwd, String newPwd2, boolean showNewPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            YzToastUtils.show(R.string.modify_pwd_input_old);
            return false;
        }
        if (!TextTools.isPassword(newPwd)) {
            YzToastUtils.show(R.string.plz_enter_valid_pwd);
            return false;
        }
        if (!showNewPwd && !newPwd.equals(newPwd2)) {
            YzToastUtils.show(R.string.twice_input_not_the_same);
            return false;
        }
        return true;
    }

    /**
     * Success toasts and closes the page; a refused change shows the server's message.
     */
    public void submitModifyPassword(String oldPwd, String newPwd) {
        view.showLoading();
        manage.add(getModel().modifyPassword(oldPwd, newPwd).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                YzToastUtils.show(R.string.modify_pwd_succeed);
                view.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }
}
