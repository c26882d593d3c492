package com.ixnetor.community.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class ObfuseTableBase64Test {

    @Test
    public void decodeIsInverseOfEncodeForEveryPaddingCase() {
        // Lengths 0..8 in UTF-8 bytes cover no, one and two padding characters; 雅 is 3 bytes.
        String[] texts = {"", "a", "ab", "abc", "雅", "雅a", "{\"msg\":\"直播间 ok ✓ 😀\"}", "%E9%9B%85+x=1&y"};
        for (String text : texts) {
            String encoded = ObfuseTableBase64.encode(text);
            assertEquals(text, ObfuseTableBase64.doDecode(encoded));
            assertEquals(text, ObfuseTableBase64.ObfuseBase64(encoded));
            // Same bytes through the byte[] form (PayObject).
            assertEquals(encoded, ObfuseTableBase64.encode(text.getBytes(StandardCharsets.UTF_8)));
        }
        // The table is the app's own, not the standard one; lengths and padding stay standard.
        String standard = Base64.getEncoder().encodeToString("直播间".getBytes(StandardCharsets.UTF_8));
        String own = ObfuseTableBase64.encode("直播间");
        assertNotEquals(standard, own);
        assertEquals(standard.length(), own.length());
    }

    @Test
    public void decodeToleratesLineBreaksAndNonBase64Text() {
        String text = "{\"code\":1,\"nickname\":\"雅致用户\"}";
        String encoded = ObfuseTableBase64.encode(text);
        String wrapped = encoded.substring(0, 8) + "\r\n" + encoded.substring(8) + "\n";
        assertEquals(text, ObfuseTableBase64.ObfuseBase64(wrapped));
        // The request time stamp (os2) is passed through doDecode: 13 digits must not throw.
        ObfuseTableBase64.doDecode("1712345678901");
        assertNull(ObfuseTableBase64.doDecode(null));
    }
}
