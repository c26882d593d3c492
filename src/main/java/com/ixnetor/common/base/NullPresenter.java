package com.ixnetor.common.base;

/**
 * Presenter for screens without presenter logic; it only receives the lifecycle calls.
 */
public class NullPresenter extends BasePresenter<NullModel, BaseView> {
}
