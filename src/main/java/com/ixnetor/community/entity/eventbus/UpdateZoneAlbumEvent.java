/*
 * Event bus payload naming a deleted album photo by its url, photoUrl.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 空间相册里的一张图片被删除, photoUrl 为删掉的图片
 */
public class UpdateZoneAlbumEvent {
    public String photoUrl;

    public UpdateZoneAlbumEvent(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
