/*
 * Preview screen that the picker opens through startForResult with a list of paths, a start index,
 * the current selection and the cap. The selection is edited here as the user pages and taps the
 * right title button. Every exit (back, the left button or send) returns the whole list with
 * RESULT_OK, and the caller replaces its own selection with it. onPageSelected keeps mCurrent, the
 * title and the select label in step with the shown page.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumPreviewBinding;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

/**
 * 大图预览: 左右翻看 paths, 标题为 "当前/总数", 标题栏右键选中或取消当前这张 (至多 maxCount 张)。
 * 返回时把选择以 "extra_result" 带回; 点发送时另带 EXTRA_SEND 为 true。
 */
public class AlbumPreviewActivity extends BaseActivity<FragmentAlbumPreviewBinding, NullModel, NullPresenter> {
    /**
     * Package-visible so that the picker can read whether the user chose send.
     */
    static final String EXTRA_SEND = "extra_send";
    private static final String EXTRA_PATHS = "extra_paths";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_SELECTED = "extra_selected";
    private static final String EXTRA_MAX_COUNT = "extra_max_count";

    /**
     * Observed by the layout binding and set on each page change.
     */
    public ObservableField<String> mTitle = new ObservableField<>("");

    private ArrayList<String> mPaths;
    private ArrayList<String> mSelected;
    private int mMaxCount;
    private int mCurrent;

    public static void startForResult(Activity activity, ArrayList<String> paths, int position, ArrayList<String> selected,
            int maxCount, int requestCode) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(selected));
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_preview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Intent intent = getIntent();
        mPaths = intent.getStringArrayListExtra(EXTRA_PATHS);
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mSelected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (mSelected == null) {
            mSelected = new ArrayList<>();
        }
        // Defaults to 1 when the extra is missing; unlike the picker, this screen does not raise
        // it to at least 1.
        mMaxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        binding.setFragment(this);
        binding.viewPager.setAdapter(new AlbumAdapter(mPaths, this, new AlbumAdapter.onPhotoClicklistener() {
            @Override
            public void onClick() {
                // 点图片切换标题栏和底栏的显示
                int visibility = binding.yzTitleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                binding.yzTitleBar.setVisibility(visibility);
                binding.tvSending.setVisibility(visibility);
            }
        }));
        // Clamps the start index into range: 7 with 5 paths gives 4, -2 gives 0, and an empty list
        // also gives 0 (min yields -1, then max lifts it to 0).
        int position = Math.max(0, Math.min(intent.getIntExtra(EXTRA_POSITION, 0), mPaths.size() - 1));
        binding.viewPager.setCurrentItem(position, false);
        // Called directly so that mCurrent, the title and the label are set for the start page
        // even if no page-change callback fires for it.
        onPageSelected(position);
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        mTitle.set(mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
        updateSelectView();
    }

    private void updateSelectView() {
        View right = binding.yzTitleBar.getRightView();
        if (right instanceof TextView) {
            // The empty check stops mPaths.get from running on an empty list, where mCurrent stays
            // 0.
            boolean selected = !mPaths.isEmpty() && mSelected.contains(mPaths.get(mCurrent));
            ((TextView) right).setText(selected ? R.string.album_unselect : R.string.album_select);
        }
        // Fills the send text with the picked count and the cap.
        binding.tvSending.setText(getString(R.string.album_send_count, mSelected.size(), mMaxCount));
    }

    public void onTitleBarClick(View view, int status) {
        if (status == YZTitleBar.CLICK_LEFT) {
            finishWithResult(false);
        } else if (status == YZTitleBar.CLICK_RIGHT && !mPaths.isEmpty()) {
            String path = mPaths.get(mCurrent);
            if (mSelected.contains(path)) {
                mSelected.remove(path);
            } else if (mSelected.size() >= mMaxCount) {
                YzToastUtils.show(getString(R.string.album_max_tip, mMaxCount));
            } else {
                mSelected.add(path);
            }
            updateSelectView();
        }
    }

    public void send() {
        // 没选时发送当前这张
        if (mSelected.isEmpty() && !mPaths.isEmpty()) {
            // With nothing picked, send returns the current page as a one-item selection; the
            // picker still checks its minimum afterwards.
            mSelected.add(mPaths.get(mCurrent));
        }
        finishWithResult(true);
    }

    @Override
    public void onBackPressed() {
        // Back also returns the edited selection, so changes made here are kept.
        finishWithResult(false);
    }

    private void finishWithResult(boolean send) {
        Intent data = new Intent();
        // The key is shared with the picker, which reads it in onActivityResult.
        data.putStringArrayListExtra(AlbumSelectActivity.EXTRA_RESULT, mSelected);
        data.putExtra(EXTRA_SEND, send);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
