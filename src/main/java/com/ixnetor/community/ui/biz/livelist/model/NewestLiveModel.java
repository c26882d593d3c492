package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;

/**
 * Function:最新直播，只用通用的按类型请求
 */
public class NewestLiveModel extends CommonModelImpl implements NewestLiveContract.Model {
}
