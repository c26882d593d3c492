/*
 * Builds the Netty pipeline for each new socket channel: bytes pass through YZCodec, then the read
 * and write timeouts, then an idle-time heartbeat handler, and finally MessageHandler, which hands
 * each decoded YzMessage to the callback. The callback, heartbeat creator and heartbeat interval
 * are set once through ConnectHandlerBuilder, and every channel this initializer sets up shares
 * them.
 */
package com.ixnetor.community.socket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.handler.timeout.WriteTimeoutHandler;

import java.util.concurrent.TimeUnit;

public class ConnectHandler extends ChannelInitializer<SocketChannel>{

    private MessageHandler.SocketStateCallback listener;
    private MessageHandler.HeartBeatCreator heartBeatCreator;
    private int heartBeat ;

    private ConnectHandler() {
    }


    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        // Each channel gets new handler instances. The timeouts are 600 seconds and the reader
        // idle limit is 20000 ms. The writer idle limit is heartBeat in ms, and all-idle detection
        // is off (0). If heartBeat is left at 0, writer idle detection is also off, so no
        // heartbeat is ever written.
        ChannelPipeline pipeline = ch.pipeline();
        //自定义Codec解决粘包
        //读取超时
        pipeline.addLast(new YZCodec(), new ReadTimeoutHandler(600), new WriteTimeoutHandler(600),
                new HeartBeatHandler(heartBeatCreator, 20000L, heartBeat, 0, TimeUnit.MILLISECONDS),
                //实体message
                new MessageHandler(listener));
    }


    public static class ConnectHandlerBuilder{
        private MessageHandler.SocketStateCallback listener;
        private MessageHandler.HeartBeatCreator heartBeatCreator;
        private int heartBeat ;

        public ConnectHandlerBuilder socketStateCallback(MessageHandler.SocketStateCallback listener){
            this.listener = listener;
            return this;
        }

        public ConnectHandlerBuilder heartBeatDataCreator(MessageHandler.HeartBeatCreator heartBeatCreator){
            this.heartBeatCreator = heartBeatCreator;
            return this;
        }

        public ConnectHandlerBuilder heartBeat(int heartBeat){
            this.heartBeat = heartBeat;
            return this;
        }

        /**
         * Copies the builder's current values into a new initializer; any value never set stays
         * null or 0.
         */
        public ConnectHandler build(){
            ConnectHandler connectHandler = new ConnectHandler();
            connectHandler.listener = listener;
            connectHandler.heartBeatCreator = heartBeatCreator;
            connectHandler.heartBeat = heartBeat;
            return connectHandler;
        }

    }

}
