package com.ixnetor.community.ui.biz.hongbao.fragment;

import static org.junit.Assert.assertEquals;

import com.ixnetor.community.R;

import org.junit.Test;

/**
 * The checks a red packet must pass before it is handed back to the chat.
 */
public class GivingHongBaoFragmentTest {

    @Test
    public void amountRules() {
        assertEquals(R.string.hongbao_input_coin, GivingHongBaoFragment.checkAmount(0, 1, 100));
        assertEquals(R.string.hongbao_input_count, GivingHongBaoFragment.checkAmount(10, 0, 100));
        // every packet holds at least one 橙钻
        assertEquals(R.string.hongbao_coin_less_than_count, GivingHongBaoFragment.checkAmount(3, 5, 100));
        assertEquals(R.string.hongbao_balance_not_enough, GivingHongBaoFragment.checkAmount(101, 1, 100));
        assertEquals(0, GivingHongBaoFragment.checkAmount(100, 100, 100));
    }

    @Test
    public void inputThatIsNotANumberCountsAsZero() {
        assertEquals(0, GivingHongBaoFragment.parseCount("abc"));
        assertEquals(0, GivingHongBaoFragment.parseCount(null));
        assertEquals(12, GivingHongBaoFragment.parseCount(" 12 "));
    }
}
