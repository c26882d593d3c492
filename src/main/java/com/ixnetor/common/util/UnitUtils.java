package com.ixnetor.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number and duration formatting.
 */
public class UnitUtils {

    /**
     * At most two decimals, rounded half up, without trailing zeros: 5.0 gives "5", 0.5 gives
     * "0.5", 1.005 gives "1.01". Floats are taken by their shortest decimal text, so 0.1f gives
     * "0.1".
     */
    public static String formatFloat(float value) {
        return format(new BigDecimal(Float.toString(value)));
    }

    public static String formatFloat(double value) {
        return format(new BigDecimal(Double.toString(value)));
    }

    private static String format(BigDecimal value) {
        BigDecimal rounded = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2, which toPlainString writes back as "100".
        return rounded.signum() == 0 ? "0" : rounded.toPlainString();
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". Hours go past 99 if needed; negative
     * input counts as 0.
     */
    public static String roundingTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
