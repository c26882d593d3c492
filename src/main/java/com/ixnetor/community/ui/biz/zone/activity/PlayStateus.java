/*
 * Plain enum with no fields or methods; only the constant names carry meaning.
 */
package com.ixnetor.community.ui.biz.zone.activity;

/**
 * 录像页的状态：录制中（或等待录制）、预览播放中、暂停、播放完
 */
public enum PlayStateus {
    VideoRecorder,
    Playing,
    Pause,
    Finish
}
