/*
 * Lists the album folders for the folder picker, one row per folder with its cover thumbnail, name
 * and picture count, and marks the row whose index was last passed to setCurrent. Both setData and
 * setCurrent redraw the whole list.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.album.fragment.AlbumFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表: 封面、名称和张数, 当前文件夹带勾
 */
public class AlbumItemAdapter extends BaseAdapter {
    private final Context mContext;
    private List<AlbumFolder> mFolders = new ArrayList<>();
    /**
     * An index into mFolders that is not checked against its size; it starts at 0, so the first
     * folder is marked until setCurrent is called.
     */
    private int mCurrent;

    public AlbumItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<AlbumFolder> folders) {
        mFolders = folders == null ? new ArrayList<AlbumFolder>() : folders;
        notifyDataSetChanged();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFolders.size();
    }

    @Override
    public AlbumFolder getItem(int position) {
        return mFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the id, so ids change when setData is called.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one; its child views are looked up again
        // on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_folder, parent, false);
        }
        AlbumFolder folder = getItem(position);
        ImageLoaderHelper.getInstance().showSmallImage(folder.getCover(), (ImageView) convertView.findViewById(R.id.iv_cover),
                R.mipmap.icon_placeholder);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(
                mContext.getString(R.string.album_photo_count, folder.paths.size()));
        // INVISIBLE instead of GONE keeps the row layout the same whether or not the row is
        // marked.
        convertView.findViewById(R.id.iv_current).setVisibility(position == mCurrent ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
