package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;

import rx.Subscription;

/**
 * What a presenter, helper or adapter may ask of the screen it works for: loading states,
 * navigation, resources and dialogs kept by id.
 */
public interface BaseView {

    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void showError();

    /** Shows a loading dialog anchored on the given button. */
    void showBtnLoading(TextView btn);

    void showBtnLoading();

    void dismissBtnDialog();

    void startFragment(Class<? extends RootFragment> cls);

    void startFragment(FragmentIntent intent);

    void startFragmentForResult(FragmentIntent intent, int requestCode);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    Context getContext();

    BasePresenter getPresenter();

    BaseActivity getBaseActivity();

    void finish();

    String getResString(int strId);

    int getResColor(int resId);

    /** A new dialog id, unique within the hosting activity. */
    int getIncrementDialogId();

    /** Shows the dialog under the id; an earlier dialog under the same id is dismissed. */
    void showDialog(Dialog dialog, int dialogId);

    /** As showDialog, and cancelDialog(dialogId) also unsubscribes exeFuture. */
    void showDialog(Dialog dialog, int dialogId, Subscription exeFuture);

    void cancelDialog(int dialogId);
}
