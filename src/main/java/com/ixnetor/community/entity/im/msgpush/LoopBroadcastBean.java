/*
 * Carousel broadcasts fetched over http instead of pushed. Each RadioEntity has BroadcastBean's
 * text, colour and mark lists and priority, but no gift info.
 */
package com.ixnetor.community.entity.im.msgpush;

import android.text.SpannableString;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.List;

/**
 * 轮播广播, 由 http 同步得到
 */
public class LoopBroadcastBean extends BaseBean {
    public List<RadioEntity> data;

    /**
     * 一条轮播广播, 显示方式同 BroadcastBean
     */
    public static class RadioEntity {
        public String msg;
        public List<String> color;
        public List<String> mark;
        public int priority;

        public SpannableString getColorfulString() {
            // Same null guard as BroadcastBean: a missing msg is passed on as empty text.
            return YzBusinessUtils.getColorfulString(new SpannableString(msg == null ? "" : msg), color, mark);
        }
    }
}
