/*
 * Builds local message ids as the MD5 string of uid, token, the current millis and an atomic
 * counter, so two calls in the same millisecond still differ.
 */
package com.ixnetor.community.util;

import com.ixnetor.common.util.MD5Utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 本地消息 id: 由 uid, token, 当前时间和自增序号算出的 MD5, 同一毫秒内连发也不重复
 */
public class MessageUtils {

    private static final AtomicLong sequence = new AtomicLong();

    public static String getMessageID(String uid, String token) {
        return MD5Utils.getMD5Str32byte(uid + "_" + token + "_" + System.currentTimeMillis()
                + "_" + sequence.incrementAndGet());
    }
}
