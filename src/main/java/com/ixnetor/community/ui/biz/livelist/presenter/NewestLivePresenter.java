/*
 * Gives NewestLiveContract.Presenter's shared paging the newest-list request type; getType is the
 * only override.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;

/**
 * 最新列表 Presenter：通用分页，请求类型为最新
 */
public class NewestLivePresenter extends NewestLiveContract.Presenter {

    @Override
    public int getType() {
        return TYPE_NEW_LIVE;
    }
}
