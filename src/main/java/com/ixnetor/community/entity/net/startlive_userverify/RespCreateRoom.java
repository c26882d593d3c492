package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

import java.io.Serializable;

/**
 * Reply of creating a live room, handed to the anchor's live screen as a Serializable extra.
 * Only the fields below travel; code and msg of BaseBean, which is not Serializable, do not.
 */
public class RespCreateRoom extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String vdoid;// 房间 key
    public int livingtype;// 0 普通直播 1 私密直播
    public int isBeautyFilter;// 1 打开美颜
    public String pushUrl;// 推流地址, 交给推流器
}
