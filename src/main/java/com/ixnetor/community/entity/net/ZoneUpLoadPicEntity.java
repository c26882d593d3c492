package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a zone album upload: the stored path of the picture.
 */
public class ZoneUpLoadPicEntity extends BaseBean {
    private String path;

    public String getPath() {
        return path;
    }
}
