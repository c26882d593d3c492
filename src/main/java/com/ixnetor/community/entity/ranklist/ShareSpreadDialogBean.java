package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

/**
 * The current user's spread count for a room, with the face and level shown beside it.
 */
public class ShareSpreadDialogBean extends BaseBean {
    public int num;
    public int level;
    public String face;
}
