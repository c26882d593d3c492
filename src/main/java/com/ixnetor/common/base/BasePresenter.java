package com.ixnetor.common.base;

import android.content.Context;
import android.os.Bundle;

import com.ixnetor.common.rx.RxManage;

/**
 * Presenter base. BaseActivity and BaseFragment create it from their generic arguments, give it
 * the model and view through setMV, then forward their lifecycle callbacks. Subscriptions added
 * to manage are cancelled in onDestroy.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    protected M model;
    public V view;
    protected RxManage manage = new RxManage();

    public void setMV(M model, V view) {
        this.model = model;
        this.view = view;
    }

    /** args are the screen's start extras/arguments, savedInstanceState is null on a fresh start. */
    public void onCreate(Bundle args, Bundle savedInstanceState) {
    }

    /** Called right after the two-argument onCreate, with whether the activity is the task root. */
    public void onCreate(Bundle args, Bundle savedInstanceState, boolean isTaskRoot) {
    }

    public void onNewIntent(Bundle args) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** The fragment became visible to the user or stopped being so (as in a ViewPager). */
    public void onVisibleChanged(boolean visible) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        manage.unsubscribe();
        unregisterEvent();
    }

    /** Registers this presenter's @Subscribe methods on the EventBus. */
    public void registerEvent() {
        EventBus.get().register(this);
    }

    public void unregisterEvent() {
        EventBus.get().unregister(this);
    }

    public Context getContext() {
        return view == null ? null : view.getContext();
    }
}
