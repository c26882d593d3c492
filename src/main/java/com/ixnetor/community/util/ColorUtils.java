package com.ixnetor.community.util;

/**
 * 红包消息里昵称的高亮色, 按红包类型区分
 */
public class ColorUtils {

    /** 普通红包 */
    private static final int COLOR_HONGBAO_NORMAL = 0xFFFF9F1C;
    /** 口令红包及领取回执 */
    private static final int COLOR_HONGBAO_OTHER = 0xFFFF4F83;

    /**
     * @param type 1 普通红包, 2 口令红包, 4 领取回执
     */
    public static int getHongbaoColor(int type) {
        return type == 1 ? COLOR_HONGBAO_NORMAL : COLOR_HONGBAO_OTHER;
    }
}
