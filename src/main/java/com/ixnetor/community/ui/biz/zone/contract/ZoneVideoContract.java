/*
 * Minimal MVP contract for zone video recording: Model and View add nothing to their bases, and
 * the presenter exposes one operation, the record button press.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface ZoneVideoContract {
    //空间录制视频，录制本身由 VideoRecoderHelper 完成，不走网络

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 录制按钮按下，isRecording 为按下前的状态
         */
        public abstract void videoRecorderOperate(boolean isRecording);
    }
}
