package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a picture upload; only its code is read.
 */
public class UploadImgEntity extends BaseBean {
}
