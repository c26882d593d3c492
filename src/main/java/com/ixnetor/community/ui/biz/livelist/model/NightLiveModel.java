package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;

/**
 * Function:新秀直播，只用通用的按类型请求
 */
public class NightLiveModel extends CommonModelImpl implements NightLiveContract.Model {
}
