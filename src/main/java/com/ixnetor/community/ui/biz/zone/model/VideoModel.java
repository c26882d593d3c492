package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;

/**
 * 录像页没有网络请求，上传在我的空间里做
 */
public class VideoModel implements ZoneVideoContract.Model {
}
