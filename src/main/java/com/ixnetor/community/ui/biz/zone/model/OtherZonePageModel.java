/*
 * Backs another user's zone page with four HttpUtils requests keyed by that user's uid: the
 * home-page data, the zone's videos and audio, extra personal info, and an operation that sends
 * the isBlack flag. Each method returns HttpUtils' wrapped observable as is, and the presenter
 * subscribes to it.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;

public class OtherZonePageModel implements OtherZonePageContract.Model {

    @Override
    public ObservableWrapper<RespCancelDefriend> blackOperattion(String uid, boolean isBlack) {
        // Both the uid and the isBlack flag go to HttpUtils unchanged; this method adds no logic
        // of its own.
        return HttpUtils.blackOperation(uid, isBlack);
    }

    @Override
    public ObservableWrapper<OtherZoneHamePageDataEntity> requestData(String uid) {
        return HttpUtils.requestOtherZoneHomePageData(uid);
    }

    @Override
    public ObservableWrapper<RespVideoAudioEntity> requestVideoAndAudio(String uid) {
        return HttpUtils.getZoneVideoAndAudio(uid);
    }

    @Override
    public ObservableWrapper<RespZonePersonalInfoEntity> requestZonePersonalInfo(String uid) {
        return HttpUtils.getZoneExtraPersonalData(uid);
    }
}
