/*
 * Uploads queued picture messages one at a time through HttpUtils.uploadPicture. sendPicture
 * registers the message in SinglePictureMessageUploadMap and queues it. next starts the head of
 * the queue only after start has been called and while no upload is running, and done clears the
 * busy flag after each result and moves on. The queue and both flags are guarded by the instance
 * lock, but the network call runs outside it.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.net.HttpUtils;

import java.util.LinkedList;

/**
 * 客服图片消息的发送: 图片通过 HttpUtils.uploadPicture 上传到服务器, 一次传一张, 其余排队。
 * start() 之前交来的图片先排着, start() 后开始上传。上传中的消息登记在 SinglePictureMessageUploadMap。
 */
public class PictureMessageSender {

    private static final PictureMessageSender instance = new PictureMessageSender();

    private static final class Task {
        final SinglePictureMessage message;
        final SinglePictureUploadCallback callback;

        Task(SinglePictureMessage message, SinglePictureUploadCallback callback) {
            this.message = message;
            this.callback = callback;
        }
    }

    private final LinkedList<Task> queue = new LinkedList<>();
    private boolean started;
    private boolean uploading;

    private PictureMessageSender() {
    }

    public static PictureMessageSender getInstance() {
        return instance;
    }

    public void start() {
        synchronized (this) {
            started = true;
        }
        next();
    }

    public void sendPicture(SinglePictureMessage message, SinglePictureUploadCallback callback) {
        // Registered before queueing, so a message still waiting its turn is found in the map too.
        SinglePictureMessageUploadMap.put(message);
        synchronized (this) {
            queue.add(new Task(message, callback));
        }
        next();
    }

    private void next() {
        final Task task;
        synchronized (this) {
            if (!started || uploading || queue.isEmpty()) {
                return;
            }
            // Taking the task and setting uploading in one locked block keeps two callers of next
            // from starting two uploads.
            task = queue.removeFirst();
            uploading = true;
        }
        HttpUtils.uploadPicture(task.message.object_path, task.message.rotation)
                .subscribeProgress(new RxProgressSubscriber<UploadImgEntity>() {
                    @Override
                    public void onProgress(long current, long total) {
                        if (total > 0) {
                            // Example: 512 of 2048 bytes gives 25; a total of 0 or less is
                            // skipped, which also avoids dividing by zero.
                            task.callback.onProgress((int) (current * 100 / total));
                        }
                    }

                    @Override
                    public void onSuccess(UploadImgEntity result) {
                        if (result.httpRequestSuccess()) {
                            task.callback.onSuccess();
                        } else {
                            task.callback.onFailure();
                        }
                        // done runs after the callback, so the next upload starts only once this
                        // message's result has been recorded.
                        done();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        task.callback.onFailure();
                        done();
                    }
                });
    }

    private void done() {
        synchronized (this) {
            uploading = false;
        }
        next();
    }
}
