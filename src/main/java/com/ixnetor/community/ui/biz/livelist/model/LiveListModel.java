package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

/**
 * 直播列表容器没有自己的请求，各列表页有各自的模型
 */
public class LiveListModel implements LiveListContract.Model {
}
