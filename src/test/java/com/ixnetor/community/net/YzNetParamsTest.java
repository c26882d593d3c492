/*
 * Tests YzNetParams, whose add and put both chain and store every value as text. A null value
 * leaves a key out or removes it, and re-adding a key keeps its first position. toString gives a
 * form-encoded query without the os2 time stamp, while getFullUrl keeps os2 in the URL.
 */
package com.ixnetor.community.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class YzNetParamsTest {

    @Test
    public void valuesAreTextNullIsLeftOutAndReAddReplacesInPlace() {
        YzNetParams params = new YzNetParams();
        params.add("uid", 42).put("mode", "a").add("size", 1024L).put("token", null);
        // Re-putting an existing key keeps its place, so mode still sits between uid and size.
        params.put("mode", "b");
        assertFalse(params.getParamsMap().containsKey("token"));
        assertEquals("uid=42&mode=b&size=1024", params.toString());
        // A null value also removes a key that is already present.
        params.put("uid", null);
        assertEquals("mode=b&size=1024", params.toString());
    }

    @Test
    public void toStringIsEncodedAndLeavesOutTheTimeStamp() {
        YzNetParams first = new YzNetParams();
        first.add("nickname", "雅 致&=").add("os2", "stamp-1").add("page", 0);
        YzNetParams second = new YzNetParams();
        second.add("nickname", "雅 致&=").add("os2", "stamp-2").add("page", 0);
        // Two requests that differ only in their time stamp share a cache key.
        assertEquals(first.toString(), second.toString());
        // Form encoding turns the space into + and the & and = into %26 and %3D, so they cannot
        // split the pair.
        assertEquals("nickname=%E9%9B%85+%E8%87%B4%26%3D&page=0", first.toString());
        assertEquals("http://h/p?nickname=%E9%9B%85+%E8%87%B4%26%3D&os2=stamp-1&page=0",
                first.getFullUrl("http://h/p"));
        // With no pairs, no ? is appended.
        assertEquals("http://h/p", new YzNetParams().getFullUrl("http://h/p"));
    }
}
