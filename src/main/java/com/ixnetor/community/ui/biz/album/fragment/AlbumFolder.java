/*
 * Groups image paths from the device media store into folders for the picker. load runs on the
 * calling thread and reads the file path and folder name of each image, newest modified first. It
 * then passes the rows to group, which builds an all-pictures entry plus one entry per folder,
 * each keeping that order.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册里的一个文件夹: 名称和其中图片的路径 (最新的在前), 第一张作封面。
 */
public class AlbumFolder {
    public final String name;
    public final List<String> paths = new ArrayList<>();

    public AlbumFolder(String name) {
        this.name = name;
    }

    public String getCover() {
        // Returns null for an empty folder, and callers pass that on to the image loader.
        return paths.isEmpty() ? null : paths.get(0);
    }

    /**
     * 按文件夹分组: 第一项是 allName, 含全部图片; 之后每个文件夹一项, 按第一次出现的顺序。
     * rows 为 {路径, 文件夹名}, 已按最新在前排好; 路径为空的跳过。
     */
    public static List<AlbumFolder> group(List<String[]> rows, String allName) {
        AlbumFolder all = new AlbumFolder(allName);
        // A LinkedHashMap keeps folders in first-seen order. Example: rows (a, Camera), (b, null),
        // (c, Camera), ("", Shots) give all [a, b, c], Camera [a, c] and an unnamed folder [b];
        // Shots never appears because its only row is skipped.
        Map<String, AlbumFolder> folders = new LinkedHashMap<>();
        for (String[] row : rows) {
            String path = row[0];
            if (path == null || path.length() == 0) {
                continue;
            }
            // An image with no folder name goes under the empty name instead of being dropped.
            String bucket = row[1] == null ? "" : row[1];
            AlbumFolder folder = folders.get(bucket);
            if (folder == null) {
                folder = new AlbumFolder(bucket);
                folders.put(bucket, folder);
            }
            folder.paths.add(path);
            all.paths.add(path);
        }
        List<AlbumFolder> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    /**
     * 从系统媒体库读出全部图片并分组, 在后台线程调用
     */
    @SuppressWarnings("deprecation")
    public static List<AlbumFolder> load(ContentResolver resolver, String allName) {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // query can return null; rows then stay empty, and the result is only the all-pictures
        // entry with no paths and a null cover.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order: path first, then folder name.
                    rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return group(rows, allName);
    }
}
