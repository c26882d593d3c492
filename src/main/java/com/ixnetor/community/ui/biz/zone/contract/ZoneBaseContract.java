/*
 * Base MVP contract shared by the user's own zone and other users' zones. Model requests home
 * data, media and personal info for a uid. The Presenter base implements the media and
 * personal-info requests itself and leaves home data and dialog dismissal to subclasses. Each
 * request is added to manage, and both server refusals and transport failures end in a View fail
 * callback.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import android.support.v4.app.Fragment;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;

/**
 * 我的空间与别人空间共用的MVP基类：主页数据、音视频、个人资料
 */
public interface ZoneBaseContract {

    interface Model extends BaseModel {
        /**
         * 主页数据，子契约给出具体的实体类型
         */
        ObservableWrapper requestData(String uid);

        /**
         * 空间的视频与音频列表
         */
        ObservableWrapper<RespVideoAudioEntity> requestVideoAndAudio(String uid);

        /**
         * 空间的个人资料（认证、家族、生日等）
         */
        ObservableWrapper<RespZonePersonalInfoEntity> requestZonePersonalInfo(String uid);
    }

    interface View extends BaseView {

        <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity);

        void requestDataFailed(String msg);

        void requestMediaDataSuc(RespVideoAudioEntity result);

        void requestMediaDataFail(String msg);

        void requestZonePersonalInfoSuc(RespZonePersonalInfoEntity bean);

        void requestZonePersonalFail();
    }

    abstract class Presenter<M extends Model, V extends View> extends BasePresenter<M, V> {

        /**
         * 请求主页数据
         */
        public abstract void requestZoneData(String uid);

        /**
         * 更多操作（举报、拉黑），只有别人的空间有
         */
        public void operatedMore(Fragment fragment, boolean isBlack, boolean isFriend, String friendNickName, String userID) {
            // Only a subclass that overrides this supports it; calling it on any other presenter
            // throws.
            throw new UnsupportedOperationException("operatedMore is only offered on another user's zone");
        }


        /**
         * 关闭当前弹框
         */
        public abstract void dimissDialog();

        /**
         * 请求视频和音频
         */
        public void requestVideoAndAudio(String uid) {
            manage.add(model.requestVideoAndAudio(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespVideoAudioEntity>() {
                @Override
                public void onSuccess(RespVideoAudioEntity result) {
                    // onSuccess also receives replies the server marks as failed, so
                    // httpRequestSuccess is checked and the reply's detail goes to the fail
                    // callback.
                    if (result.httpRequestSuccess()) {
                        view.requestMediaDataSuc(result);
                    } else {
                        view.requestMediaDataFail(result.getDetail());
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // super.onFailed runs the base failure handling; a null msg tells the view
                    // there is no server text, and MyZonePageFragment then shows nothing.
                    super.onFailed(e);
                    view.requestMediaDataFail(null);
                }
            }));
        }

        /**
         * 请求个人资料
         */
        public void requestZonePersonalInfo(String uid) {
            manage.add(model.requestZonePersonalInfo(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZonePersonalInfoEntity>() {
                @Override
                public void onSuccess(RespZonePersonalInfoEntity result) {
                    if (result.httpRequestSuccess()) {
                        view.requestZonePersonalInfoSuc(result);
                    } else {
                        // Refusal and transport failure look the same to the view, since
                        // requestZonePersonalFail takes no message.
                        view.requestZonePersonalFail();
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.requestZonePersonalFail();
                }
            }));
        }
    }
}
