package com.ixnetor.community.base;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;

/**
 * Base of the app's fragments. Everything they use (binding, model and presenter from the type
 * arguments, lifecycle forwarding, child fragments, event bus, dialogs and navigation) comes from
 * BaseFragment; this level is where the app would add to it.
 */
public abstract class YzBaseFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter>
        extends BaseFragment<T, M, P> {
}
