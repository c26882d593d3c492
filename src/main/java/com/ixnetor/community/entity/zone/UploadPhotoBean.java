package com.ixnetor.community.entity.zone;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a head picture upload: the stored path, which becomes the user's face.
 */
public class UploadPhotoBean extends BaseBean {
    public String path;
}
