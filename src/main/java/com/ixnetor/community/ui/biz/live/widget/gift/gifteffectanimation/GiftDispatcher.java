package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;

/**
 * 礼物分发: 礼物先 enqueue，队列不空时 dispatch 取出一个显示
 */
public interface GiftDispatcher {
    void clear();

    /** 入队，成功返回 true */
    boolean enqueue(GiftBean giftBean);

    /** 取出一个礼物显示，调用前先看 isEmpty */
    boolean dispatch();

    boolean isEmpty();

    /** 为 true 时礼物不入队，改调 onIntercepted */
    boolean intercept();

    void onIntercepted();

    void hide();

    void resume();
}
