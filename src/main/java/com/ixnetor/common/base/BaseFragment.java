package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.util.ClassUtils;

import rx.Subscription;

/**
 * Base fragment of the fragment stack: inflates the binding, creates model and presenter from
 * the generic arguments, forwards the lifecycle to the presenter, and serves BaseView through the
 * hosting BaseActivity (dialogs are kept by id there).
 */
public abstract class BaseFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter> extends RootFragment implements BaseView {

    protected T binding;
    protected M model;
    protected P presenter;
    protected FragmentActivity activity;
    protected Dialog dialog;
    /** The child fragment manager, used by showFragment and hideFragment. */
    protected FragmentManager fragmentManager;
    /** Subscriptions cancelled in onDestroy. */
    protected RxManage manage = new RxManage();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getChildFragmentManager();
        // Extras are read first, so setViewModePresent may use them.
        initExtra(getIntent());
        setViewModePresent(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate(getArguments(), savedInstanceState);
            presenter.onCreate(getArguments(), savedInstanceState, activity != null && activity.isTaskRoot());
        }
    }

    /** Reads the start extras; runs in onCreate before model and presenter are made. */
    protected void initExtra(FragmentIntent intent) {
    }

    /** Creates model and presenter from the generic arguments and hands them model and view. */
    protected void setViewModePresent(Bundle savedInstanceState) {
        model = (M) ClassUtils.get(this, 1);
        presenter = (P) ClassUtils.get(this, 2);
        if (presenter != null) {
            presenter.setMV(model, this);
        }
    }

    protected abstract int getLayoutId();

    /** Runs once the view exists, so binding is set here (null for a layout id of 0). */
    protected void initView(Bundle savedInstance) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            root = binding.getRoot();
        }
        // Runs once binding and presenter both exist, so it may hand the presenter to the layout.
        if (presenter != null) {
            initPresenter();
        }
        // Subclasses use what initView builds right after super.onCreateView (RankListBaseFragment).
        if (binding != null) {
            initView(savedInstanceState);
        }
        return root;
    }

    protected void initPresenter() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments inflating their own view (layout id 0) find it through getView() here.
        if (binding == null) {
            initView(savedInstanceState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (presenter != null && savedInstanceState != null) {
            presenter.onRestoreInstance(savedInstanceState);
        }
    }

    @Override
    public void onNewIntent(Bundle args) {
        super.onNewIntent(args);
        if (presenter != null) {
            presenter.onNewIntent(args);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.onVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manage.unsubscribe();
        unregisterEventBus();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /** Shows a child fragment, adding it to the container first if it is not added yet. */
    protected void showFragment(Fragment fragment, int containerId) {
        showFragment(fragment, containerId, null);
    }

    protected void showFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
        }
    }

    /** Hides a child fragment; one that is null or not added is left alone. */
    protected void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /** Registers this fragment's @Subscribe methods; onDestroy unregisters it. */
    public void registerEventBus() {
        EventBus.get().register(this);
    }

    public void unregisterEventBus() {
        EventBus.get().unregister(this);
    }

    /** Sets how the window reacts to the soft keyboard, e.g. SOFT_INPUT_ADJUST_PAN. */
    public void setSoftInputMode(int mode) {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(mode);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Override
    public void showLoading(String msg) {
        getBaseActivity().showLoading(msg);
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void showError() {
        getBaseActivity().showError();
    }

    @Override
    public void showBtnLoading(TextView btn) {
        getBaseActivity().showBtnLoading(btn);
    }

    @Override
    public void showBtnLoading() {
        getBaseActivity().showBtnLoading();
    }

    @Override
    public void dismissBtnDialog() {
        getBaseActivity().dismissBtnDialog();
    }

    @Override
    public String getResString(int strId) {
        return getResources().getString(strId);
    }

    @Override
    public int getResColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    @Override
    public int getIncrementDialogId() {
        return getBaseActivity().getIncrementDialogId();
    }

    @Override
    public void showDialog(Dialog dialog, int dialogId) {
        getBaseActivity().showDialog(dialog, dialogId);
    }

    @Override
    public void showDialog(Dialog dialog, int dialogId, Subscription exeFuture) {
        getBaseActivity().showDialog(dialog, dialogId, exeFuture);
    }

    @Override
    public void cancelDialog(int dialogId) {
        getBaseActivity().cancelDialog(dialogId);
    }
}
