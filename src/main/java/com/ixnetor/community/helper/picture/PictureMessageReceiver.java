/*
 * Fetches the image of a received picture message into the temp picture directory and reports the
 * local path, or a failure, to the callback. The thumbnail URL is preferred over object_path, and
 * a path that is already a local file succeeds at once. Otherwise the file is named by the MD5 of
 * the URL, so a file left by an earlier download is reused. The downloading set, guarded by its
 * own lock, holds one key per message in flight, and finish clears it on every outcome.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

/**
 * 收到的图片消息: 把缩略图下载到图片临时目录。已是本地文件的直接算成功; 同一条消息下载中时再次请求不重复下载。
 * 回调在主线程。
 */
public class PictureMessageReceiver {

    private static final PictureMessageReceiver instance = new PictureMessageReceiver();

    private final Set<String> downloading = new HashSet<>();

    private PictureMessageReceiver() {
    }

    public static PictureMessageReceiver getInstance() {
        return instance;
    }

    public void receivePicture(SinglePictureMessage message, final SingleChatPictureDownloadCallback callback) {
        final String url = message.thumbnail_path != null ? message.thumbnail_path : message.object_path;
        if (url == null) {
            callback.onFailure();
            return;
        }
        if (new File(url).isFile()) {
            callback.onSuccess(url);
            return;
        }
        final String key = message.msgid != null ? message.msgid : url;
        synchronized (downloading) {
            // A second request for a key already in flight returns without calling its callback;
            // only the first request's callback hears the result.
            if (!downloading.add(key)) {
                return;
            }
        }
        final File target = new File(FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP),
                "recv_" + MD5Utils.getMD5Str32byte(url) + ".jpg");
        // A zero-length file is not accepted and is downloaded again.
        if (target.isFile() && target.length() > 0) {
            finish(key);
            callback.onSuccess(target.getAbsolutePath());
            return;
        }
        HttpUtils.downLoadFile(url, target.getAbsolutePath())
                .compose(RxSchedulers.<File>io_main())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("download picture " + url + " failed: " + e);
                        // The partial file is deleted so the isFile-and-non-empty check above
                        // cannot later take it as done.
                        FileUtil.deleteFileIfExists(target.getAbsolutePath());
                        finish(key);
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(File file) {
                        finish(key);
                        callback.onSuccess(file.getAbsolutePath());
                    }
                });
    }

    private void finish(String key) {
        synchronized (downloading) {
            downloading.remove(key);
        }
    }
}
