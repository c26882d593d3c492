/*
 * Picture panel of the chat. On creation it reads up to 30 of the newest image paths from
 * MediaStore and shows them in a horizontal strip, where a tap toggles selection. send() wraps the
 * selected paths in AlbumPhotoEntity objects, posts them on EventBus under
 * SingleChatPhotoUtils.TAG_SEND_PICTURE, and clears the selection. The album and camera actions
 * start other screens for a result, and onActivityResult passes those results on to
 * SingleChatPhotoUtils.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentChatSendPicBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.util.SingleChatPhotoUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天面板里的发图片: 横排最近的照片可直接勾选发送, 也可去相册或拍照。
 * 选中的图片以 "chat_send_picture" 事件交给聊天的 presenter 发送。
 */
public class ChatSendPicFragment extends YzBaseFragment<FragmentChatSendPicBinding, NullModel, NullPresenter> {

    /**
     * One limit serves both the strip selection and the album picker.
     */
    static final int MAX_SELECT = 6;
    private static final int RECENT_COUNT = 30;
    /**
     * The two request codes let onActivityResult tell the camera result apart from the album
     * result.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_ALBUM = 18;

    /**
     * Paths are kept newest first, in the order the query returns them.
     */
    private final List<String> recentPaths = new ArrayList<>();
    /**
     * Paths are kept in tap order. They never hold duplicates, because a second tap on a path
     * removes it.
     */
    private final List<String> selectedPaths = new ArrayList<>();
    private RecentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_send_pic;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        adapter = new RecentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The adapter has to exist before this call, because loadRecentPhotos ends by calling
        // notifyDataSetChanged on it.
        loadRecentPhotos();
    }

    private void loadRecentPhotos() {
        recentPaths.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column (the file path) is read, sorted by DATE_ADDED descending, so
            // the first rows are the newest images.
            cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Reading stops after 30 paths or when the rows run out; a null cursor adds nothing.
            while (cursor != null && cursor.moveToNext() && recentPaths.size() < RECENT_COUNT) {
                recentPaths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // 没有读存储权限时面板里只剩相册和拍照
            LogUtils.e("读取最近照片失败: " + e);
        } finally {
            // The cursor is closed in finally, so it is released even when the query or the reads
            // throw.
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 勾选或取消一张, 最多 MAX_SELECT 张
     */
    boolean toggleSelect(String path) {
        // A tap on a selected path removes it and returns true. The return value tells the caller
        // whether the item needs redrawing.
        if (selectedPaths.remove(path)) {
            return true;
        }
        // When the limit is reached, a seventh pick with six already selected shows the toast and
        // returns false, leaving the selection unchanged.
        if (selectedPaths.size() >= MAX_SELECT) {
            YzToastUtils.show(getString(R.string.chat_pic_max_select, MAX_SELECT));
            return false;
        }
        selectedPaths.add(path);
        return true;
    }

    public void clickSelectPhotoFromAlbum() {
        AlbumSelectActivity.startFragment(this, MAX_SELECT, "最多选择6张", 1, REQUEST_ALBUM);
    }

    public void takePhoto() {
        TakePhotoActivity.startForResult(this, REQUEST_CAMERA, false, ScreenUtils.getScreenWidth(getContext()));
    }

    /**
     * 发送勾选的照片, 发完清空勾选
     */
    public void send() {
        if (selectedPaths.isEmpty()) {
            YzToastUtils.show(R.string.chat_pic_select_first);
            return;
        }
        // The entities are built before the selection is cleared, so the event still carries every
        // chosen path.
        List<AlbumPhotoEntity> photos = new ArrayList<>();
        for (String path : selectedPaths) {
            photos.add(new AlbumPhotoEntity(path));
        }
        selectedPaths.clear();
        // The refresh brings the dimmed thumbnails back to full opacity.
        adapter.notifyDataSetChanged();
        EventBus.get().post(SingleChatPhotoUtils.TAG_SEND_PICTURE, new Event<List<AlbumPhotoEntity>>(photos));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code get only the base handling.
        if (requestCode == REQUEST_CAMERA) {
            SingleChatPhotoUtils.getInstance().onCameraAlbumResult(resultCode, data);
        } else if (requestCode == REQUEST_ALBUM) {
            SingleChatPhotoUtils.getInstance().onChooseAlbumResult(resultCode, data);
        }
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Tiles are 90dp squares with a right margin of one twentieth of that; at density 2
            // that is a 180px tile and a 9px margin.
            int size = (int) (90 * parent.getResources().getDisplayMetrics().density);
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = size / 20;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String path = recentPaths.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(ChatSendPicFragment.this).load(path).into(imageView);
            // 选中的半透明显示
            imageView.setAlpha(selectedPaths.contains(path) ? 0.5f : 1f);
            // The listener is set again on each bind, so it captures the path now bound. The
            // position is read at click time, so it stays current.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toggleSelect(path)) {
                        // Only a successful toggle redraws the row; a tap refused by the limit
                        // changes nothing.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return recentPaths.size();
        }
    }
}
