/*
 * Base for screens that pair a data-binding layout with a model and a presenter. onCreate inflates
 * the layout, creates the model and presenter, wires them together and then calls initView. Each
 * lifecycle callback is forwarded to the presenter when one exists. The class also tracks dialogs
 * by integer id, keeping one live dialog per id, and an optional Subscription per id. Both are
 * torn down in cancelDialog or onDestroy.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.TextView;

import com.allen.fragmentstack.RootActivity;
import com.ixnetor.common.ui.widget.dialog.ButtonLoadingDialog;
import com.ixnetor.common.util.ClassUtils;
import com.ixnetor.common.util.LogUtils;

import rx.Subscription;

public abstract class BaseActivity<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter> extends RootActivity implements BaseView {

    protected T binding;
    protected FragmentActivity context;
    protected Dialog dialog;

    protected M model;
    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here and set to true only after super.onDestroy, so isDestroy() reports the
        // current instance's state.
        isDestroy = false;
        context = this;
        // A layout id of 0 or less skips inflation and leaves binding null, so subclasses that
        // build their own views must not touch it.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
        BaseApplication.addActivity(this);
        // Indices 1 and 2 match the positions of M and P among the type parameters. A null
        // presenter turns off every presenter call below.
        model = (M) ClassUtils.get(this, 1);
        presenter = (P) ClassUtils.get(this, 2);
        if (presenter != null) {
            // The hook runs before setMV and onCreate, so it sees the presenter before its model
            // and view are attached.
            initPresenter();
            presenter.setMV(model, this);
            // Both onCreate overloads are invoked in turn. The second one also says whether this
            // activity is the root of its task.
            presenter.onCreate(getIntent().getExtras(), savedInstanceState);
            presenter.onCreate(getIntent().getExtras(), savedInstanceState, isTaskRoot());
        }
        // Called last, so subclasses can rely on binding, model and presenter being set up.
        initView(savedInstanceState);
    }

    protected void initPresenter() {

    }

    protected abstract int getLayoutId();
    protected void initView(Bundle savedInstance) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            presenter.onNewIntent(intent.getExtras());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (presenter != null) {
            presenter.onRestoreInstance(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Created lazily on the first showBtnLoading and reused after that.
     */
    private ButtonLoadingDialog btnDialog;
    @Override
    public void dismissBtnDialog() {
        if (btnDialog!=null) {
            // Any exception thrown while checking or dismissing is swallowed.
            try {
                if (btnDialog.isShowing())
                    btnDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showBtnLoading(TextView btn) {
        if (btnDialog==null)
            btnDialog = new ButtonLoadingDialog(this);
        btnDialog.show(btn);
    }

    @Override
    public void showBtnLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /** 当前activity是否已销毁 */
    private boolean isDestroy;

    @Override
    protected void onDestroy() {
        // Walks backwards so that if dismissing removes the current entry through its dismiss
        // listener, the entries not yet visited keep their indices. clear() then empties whatever
        // is left.
        for (int i = dialogContainer.size() - 1; i >= 0; i--) {
            dialogContainer.valueAt(i).dismiss();
        }
        dialogContainer.clear();
        // Every stored Subscription is unsubscribed, including ones whose dialog was already
        // cancelled.
        if (dialogSubscriptions != null) {
            for (int i = 0; i < dialogSubscriptions.size(); i++) {
                dialogSubscriptions.valueAt(i).unsubscribe();
            }
            dialogSubscriptions.clear();
        }
        super.onDestroy();
        isDestroy = true;
        BaseApplication.removeActivity(this);
        // The presenter is told last, after the activity has been removed from the BaseApplication
        // registry.
        if (presenter != null) {
            presenter.onDestroy();
        }
        LogUtils.debug("onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.debug("finish");
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public String getResString(int strId) {
        return getResources().getString(strId);
    }

    @Override
    public int getResColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    //=============================  dialog管理 仅使用show dismiss ================================
    /** 管理dialog */
    private SparseArray<DialogInterface> dialogContainer = new SparseArray<DialogInterface>();
    /** dialogId计数器 */
    private int dialogIdCounter = 1;
    /** 管理dialog exeFuture future容器*/
    private SparseArray<Subscription> dialogSubscriptions;
    /**
     * 展示dialog, 同一个id的dialog只会存在一个，新的dialog show时会将原来的dialog dismiss并移除
     * @param dialogId getIncrementDialogId自增生成
     */
    @Override
    public void showDialog(Dialog dialog, int dialogId) {
        showDialog(dialog, dialogId, null);
    }

    /**
     * 展示dialog, 同一个id的dialog只会存在一个，新的dialog show时会将原来的dialog dismiss并移除
     * @param exeFuture 在cancelDialog时会将exeFuture取消
     * @param dialogId getIncrementDialogId自增生成
     */
    @Override
    public void showDialog(Dialog dialog, int dialogId, Subscription exeFuture) {
        if (exeFuture != null) {
            if (dialogSubscriptions == null)
                dialogSubscriptions = new SparseArray<Subscription>();
            // SparseArray.put replaces any Subscription stored earlier under the same id.
            dialogSubscriptions.put(dialogId, exeFuture);
        }
        // An older dialog with this id is dismissed and dropped before the new one is stored.
        if (dialogContainer.indexOfKey(dialogId) >= 0) {
            LogUtils.i("Dialog_dismiss-->"+dialogId);
            dialogContainer.get(dialogId).dismiss();
            dialogContainer.remove(dialogId);
        }
        dialogContainer.put(dialogId, dialog);
        // Removes by value rather than by id. If the replaced dialog's dismissal arrives late,
        // indexOfValue does not find it, so the newer dialog under the same id stays tracked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int ii = dialogContainer.indexOfValue(dialog);
                if (ii >= 0)dialogContainer.removeAt(ii); // dialog仍在容器中时才移除
            }
        });
        LogUtils.i("Dialog_show-->"+dialogId);
        dialog.show();
    }

    /** 取消指定id的dialog及其关联的Subscription */
    @Override
    public void cancelDialog(int dialogId) {
        // The Subscription is unsubscribed even when no dialog is stored for the id. A missing id
        // does nothing.
        DialogInterface dialog = dialogContainer.get(dialogId);
        if (dialogSubscriptions != null && dialogSubscriptions.size() > 0) {
            Subscription exe = dialogSubscriptions.get(dialogId);
            if (exe != null)
                exe.unsubscribe();
        }
        if (dialog !=  null) {
            dialog.dismiss();
            LogUtils.i("Dialog_dismiss-->"+dialogId);
            dialogContainer.remove(dialogId);
        }
    }

    @Override
    public int getIncrementDialogId() {
        // Post-increment returns the current value and then advances the counter.
        return dialogIdCounter++;
    }
}
