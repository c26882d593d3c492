/*
 * Share content response: title, content text and the href link to share.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

/**
 * 获取分享内容的返回：标题、内容、链接
 */
public class ShareEntity extends BaseBean {
    public String title;
    public String content;
    public String href;
}
