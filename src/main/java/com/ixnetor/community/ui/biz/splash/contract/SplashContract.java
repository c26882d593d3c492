package com.ixnetor.community.ui.biz.splash.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;


/**
 * Contract for the splash screen: the local launch advertisement and the start intent.
 */
public interface SplashContract {
    interface View extends BaseView {
        void loadLocalAdPicSuccess(Bitmap bitmap);

        void loadLocalAdPicFailed(String msg);

        /** The intent the splash activity was started with, read for browser links. */
        Intent getIntent();
    }

    interface Model extends BaseModel {
        /** The saved launch advertisement, decoded off the main thread; an error when there is none. */
        ObservableWrapper<Bitmap> loadLocalAdPic();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
