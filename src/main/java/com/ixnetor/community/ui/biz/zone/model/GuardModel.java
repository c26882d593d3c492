/*
 * Supplies one page of a user's guard list for the Guard contract by forwarding page and uid
 * unchanged to HttpUtils; it keeps no state.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

public class GuardModel implements GuardContract.Model {

    @Override
    public ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid) {
        return HttpUtils.getGuardList(page, uid);
    }
}
