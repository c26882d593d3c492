package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitUtilsTest {

    @Test
    public void amountsHaveAtMostTwoDecimals() {
        assertEquals("5", UnitUtils.formatFloat(5.0f));
        assertEquals("0.1", UnitUtils.formatFloat(0.1f));
        assertEquals("1.01", UnitUtils.formatFloat(1.005));
        assertEquals("100", UnitUtils.formatFloat(100f));
        assertEquals("0", UnitUtils.formatFloat(0.001f));
    }

    @Test
    public void durationIsHoursMinutesSeconds() {
        assertEquals("01:02:05", UnitUtils.roundingTime(3725));
        assertEquals("00:00:00", UnitUtils.roundingTime(-3));
    }
}
