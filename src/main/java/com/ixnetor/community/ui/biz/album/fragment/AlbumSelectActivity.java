/*
 * Picker screen. When it starts, it loads the folder list off the main thread and shows folder 0
 * (all pictures) in a four-column grid; the title bar's right button toggles the folder list over
 * the grid. mSelected is the single selection list. The grid adapter writes into it directly, the
 * preview screen gets a copy and sends back a replacement through onActivityResult, and
 * updateBottom refreshes the send and preview buttons after each change. send is the only place
 * that returns a result to the starting fragment.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumSelectBinding;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;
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
 * 从相册选图: 网格显示当前文件夹的图片, 标题栏右键展开文件夹列表。选中的路径按点选顺序,
 * 至少 minCount 张、至多 maxCount 张, 发送时以 "extra_result" (路径的 ArrayList) 返回。
 */
public class AlbumSelectActivity extends BaseActivity<FragmentAlbumSelectBinding, NullModel, NullPresenter> {
    /**
     * Result key, also used by the preview screen for the selection it returns.
     */
    public static final String EXTRA_RESULT = "extra_result";
    static final String EXTRA_MAX_COUNT = "extra_max_count";
    static final String EXTRA_MAX_TIP = "extra_max_tip";
    static final String EXTRA_MIN_COUNT = "extra_min_count";
    private static final int REQUEST_PREVIEW = 1;

    public ObservableField<String> mTitle = new ObservableField<>("");
    /**
     * Bound to the folder list's visibility; it is GONE at start.
     */
    public ObservableInt mListViewVisible = new ObservableInt(View.GONE);

    /**
     * The same list object is handed to the grid adapter, so it is cleared and refilled in place
     * and never reassigned.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Empty until loading finishes, so showFolder does nothing before then.
     */
    private List<AlbumFolder> mFolders = Collections.emptyList();
    private AlbumItemAdapter mListAdapter;
    private AlbumImageGridAdapter mGridAdapter;
    private int mMaxCount;
    private int mMinCount;
    private String mMaxTip;
    /**
     * Kept so that onDestroy can stop a load that is still running and skip a callback on a
     * destroyed screen.
     */
    private Subscription mLoadSubscription;

    /**
     * @param maxCount    最多选几张
     * @param maxTip      选满后再选时的提示
     * @param minCount    至少选几张才能发送
     * @param requestCode 结果回到 fragment 的 onActivityResult
     */
    public static void startFragment(Fragment fragment, int maxCount, String maxTip, int minCount, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AlbumSelectActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MAX_TIP, maxTip);
        intent.putExtra(EXTRA_MIN_COUNT, minCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_select;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Intent intent = getIntent();
        // Both limits are raised to at least 1, so a max of 0 or a missing extra becomes 1.
        mMaxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1));
        mMinCount = Math.max(1, intent.getIntExtra(EXTRA_MIN_COUNT, 1));
        mMaxTip = intent.getStringExtra(EXTRA_MAX_TIP);

        mListAdapter = new AlbumItemAdapter(this);
        // The adapter gets the cap only after it has been clamped above.
        mGridAdapter = new AlbumImageGridAdapter(this, mSelected, mMaxCount);
        mGridAdapter.setListener(new AlbumImageGridAdapter.Listener() {
            @Override
            public void onImageClick(int position) {
                // Only the 500 pictures on each side of the tapped one go to the preview, so that
                // the intent stays within the binder's size limit in a folder of many thousands.
                List<String> paths = mGridAdapter.getPaths();
                // Example: tapping position 1200 in a folder of 3000 sends paths 700 to 1699 with
                // start index 500; tapping position 10 sends paths 0 to 509 with start index 10.
                int from = Math.max(0, position - 500);
                AlbumPreviewActivity.startForResult(AlbumSelectActivity.this,
                        new ArrayList<>(paths.subList(from, Math.min(paths.size(), position + 500))),
                        position - from, mSelected, mMaxCount, REQUEST_PREVIEW);
            }

            @Override
            public void onSelectChanged(int selectedCount) {
                updateBottom();
            }

            @Override
            public void onOverMax() {
                showMaxTip();
            }
        });
        // Four columns per row.
        binding.recyclePicture.setLayoutManager(new GridLayoutManager(this, 4));
        binding.setFragment(this);
        binding.setListAdapter(mListAdapter);
        binding.setPhotosAdapters(mGridAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching folders keeps the selection; the check marks stay correct because each
                // bind looks its path up in mSelected.
                showFolder(position);
                mListViewVisible.set(View.GONE);
            }
        });
        View right = binding.yzTitleBar.getRightView();
        if (right instanceof TextView) {
            ((TextView) right).setText(R.string.album_folders);
        }
        // Sets the bottom buttons for the empty selection before any image appears.
        updateBottom();
        loadFolders();
    }

    private void loadFolders() {
        final String allName = getString(R.string.album_all_photos);
        // AlbumFolder.load runs on an io thread, and the result arrives on the main thread, where
        // the adapters can be changed.
        mLoadSubscription = Observable.fromCallable(() -> AlbumFolder.load(getContentResolver(), allName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AlbumFolder>>() {
                    @Override
                    public void call(List<AlbumFolder> folders) {
                        mFolders = folders;
                        mListAdapter.setData(folders);
                        // Index 0 is the all-pictures entry built by AlbumFolder.group.
                        showFolder(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the grid and the folder list stay empty.
                        YzToastUtils.show(getString(R.string.album_load_failed));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showFolder(int position) {
        // Ignores clicks or calls that come before loading, when mFolders is still empty.
        if (position < 0 || position >= mFolders.size()) {
            return;
        }
        AlbumFolder folder = mFolders.get(position);
        mTitle.set(folder.name);
        mListAdapter.setCurrent(position);
        // Passes the folder's own list to the adapter, which shows it without copying.
        mGridAdapter.setPaths(folder.paths);
    }

    private void showMaxTip() {
        // A tip supplied by the caller is used if present; otherwise the default text with the
        // cap.
        YzToastUtils.show(mMaxTip != null ? mMaxTip : getString(R.string.album_max_tip, mMaxCount));
    }

    private void updateBottom() {
        binding.tvSending.setText(getString(R.string.album_send_count, mSelected.size(), mMaxCount));
        // Send needs at least mMinCount picks and preview needs at least one: with min 2 and one
        // pick, only preview is enabled.
        binding.tvSending.setEnabled(mSelected.size() >= mMinCount);
        binding.tvPreview.setEnabled(!mSelected.isEmpty());
    }

    public void onTitleBarClick(int status) {
        if (status == YZTitleBar.CLICK_LEFT) {
            finish();
        } else if (status == YZTitleBar.CLICK_RIGHT) {
            // The right button toggles the folder list; picking a folder also hides it.
            mListViewVisible.set(mListViewVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 预览已选的图片
     */
    public void preview() {
        if (mSelected.isEmpty()) {
            return;
        }
        // Previews only the picked paths, starting from the first, and passes the same selection
        // so the user can drop some.
        AlbumPreviewActivity.startForResult(this, new ArrayList<>(mSelected), 0, mSelected, mMaxCount, REQUEST_PREVIEW);
    }

    public void send() {
        if (mSelected.size() < mMinCount) {
            YzToastUtils.show(getString(R.string.album_min_tip, mMinCount));
            return;
        }
        Intent data = new Intent();
        // Copied so that later edits to mSelected do not reach the returned intent.
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mSelected));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the preview closes without setting a result; the selection is then
        // left as it was.
        if (requestCode != REQUEST_PREVIEW || data == null) {
            return;
        }
        // 预览里改过的选择带回来
        ArrayList<String> selected = data.getStringArrayListExtra(EXTRA_RESULT);
        if (selected != null) {
            mSelected.clear();
            mSelected.addAll(selected);
            // Redraws every row so the check marks follow the returned list.
            mGridAdapter.notifyDataSetChanged();
            updateBottom();
        }
        if (data.getBooleanExtra(AlbumPreviewActivity.EXTRA_SEND, false)) {
            // Runs the normal send checks: with fewer than mMinCount picks it shows a toast and
            // the picker stays open.
            send();
        }
    }
}
