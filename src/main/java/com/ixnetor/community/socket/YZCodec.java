package com.ixnetor.community.socket;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;
import io.netty.handler.codec.CorruptedFrameException;

/**
 * Frames YzMessage on the IM socket, big-endian:
 * <pre>
 * int  length   bytes after this field (HEADER_LENGTH + body)
 * int  cid
 * int  uid
 * int  extend1
 * long timer
 * byte[] json   UTF-8, may be empty
 * </pre>
 * The length prefix lets a frame split over several reads, or several frames joined in one read,
 * come out as whole messages. Not sharable: each pipeline gets its own instance.
 */
public class YZCodec extends ByteToMessageCodec<YzMessage> {

    /** cid + uid + extend1 + timer */
    public static final int HEADER_LENGTH = 4 + 4 + 4 + 8;
    /** A larger length means the stream is out of step; the connection is dropped. */
    public static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;

    @Override
    protected void encode(ChannelHandlerContext ctx, YzMessage msg, ByteBuf out) throws Exception {
        byte[] body = msg.getJson() == null ? new byte[0] : msg.getJson().getBytes(StandardCharsets.UTF_8);
        out.writeInt(HEADER_LENGTH + body.length);
        out.writeInt(msg.getCid());
        out.writeInt(msg.getUid());
        out.writeInt(msg.getExtend1());
        out.writeLong(msg.getTimer());
        out.writeBytes(body);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // Loops itself too, though ByteToMessageDecoder calls again while bytes are left.
        while (in.readableBytes() >= 4) {
            int length = in.getInt(in.readerIndex());
            if (length < HEADER_LENGTH || length > MAX_FRAME_LENGTH) {
                in.skipBytes(in.readableBytes());
                throw new CorruptedFrameException("bad YzMessage frame length " + length);
            }
            if (in.readableBytes() < 4 + length) {
                return; // wait for the rest of the frame
            }
            in.skipBytes(4);
            int cid = in.readInt();
            int uid = in.readInt();
            int extend1 = in.readInt();
            long timer = in.readLong();
            String json = in.readCharSequence(length - HEADER_LENGTH, StandardCharsets.UTF_8).toString();
            out.add(new YzMessage(cid, uid, extend1, timer, json));
        }
    }
}
