/*
 * Declares the call screen's MVP types. The model is empty. The view hears every call state change
 * together with its error, plus any pass-through text received during the call. The presenter base
 * is typed on both.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * 语音 / 视频通话
 */
public interface CallContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void onCallStateChanged(EMCallStateChangeListener.CallState callState,
                                EMCallStateChangeListener.CallError error);

        /**
         * 通话中收到的透传命令, 如 "3"
         */
        void onReceiveNotifyMsg(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
