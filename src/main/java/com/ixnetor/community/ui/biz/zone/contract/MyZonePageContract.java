/*
 * MVP contract for the user's own zone. Model narrows requestData to MyZoneHamePageDataEntity and
 * adds audio upload and delete. View adds callbacks for photos, header, video, audio and honor
 * title. Presenter supplies dimissDialog for the dialogs opened during uploads.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;

public interface MyZonePageContract {
    /**
     * 我的空间：在空间基类之上加上传照片、视频、音频和修改荣誉称号
     */
    interface Model extends ZoneBaseContract.Model {

        @Override
        ObservableWrapper<MyZoneHamePageDataEntity> requestData(String uid);

        /**
         * 上传音频，videoLength 为秒数
         */
        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> upLoadAudio(String filePath, int videoLength);

        /**
         * 删除音频（媒体id）
         */
        ObservableWrapper<BaseBean> zoneDeleteVoice(String voiceId);
    }

    interface View extends ZoneBaseContract.View {

        //照片上传成功，path 为服务器相对路径
        void upLoadPhotoSuc(String path);

        //照片上传失败
        void upLoadPhotoFail(String msg);

        //设置头像成功
        void setHeaderSuc(int position);

        //设置头像失败
        void setHeaderFail();

        //删除照片成功
        void deleteSuc(int position);

        //删除照片失败
        void deleteFail();

        //视频上传成功
        void videoUpLoadSuc(RespVideoUpLoadEntity result);

        //视频上传失败
        void videoUpLoadFail(String msg);

        //音频上传结果
        void audioUpLoadResult(boolean isSuccess, String msg);

        //荣誉称号修改成功
        void changZoneTitlesSuc(String logo, String zoneName);
    }

    abstract class Presenter extends ZoneBaseContract.Presenter<Model, View> {

        /**
         * 关闭压缩、上传时通过 view 显示的弹框
         */
        @Override
        public void dimissDialog() {
            // All three dialogs are cancelled whichever one is showing, so one call covers
            // compressing, video upload and audio upload.
            view.cancelDialog(DialogID.ZONE_VIDEO_COMPRESS);
            view.cancelDialog(DialogID.ZONE_VIDEO_UPLOADING);
            view.cancelDialog(DialogID.ZONE_AUDIO_UPLOADING);
        }
    }
}
