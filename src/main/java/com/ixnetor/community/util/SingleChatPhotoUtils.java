/*
 * Turns camera and album activity results into one list of picture paths and posts it on the app
 * EventBus under chat_send_picture for the single-chat presenter. A camera result counts only with
 * result code 100 and gives a single path; an album result is taken whatever its code and gives a
 * list of paths. post drops null or empty paths and sends nothing when none remain.
 */
package com.ixnetor.community.util;

import android.content.Intent;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊里拍照/相册选图的结果: 取出图片路径, 以 "chat_send_picture" 事件交给单聊 presenter 发送
 */
public class SingleChatPhotoUtils {

    public static final String TAG_SEND_PICTURE = "chat_send_picture";
    /** TakePhotoActivity 的结果码与路径 */
    static final int CAMERA_RESULT_CODE = 100;
    static final String CAMERA_EXTRA_PATH = "RESULT";
    /** AlbumSelectActivity 返回选中图片路径列表的 key */
    public static final String ALBUM_EXTRA_PATHS = "extra_result";

    private static final SingleChatPhotoUtils instance = new SingleChatPhotoUtils();

    private SingleChatPhotoUtils() {
    }

    public static SingleChatPhotoUtils getInstance() {
        return instance;
    }

    public void onCameraAlbumResult(int resultCode, Intent data) {
        // Any other result code, such as a cancel, is ignored; a missing path yields an empty
        // list, which post then drops.
        if (resultCode != CAMERA_RESULT_CODE || data == null) {
            return;
        }
        String path = data.getStringExtra(CAMERA_EXTRA_PATH);
        List<String> paths = new ArrayList<>();
        if (path != null) {
            paths.add(path);
        }
        post(paths);
    }

    public void onChooseAlbumResult(int resultCode, Intent data) {
        // There is no result code check here: any intent carrying the extra_result list is sent.
        if (data == null) {
            return;
        }
        post(data.getStringArrayListExtra(ALBUM_EXTRA_PATHS));
    }

    private void post(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        List<AlbumPhotoEntity> photos = new ArrayList<>();
        for (String path : paths) {
            if (path != null && path.length() > 0) {
                photos.add(new AlbumPhotoEntity(path));
            }
        }
        if (!photos.isEmpty()) {
            EventBus.get().post(TAG_SEND_PICTURE, new Event<List<AlbumPhotoEntity>>(photos));
        }
    }
}
