/*
 * Runs YZCodec inside Netty EmbeddedChannels. The encode helper writes messages outbound and joins
 * their bytes, and the tests then feed those bytes inbound, whole or in pieces, to check that
 * frames come out complete and in order. The messages are compared by their toString. A length
 * prefix that cannot belong to any frame makes the decoder fail.
 */
package com.ixnetor.community.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

public class YZCodecTest {

    /**
     * Each message gets its own outbound write, and the channel's buffer is copied into one buffer
     * and then released, so the result holds the frames back to back.
     */
    private static ByteBuf encode(YzMessage... messages) {
        EmbeddedChannel out = new EmbeddedChannel(new YZCodec());
        ByteBuf all = Unpooled.buffer();
        for (YzMessage m : messages) {
            out.writeOutbound(m);
            ByteBuf b = out.readOutbound();
            all.writeBytes(b);
            b.release();
        }
        return all;
    }

    /**
     * Compares by toString, so every field it prints must match.
     */
    private static void assertSame(YzMessage want, YzMessage got) {
        assertEquals(want.toString(), got.toString());
    }

    /** Two frames joined in one buffer, then cut at points inside the length, header and body. */
    @Test
    public void joinedFramesSplitAnywhereDecodeWhole() {
        YzMessage login = new YzMessage(1000, 10001, 0, 1700000000123L, "{\"token\":\"t\",\"msg\":\"登录成功\"}");
        YzMessage room = new YzMessage(9999, 0, 1001, 5L, "");
        ByteBuf bytes = encode(login, room);
        int total = bytes.readableBytes();
        // Cuts at 2, 9 and 30 fall inside the login frame; total − 3 lies past its end and leaves
        // the room frame's last 3 bytes unsent.
        int[] cuts = {2, 9, 30, total - 3};

        EmbeddedChannel in = new EmbeddedChannel(new YZCodec());
        int from = 0;
        for (int cut : cuts) {
            // retainedSlice shares the bytes and adds a reference, so the decoder can release each
            // slice without freeing the joined buffer.
            in.writeInbound(bytes.retainedSlice(from, cut - from));
            from = cut;
            // Only the early cuts are checked for no output; by the cut at total − 3 the login
            // frame is complete.
            if (cut < total - 20) {
                assertNull("no message before its frame is complete", in.readInbound());
            }
        }
        YzMessage first = in.readInbound();
        assertSame(login, first);
        // The remaining 3 bytes finish the room frame.
        in.writeInbound(bytes.retainedSlice(from, total - from));
        assertSame(room, in.readInbound());
        assertNull(in.readInbound());

        // All at once: both come out of one read.
        EmbeddedChannel joined = new EmbeddedChannel(new YZCodec());
        joined.writeInbound(encode(login, room));
        assertSame(login, joined.readInbound());
        assertSame(room, joined.readInbound());
    }

    /** A length no frame can have means the stream is out of step: the read fails. */
    @Test
    public void impossibleLengthFails() {
        EmbeddedChannel in = new EmbeddedChannel(new YZCodec());
        try {
            // A length of 3 is followed by more bytes, so the decoder throws rather than waiting
            // for more input.
            in.writeInbound(Unpooled.buffer().writeInt(3).writeInt(0));
            fail("expected a decoder error");
        } catch (DecoderException expected) {
        }
    }
}
