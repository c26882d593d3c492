/*
 * Turns a voice clip address into a local file path. A path to an existing file is used as is.
 * Otherwise the clip is downloaded into cache/voice under the MD5 of its address, and later loads
 * of the same address reuse that file.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.net.HttpUtils;

import java.io.File;

import rx.Subscriber;

/**
 * 语音片段的加载: 本地文件直接用, 网络地址先下载到缓存目录(以地址的 md5 为文件名), 已下载过的直接用缓存。
 * 结果在主线程回调。
 */
public class VoiceLoadHelper {

    public interface OnLoadVoiceListener {
        void onSuccess(String file);

        void onFailure();
    }

    private VoiceLoadHelper() {
    }

    public static void load(String voiceUrl, final OnLoadVoiceListener listener) {
        // An empty address fails at once, on the calling thread.
        if (StringUtils.isEmpty(voiceUrl)) {
            listener.onFailure();
            return;
        }
        if (new File(voiceUrl).isFile()) {
            listener.onSuccess(voiceUrl);
            return;
        }
        final File cached = getCacheFile(voiceUrl);
        // A zero-length cache file is not used; the clip is downloaded again over it.
        if (cached.isFile() && cached.length() > 0) {
            listener.onSuccess(cached.getAbsolutePath());
            return;
        }
        HttpUtils.downLoadFile(voiceUrl, cached.getAbsolutePath())
                .compose(RxSchedulers.<File>io_main())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("load voice failed: " + e);
                        // 下载了一半的文件不能留作缓存
                        FileUtil.deleteFileIfExists(cached.getAbsolutePath());
                        listener.onFailure();
                    }

                    @Override
                    public void onNext(File file) {
                        listener.onSuccess(file.getAbsolutePath());
                    }
                });
    }

    static File getCacheFile(String voiceUrl) {
        // Requires BaseApplication.context to be set. The directory is created on demand, and the
        // same address always maps to the same file name.
        File dir = new File(BaseApplication.context.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, MD5Utils.getMD5Str32byte(voiceUrl));
    }
}
