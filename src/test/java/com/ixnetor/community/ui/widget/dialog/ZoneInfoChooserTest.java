package com.ixnetor.community.ui.widget.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The values the edit screen's choosers send: the wheel position a stored value opens at, and the
 * value a position gives back (ZoneInfoEditFragment maps "above max" to 201 / 101 and "not set" to 0).
 */
public class ZoneInfoChooserTest {

    private static final int MIN = HeightChooserDialog.MIN_HEIGHT;
    private static final int MAX = HeightChooserDialog.MAX_HEIGHT;
    private static final int DEF = HeightChooserDialog.DEFAULT_HEIGHT;

    @Test
    public void heightWheelRoundTripsStoredValues() {
        assertEquals(170, RangeChooserDialog.valueAt(RangeChooserDialog.indexOfValue(170, MIN, MAX, DEF), MIN, MAX));
        // not set opens at the default
        assertEquals(DEF, RangeChooserDialog.valueAt(RangeChooserDialog.indexOfValue(0, MIN, MAX, DEF), MIN, MAX));
        // above max is the last item and sends max + 1
        int last = RangeChooserDialog.indexOfValue(201, MIN, MAX, DEF);
        assertEquals(MAX - MIN + 1, last);
        assertEquals(201, RangeChooserDialog.valueAt(last, MIN, MAX));
        // below the range opens at the first item
        assertEquals(0, RangeChooserDialog.indexOfValue(90, MIN, MAX, DEF));
    }

    @Test
    public void birthIsFormattedAndClampedToTheMonth() {
        assertEquals("1990-05-12", DateChooserDialog.formatBirth(1990, 5, 12));
        assertEquals("2001-02-28", DateChooserDialog.formatBirth(2001, 2, 31));
        assertEquals("2000-02-29", DateChooserDialog.formatBirth(2000, 2, 29));
    }

    @Test
    public void unknownSalaryOpensAtFirstItem() {
        assertEquals(2, SalaryChooserDialog.indexOfSalary(SalaryChooserDialog.SALARIES[2]));
        assertEquals(0, SalaryChooserDialog.indexOfSalary("未设置收入"));
    }
}
