/*
 * Gives NightLiveContract.Presenter's shared paging the new-show request type; getType is the only
 * override.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;

/**
 * 新秀列表 Presenter：通用分页，请求类型为新秀
 */
public class NewShowLivePresenter extends NightLiveContract.Presenter {

    @Override
    public int getType() {
        return TYPE_NEWSHOW_LIVE;
    }
}
