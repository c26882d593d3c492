/*
 * Model for the family detail screen: each request goes straight to HttpUtils with the same family
 * id, week and cache flag, and the model keeps no state of its own.
 */
package com.ixnetor.community.ui.biz.ranklist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;

/**
 * Pass-through to HttpUtils for the family detail.
 */
public class FamilyDetailModel implements FamilyDetailContract.Model {

    @Override
    public ObservableWrapper<FamilyDetailEntity> getFamilyDetail(String fid, String week, boolean cache) {
        return HttpUtils.getFamilyDetail(fid, week, cache);
    }
}
