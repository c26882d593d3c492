/*
 * Loads the device's album folders on an io thread and, back on the main thread, shows the first
 * folder in the grid. The title bar's right button shows or hides the folder list. The selection
 * lives in mSelected, which the photo adapter changes in place, and updateBottom refreshes the
 * send and preview buttons whenever its size changes. Both preview entries go to
 * PreviewPhotoActivity. That activity can return a new selection, which replaces mSelected, and a
 * send flag, which sends at once. clickSend returns a copy of the selection.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityChoosePhotosBinding;
import com.ixnetor.community.ui.biz.album.fragment.AlbumFolder;
import com.ixnetor.community.ui.biz.photo.adapter.ChooseAlbumAdapter;
import com.ixnetor.community.ui.biz.photo.adapter.ChoosePhotosAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选图 (GridView 版): 当前文件夹的图片网格, 标题栏右键展开文件夹列表。
 * 至多 maxCount 张, 发送时以 "extra_result" (路径的 ArrayList, 按点选顺序) 返回。
 */
public class ChoosePhotosActivity extends BaseActivity<ActivityChoosePhotosBinding, NullModel, NullPresenter> {
    /**
     * Used both for the result to the caller and for reading the selection back from the preview.
     */
    public static final String EXTRA_RESULT = "extra_result";
    private static final String EXTRA_MAX_COUNT = "extra_max_count";
    /**
     * The only request code whose result this activity acts on.
     */
    private static final int REQUEST_PREVIEW = 1;

    /**
     * Both observable fields are read by the layout through binding.setViewModel(this).
     */
    public ObservableField<String> ofTitle = new ObservableField<>("");
    public ObservableInt ofAlbumVisible = new ObservableInt(View.GONE);

    /**
     * Shared by reference with the photo adapter; it is refilled in place after a preview and
     * never reassigned.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Stays empty until loading succeeds, so showFolder ignores any position before that.
     */
    private List<AlbumFolder> mFolders = Collections.emptyList();
    private ChooseAlbumAdapter mAlbumAdapter;
    private ChoosePhotosAdapter mPhotosAdapter;
    private int mMaxCount;
    /**
     * Kept so onDestroy can stop a load that is still running.
     */
    private Subscription mLoadSubscription;

    public static void startForResult(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ChoosePhotosActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_photos;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // A missing or too small count becomes 1: an extra of 0 gives 1, and 9 stays 9.
        mMaxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        mAlbumAdapter = new ChooseAlbumAdapter(this);
        mPhotosAdapter = new ChoosePhotosAdapter(this, mSelected, mMaxCount);
        mPhotosAdapter.setListener(new ChoosePhotosAdapter.Listener() {
            @Override
            public void onImageClick(int position) {
                // Only the 500 pictures on each side of the tapped one go to the preview, so that
                // the intent stays within the binder's size limit in a folder of many thousands.
                List<String> paths = mPhotosAdapter.getPaths();
                // In a folder of 3000, tapping position 1200 sends paths 700 to 1699 with start
                // index 500; tapping position 100 sends 0 to 599 with start index 100.
                int from = Math.max(0, position - 500);
                PreviewPhotoActivity.startForResult(ChoosePhotosActivity.this,
                        new ArrayList<>(paths.subList(from, Math.min(paths.size(), position + 500))),
                        position - from, mSelected, mMaxCount, REQUEST_PREVIEW);
            }

            @Override
            public void onSelectChanged(int selectedCount) {
                updateBottom();
            }

            @Override
            public void onOverMax() {
                YzToastUtils.show(getString(R.string.album_max_tip, mMaxCount));
            }
        });
        binding.setViewModel(this);
        binding.setAlbumAdapter(mAlbumAdapter);
        binding.setPhotosAdapter(mPhotosAdapter);
        View right = binding.yzTitleBar.getRightView();
        if (right instanceof TextView) {
            ((TextView) right).setText(R.string.album_folders);
        }
        // Runs before any photos load, so both buttons start disabled with zero selected.
        updateBottom();
        // The string resource is read here on the main thread, before the callable moves to the io
        // thread.
        final String allName = getString(R.string.album_all_photos);
        // AlbumFolder.load runs on an io thread and its result is delivered on the main thread,
        // where the adapters may be touched.
        mLoadSubscription = Observable.fromCallable(() -> AlbumFolder.load(getContentResolver(), allName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AlbumFolder>>() {
                    @Override
                    public void call(List<AlbumFolder> folders) {
                        mFolders = folders;
                        mAlbumAdapter.setData(folders);
                        // The first folder is shown; if the list is empty, showFolder returns
                        // without changing anything.
                        showFolder(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failure mFolders stays empty and the grid shows nothing.
                        YzToastUtils.show(getString(R.string.album_load_failed));
                    }
                });
    }

    private void showFolder(int position) {
        // Rejects positions outside the loaded folders, including every position while nothing has
        // loaded.
        if (position < 0 || position >= mFolders.size()) {
            return;
        }
        ofTitle.set(mFolders.get(position).name);
        mAlbumAdapter.setCurrent(position);
        // Only the grid's paths change; the selection carries over across folders.
        mPhotosAdapter.setPaths(mFolders.get(position).paths);
    }

    private void updateBottom() {
        // The label is built from the selected count and the maximum.
        binding.tvSending.setText(getString(R.string.album_send_count, mSelected.size(), mMaxCount));
        binding.tvSending.setEnabled(!mSelected.isEmpty());
        // Sending and previewing are both disabled while nothing is selected.
        binding.tvPreview.setEnabled(!mSelected.isEmpty());
    }

    public void onAlbumItemClick(int position) {
        showFolder(position);
        // The folder list is closed once a folder has been chosen.
        ofAlbumVisible.set(View.GONE);
    }

    public void onTitlebarClick(int id) {
        if (id == YZTitleBar.CLICK_LEFT) {
            finish();
        } else if (id == YZTitleBar.CLICK_RIGHT) {
            // The right button toggles the folder list between visible and gone.
            ofAlbumVisible.set(ofAlbumVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void clickPreviewPhotos() {
        if (!mSelected.isEmpty()) {
            // Only the selected paths are previewed, starting from the first; a copy is passed as
            // the list to show.
            PreviewPhotoActivity.startForResult(this, new ArrayList<>(mSelected), 0, mSelected, mMaxCount, REQUEST_PREVIEW);
        }
    }

    public void clickSend() {
        if (mSelected.isEmpty()) {
            // Kept as a guard because clickSend is also reached from the preview's send flag.
            YzToastUtils.show(getString(R.string.album_min_tip, 1));
            return;
        }
        Intent data = new Intent();
        // A copy is returned, so later changes to mSelected cannot reach the caller.
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mSelected));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and previews closed without data, are ignored.
        if (requestCode != REQUEST_PREVIEW || data == null) {
            return;
        }
        ArrayList<String> selected = data.getStringArrayListExtra(EXTRA_RESULT);
        // A missing list keeps the current selection; otherwise it is replaced whole, and every
        // row is rebound since any check may have changed.
        if (selected != null) {
            mSelected.clear();
            mSelected.addAll(selected);
            mPhotosAdapter.notifyDataSetChanged();
            updateBottom();
        }
        // The send flag is handled after the new selection is applied, so the returned choice is
        // what gets sent.
        if (data.getBooleanExtra(PreviewPhotoActivity.EXTRA_SEND, false)) {
            clickSend();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late load result from reaching this destroyed activity.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
