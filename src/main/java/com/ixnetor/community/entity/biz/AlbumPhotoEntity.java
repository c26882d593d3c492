/*
 * Wraps the local path of one picked album image, set once by the constructor and only read
 * afterwards.
 */
package com.ixnetor.community.entity.biz;

/**
 * 相册中选中的一张图片
 */
public class AlbumPhotoEntity {
    /**
     * 原图的本地路径
     */
    private String originalPath;

    public AlbumPhotoEntity(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
