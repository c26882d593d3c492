package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;

/**
 * Function:热门直播，只用通用的按类型请求
 */
public class HotLiveModel extends CommonModelImpl implements HotLiveContract.Model {
}
