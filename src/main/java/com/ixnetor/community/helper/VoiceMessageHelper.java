/*
 * Caches one helper per message list: getInstance swaps in a new instance whenever a different
 * RecyclerView is passed, and destroy stops voice playback and drops the list.
 */
package com.ixnetor.community.helper;

import android.support.v7.widget.RecyclerView;

/**
 * 单聊页的语音消息助手, 跟着页面的消息列表走: 换了列表就换新的实例, 页面销毁时停掉播放并放开列表。
 */
public class VoiceMessageHelper {

    private static VoiceMessageHelper instance;

    private RecyclerView messageList;

    private VoiceMessageHelper(RecyclerView messageList) {
        this.messageList = messageList;
    }

    public static synchronized VoiceMessageHelper getInstance(RecyclerView messageList) {
        if (instance == null || instance.messageList != messageList) {
            instance = new VoiceMessageHelper(messageList);
        }
        return instance;
    }

    /** 停止正在播放的语音, 不再持有列表 */
    public void destroy() {
        VoiceMediaPlayer.getInstance().stopVoice();
        // Takes the same class lock as the static synchronized getInstance, and clears the cache
        // only if no newer helper has already replaced this one.
        synchronized (VoiceMessageHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
        messageList = null;
    }
}
