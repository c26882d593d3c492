/*
 * Sends the photo preview's two requests to HttpUtils. Both take a resource path from which the
 * presenter has already removed the server address, and both answer with a plain BaseBean.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;

public class ZonePhotoPreViewModel implements ZonePhotoPreViewContract.Model {

    @Override
    public ObservableWrapper<BaseBean> settingHeader(String resourceKey) {
        return HttpUtils.zoneSettingHeader(resourceKey);
    }

    @Override
    public ObservableWrapper<BaseBean> deletePhoto(String resource) {
        return HttpUtils.zoneDeletePhoto(resource);
    }
}
