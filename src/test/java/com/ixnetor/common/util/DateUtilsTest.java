package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void notificationTimeIsRelativeToNow() {
        long now = at(2017, 6, 15, 10, 30);
        assertEquals("刚刚", DateUtils.formatDateTime(now - 59 * 1000L, now));
        assertEquals("刚刚", DateUtils.formatDateTime(now + 5 * 60 * 1000L, now));
        assertEquals("59分钟前", DateUtils.formatDateTime(at(2017, 6, 15, 9, 31), now));
        assertEquals("08:05", DateUtils.formatDateTime(at(2017, 6, 15, 8, 5), now));
        assertEquals("昨天 23:59", DateUtils.formatDateTime(at(2017, 6, 14, 23, 59), now));
        assertEquals("06-13 10:30", DateUtils.formatDateTime(at(2017, 6, 13, 10, 30), now));
        assertEquals("2016-12-31 23:00", DateUtils.formatDateTime(at(2016, 12, 31, 23, 0), now));
    }

    @Test
    public void conversationListTimeIsShort() {
        long now = at(2017, 1, 1, 0, 10);
        assertEquals("00:01", DateUtils.formatDateTime3(at(2017, 1, 1, 0, 1), now));
        assertEquals("昨天", DateUtils.formatDateTime3(at(2016, 12, 31, 12, 0), now));
        assertEquals("2016-12-30", DateUtils.formatDateTime3(at(2016, 12, 30, 12, 0), now));
        assertEquals("03-02", DateUtils.formatDateTime3(at(2017, 3, 2, 9, 0), at(2017, 3, 4, 9, 0)));
    }

    @Test
    public void ageCountsOnlyBirthdaysReached() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(at(2017, 8, 21, 12, 0));
        assertEquals(22, DateUtils.getAge("1995-08-21", today));
        assertEquals(21, DateUtils.getAge("1995-08-22", today));
        assertEquals(0, DateUtils.getAge("2018-01-01", today));
        assertEquals(0, DateUtils.getAge("unknown", today));
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        assertEquals("摩羯座", DateUtils.getConstellation(1, 19));
        assertEquals("水瓶座", DateUtils.getConstellation(1, 20));
        assertEquals("狮子座", DateUtils.getConstellation(8, 22));
        assertEquals("处女座", DateUtils.getConstellation(8, 23));
        assertEquals("射手座", DateUtils.getConstellation(12, 21));
        assertEquals("摩羯座", DateUtils.getConstellation(12, 22));
    }
}
