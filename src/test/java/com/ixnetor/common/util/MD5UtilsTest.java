package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {

    @Test
    public void lowercaseHexOfUtf8Bytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getMD5Str32byte("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.getMD5Str32byte(""));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Utils.getMD5Str32byte("中文"));
        // The short form is the middle 16 characters.
        assertEquals("3cd24fb0d6963f7d", MD5Utils.getMD5Str16byte("abc"));
    }
}
