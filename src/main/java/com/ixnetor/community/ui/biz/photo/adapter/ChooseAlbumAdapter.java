/*
 * Folder list for the photo chooser; it adds nothing to AlbumItemAdapter and only passes the
 * context on.
 */
package com.ixnetor.community.ui.biz.photo.adapter;

import android.content.Context;

import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;

/**
 * 选图页的相册文件夹列表, 与 AlbumSelectActivity 的文件夹列表相同
 */
public class ChooseAlbumAdapter extends AlbumItemAdapter {

    public ChooseAlbumAdapter(Context context) {
        super(context);
    }
}
