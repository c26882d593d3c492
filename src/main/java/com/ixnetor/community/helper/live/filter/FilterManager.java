/*
 * Holds one process-wide beauty filter choice and forwards it to the current streamer as an on/off
 * flag. initFilterManager binds a streamer and applies a filter, and later setFilter calls both
 * record the choice and forward it.
 */
package com.ixnetor.community.helper.live.filter;

import com.ixnetor.community.helper.live.streamer.IStreamer;

/**
 * 美颜滤镜：记录当前滤镜并交给推流器。滤镜 1 为美颜打开，2 为美颜关闭。
 */
public class FilterManager {
    public static final int FILTER_BEAUTY = 1;
    public static final int FILTER_NONE = 2;

    private static FilterManager sInstance;

    private IStreamer mStreamer;
    private int mCurrentFilter = FILTER_NONE;

    public static synchronized FilterManager getInstance() {
        if (sInstance == null) {
            sInstance = new FilterManager();
        }
        return sInstance;
    }

    public void initFilterManager(int filterIndex, IStreamer streamer) {
        mStreamer = streamer;
        setFilter(filterIndex);
    }

    /**
     * 切换滤镜，非 1 的值都按关闭美颜处理
     */
    public void setFilter(int filterIndex) {
        // Any other input is normalized, e.g. 0 or 3 become 2, so getCurrentFilterConfig only ever
        // returns 1 or 2.
        mCurrentFilter = filterIndex == FILTER_BEAUTY ? FILTER_BEAUTY : FILTER_NONE;
        // Before initFilterManager has bound a streamer, the choice is only stored.
        if (mStreamer != null) {
            mStreamer.setBeautyFilterOn(mCurrentFilter == FILTER_BEAUTY);
        }
    }

    /**
     * 当前滤镜 (1 美颜, 2 关闭)，美颜设置弹窗据此预选
     */
    public int getCurrentFilterConfig() {
        return mCurrentFilter;
    }
}
