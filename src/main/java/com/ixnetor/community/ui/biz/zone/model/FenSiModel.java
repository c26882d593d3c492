/*
 * Supplies one page of a user's fan list for the FenSi contract by passing uid and page unchanged
 * to HttpUtils; it keeps no state.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

public class FenSiModel implements FenSiContract.Model {

    @Override
    public ObservableWrapper<ZoneGetFenSiListEntity> requestData(String uid, int page) {
        return HttpUtils.getZoneFenSiList(uid, page);
    }
}
