/*
 * Three callbacks a listener receives as playback starts, pauses and ends.
 */
package com.ixnetor.community.ui.biz.zone.lisenter;

/**
 * 录制后预览播放的状态回调
 */
public interface VideoPlayLisenter {

    void playStart();

    void playPause();

    void playFinish();
}
