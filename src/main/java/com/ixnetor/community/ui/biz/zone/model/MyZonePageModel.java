/*
 * Backs the my-zone page contract with thin HttpUtils calls: home page data, an audio upload with
 * progress, media deletion, the video and audio list, and extra personal info. Each method returns
 * the wrapped request from HttpUtils and keeps no state of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;

public class MyZonePageModel implements MyZonePageContract.Model {

    /**
     * 我的空间主页数据只取当前登录用户，uid 不参与请求
     */
    @Override
    public ObservableWrapper<MyZoneHamePageDataEntity> requestData(String uid) {
        return HttpUtils.requestMyZoneHomePageData();
    }

    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> upLoadAudio(String filePath, int videoLength) {
        return HttpUtils.requestUpLoadZoneAudio(filePath, videoLength);
    }

    @Override
    public ObservableWrapper<BaseBean> zoneDeleteVoice(String voiceId) {
        return HttpUtils.deleteMediaData(voiceId);
    }

    /**
     * Unlike requestData, this method and requestZonePersonalInfo send the given uid, so they can
     * load any user's data.
     */
    @Override
    public ObservableWrapper<RespVideoAudioEntity> requestVideoAndAudio(String uid) {
        return HttpUtils.getZoneVideoAndAudio(uid);
    }

    @Override
    public ObservableWrapper<RespZonePersonalInfoEntity> requestZonePersonalInfo(String uid) {
        return HttpUtils.getZoneExtraPersonalData(uid);
    }
}
