/*
 * Maps a combo count and a gift level to an effect tier. The fixed special counts are checked
 * first, then multiples of ten, and the higher tier goes only to gifts at level 4 or above.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

/**
 * 礼物弹窗连送数的特效等级: -1 无特效, 0 只放 GIF 特效, 1 GIF 加特殊特效
 */
public class GiftPopEffectUtils {

    public static final int EFFECT_NONE = -1;
    public static final int EFFECT_GIF = 0;
    public static final int EFFECT_SPECIAL = 1;

    /** 连送到这些数加特殊特效 */
    private static final int[] SPECIAL_NUMS = {66, 99, 188, 520, 999, 1314};
    /** 高等级礼物每送到 10 的倍数就有特效 */
    private static final int HIGH_LEVEL = 4;

    /**
     * 特殊数字给 1；10 的倍数给 0；高等级礼物的 10 的倍数升到 1；其余 -1
     */
    public static int getEffectType(int num, int level) {
        if (num <= 0) {
            return EFFECT_NONE;
        }
        // For example, 520 at level 1 returns 1 here, before the multiple-of-ten rule could give
        // it 0.
        for (int special : SPECIAL_NUMS) {
            if (num == special) {
                return EFFECT_SPECIAL;
            }
        }
        if (num % 10 == 0) {
            return level >= HIGH_LEVEL ? EFFECT_SPECIAL : EFFECT_GIF;
        }
        return EFFECT_NONE;
    }
}
