package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GiftPopEffectUtilsTest {

    @Test
    public void effectFollowsTheSendCount() {
        assertEquals(GiftPopEffectUtils.EFFECT_NONE, GiftPopEffectUtils.getEffectType(0, 1));
        assertEquals(GiftPopEffectUtils.EFFECT_NONE, GiftPopEffectUtils.getEffectType(7, 6));
        assertEquals(GiftPopEffectUtils.EFFECT_GIF, GiftPopEffectUtils.getEffectType(30, 1));
        // High level gifts lift a round count to the special effect.
        assertEquals(GiftPopEffectUtils.EFFECT_SPECIAL, GiftPopEffectUtils.getEffectType(30, 4));
        // Lucky numbers are special whatever the level.
        assertEquals(GiftPopEffectUtils.EFFECT_SPECIAL, GiftPopEffectUtils.getEffectType(66, 1));
        assertEquals(GiftPopEffectUtils.EFFECT_SPECIAL, GiftPopEffectUtils.getEffectType(1314, 1));
    }
}
