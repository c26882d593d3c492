/*
 * Sits last in the pipeline and turns channel events into SocketStateCallback calls: decoded
 * messages go to onReceiveMessage, activation to onConnected, errors to hasException and
 * deactivation to onDisconnected. Once the channel goes inactive the callback is dropped, so later
 * events no longer reach it.
 */
package com.ixnetor.community.socket;

import android.util.Log;

import com.ixnetor.common.util.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class MessageHandler extends SimpleChannelInboundHandler<YzMessage> {
    private SocketStateCallback listener;

    public MessageHandler(SocketStateCallback listener) {
        this.listener = listener;
    }


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, YzMessage msg) throws Exception {
        if (msg != null && listener != null) {
            listener.onReceiveMessage(msg);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // The field is cleared before the call, so onDisconnected fires at most once per handler,
        // and channelRead0 and exceptionCaught ignore anything that comes after it.
        SocketStateCallback l = listener;
        listener = null;
        if(l!= null)
        l.onDisconnected();
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        super.handlerRemoved(ctx);
        LogUtils.logIm("handlerRemoved");

        // Removing this handler from the pipeline also closes its channel; a failure while closing
        // is only logged.
        try {
            ctx.disconnect() ;
            ctx.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Yabo","断开连接异常");
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The parent forwards the error on to the pipeline tail; the callback only hears of it
        // while it is still set, that is, before the channel went inactive.
        super.exceptionCaught(ctx, cause);
        if(listener != null){
            listener.hasException(cause);
            LogUtils.logIm("捕获到到连接异常：" + cause.toString());
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        if(listener!= null){
            listener.onConnected();
        }
    }

    public interface HeartBeatCreator{
        YzMessage heartbeat();
    }

    public interface SocketStateCallback {
        void onReceiveMessage(YzMessage message);
        void onConnected();
        void onDisconnected();
        void hasException(Throwable cause);
    }
}
