/*
 * Uses Netty's idle detection to keep the connection alive. When nothing has been written for the
 * writer idle time, it sends the message from the HeartBeatCreator. When nothing has been read for
 * the reader idle time, it disconnects and closes the channel.
 */
package com.ixnetor.community.socket;

import com.ixnetor.common.util.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class HeartBeatHandler extends IdleStateHandler {
    private MessageHandler.HeartBeatCreator heartBeatCreator;

    public HeartBeatHandler(MessageHandler.HeartBeatCreator heartBeatCreator, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit) {
        super(readerIdleTime, writerIdleTime, allIdleTime, unit);
        this.heartBeatCreator = heartBeatCreator;
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleStateEvent evt) throws Exception {
        // The parent passes the idle event on down the pipeline before it is acted on here;
        // all-idle events get no extra handling.
        super.channelIdle(ctx, evt);
        if(ctx != null){
            if(evt.state() == IdleState.WRITER_IDLE){
                LogUtils.logIm("写入一个心跳");
                ctx.writeAndFlush(heartBeatCreator.heartbeat()) ;
            } else if(evt.state() == IdleState.READER_IDLE){
                LogUtils.logIm("联网超时");
                ctx.disconnect() ;
                ctx.close();
            }
        }
    }
}
