package com.ixnetor.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Market channel of this build. Channel packages carry an empty entry "META-INF/channel_NAME" in
 * the APK (added after signing, so one signed APK serves every market); NAME is the channel.
 */
public class ChannelUtil {
    private static final String ENTRY_PREFIX = "META-INF/channel_";
    private static String channel;

    /**
     * The channel named in the APK, read once per process; defaultChannel when the APK has none
     * or cannot be read.
     */
    public static synchronized String getChannel(Context context, String defaultChannel) {
        if (channel == null) {
            channel = readChannel(context.getApplicationInfo());
        }
        return channel.length() > 0 ? channel : defaultChannel;
    }

    /** "" when no channel entry is found. */
    private static String readChannel(ApplicationInfo info) {
        if (info == null || info.sourceDir == null) {
            return "";
        }
        ZipFile apk = null;
        try {
            apk = new ZipFile(info.sourceDir);
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(ENTRY_PREFIX) && name.length() > ENTRY_PREFIX.length()) {
                    return name.substring(ENTRY_PREFIX.length());
                }
            }
        } catch (IOException e) {
            LogUtils.e("ChannelUtil cannot read " + info.sourceDir, e);
        } finally {
            // ZipFile is not Closeable before API 19, so no try-with-resources.
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }
}
