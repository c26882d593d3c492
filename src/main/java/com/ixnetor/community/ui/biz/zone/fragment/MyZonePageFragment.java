/*
 * Shows and edits the current user's own zone. initBeforeInitView points the base class's shared
 * fields at this layout's views and takes the current uid. initView wires the pull-zoom header,
 * album, title bar, audio, honor and profile rows, then asks the presenter for home data, media
 * and personal info. Results come back through the MyZonePageContract.View callbacks, which keep
 * mPhotoUrls, the list of absolute URLs, in step with the server. Picker and recorder results
 * arrive in onActivityResult and go to the presenter, and RxBus events refresh the page after
 * edits made elsewhere.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentMyZonePageBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateZoneAlbumEvent;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.ZoneHonorNameEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneCharmRankFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;
import com.ixnetor.community.ui.biz.zone.model.MyZonePageModel;
import com.ixnetor.community.ui.biz.zone.presenter.MyZonePagePresenter;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneVideo;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间（主界面 tab 1）：头部、相册（标题栏右边添加照片，点照片进大图预览，长按设头像/删除）、
 * 视频（录制后压缩上传）、语音（点这一栏上传、删除）、荣誉称号（点这一行换）、在线等级排行和资料（点资料行编辑）。
 */
public class MyZonePageFragment extends ZoneBaseFragment<FragmentMyZonePageBinding, MyZonePageModel, MyZonePagePresenter>
        implements ZonePhotoRvAdapter.ItemClickListener, MyZonePageContract.View {

    //与 MyZonePagePresenter.addPhoto 的请求码一致
    private static final int REQUEST_CAMERA = 16;
    private static final int REQUEST_ALBUM = 17;
    //TakePhotoActivity 拍照成功的结果码和路径
    private static final int CAMERA_RESULT_CODE = 100;
    private static final String CAMERA_EXTRA_PATH = "RESULT";
    //ZoneVideoRecorderActivity 选用视频的结果码和路径
    private static final int VIDEO_RESULT_CODE = 1;
    private static final String VIDEO_EXTRA_PATH = "video_path";
    //选语音文件的请求码
    private static final int REQUEST_AUDIO = 19;

    /**
     * The zone's first voice, or null when it has none; the delete option and
     * presenter.deleteVoice both read it.
     */
    private RespVideoAudioEntity.VoicesBean mVoice;
    /**
     * Kept in fields so the click lambdas, created before the dialog is assigned, can dismiss it
     * at click time.
     */
    private CustomDialog mAudioDialog, mHonorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_zone_page;
    }

    @Override
    void initBeforeInitView() {
        // Fills the base class's fields with this layout's views and the user's own uid, so the
        // shared zone code works on this page.
        userUid = AccountInfoUtils.getCurrentUid();
        mStatusBarHeightLayout = binding.statusBarHeight;
        mYztitleBar = binding.zoneTitleBar;
        mPullScrollView = binding.zoneScrollbar;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Needed for the @Subscribe handlers below: EditInfoEvent, ZuojiaBean and
        // UpdateZoneAlbumEvent.
        registerEventBus();
        View zoomView = LayoutInflater.from(activity).inflate(R.layout.pull_zoom_view, null, false);
        mHeaderBgView = (YzImageView) zoomView.findViewById(R.id.zone_pull_zoom_view);
        mPullScrollView.setScrollContentView(mContentView);
        mPullScrollView.setHeaderView(mZoneHeaderView);
        mPullScrollView.setZoomView(zoomView);
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        // The header is square, the screen width on both sides; e.g. 1080 x 1080 on a screen 1080
        // px wide.
        mPullScrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth));
        // The status bar strip starts fully transparent, at alpha 0.
        mStatusBarHeightLayout.getBackground().setAlpha(0);

        zonePhotoAlbum.setmPhotoRvItemClickListener(this);
        mZoneHeaderView.setmDiamondLayoutVisiable(true);
        // 主界面的 tab 没有返回，右边是添加照片
        if (mYztitleBar.getLeftView() != null) {
            mYztitleBar.getLeftView().setVisibility(View.GONE);
        }
        // The camera or album result returns under REQUEST_CAMERA or REQUEST_ALBUM in
        // onActivityResult.
        mYztitleBar.getRightView().setOnClickListener(v -> presenter.addPhoto(this));
        mViewZoneAudio.setOnClickListener(this);
        mHonorNameLayout.setOnClickListener(this);
        // 资料行点开资料编辑
        for (View item : new View[]{mCityItem, mNickNameItem, mAgeItem, mSexItem, mBirthdayItem, mConstellationItem,
                mHeightItem, mWeightItem, mSchoolItem, mIncomeItem, mPersonalDesc}) {
            // Every profile row opens the same editor; which row was tapped is not passed.
            item.setOnClickListener(v -> goZoneInfoEdit());
        }

        // The three requests are independent and may complete in any order; each fills its own
        // part of the page.
        presenter.requestZoneData(userUid);
        presenter.requestVideoAndAudio(userUid);
        presenter.requestZonePersonalInfo(userUid);
    }

    @Override
    public <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity) {
        // The callback is skipped once the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        // A reply the server marked as failed toasts its detail and leaves the page unchanged.
        if (!dataEntity.httpRequestSuccess()) {
            YzToastUtils.show(dataEntity.getDetail());
            return;
        }
        initData(dataEntity);
        // The album is rebuilt from the server's list on every home-data success.
        initAlbum(dataEntity.getData().getImgs());
    }

    @Override
    public void requestDataFailed(String msg) {
        // An empty msg means there is no server text, so the generic network error is shown.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    /**
     * 相册是服务器相对路径，加上服务器地址显示
     */
    private void initAlbum(List<String> imageUrls) {
        mPhotoUrls.clear();
        // A null list just clears the album; each relative path gets ALI_SERVER_ADDRESS in front.
        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + imageUrls.get(i));
        }
        refreshAlbum();
    }

    private void refreshAlbum() {
        // The photo list is hidden when there are no URLs, and the adapter still gets the emptied
        // list.
        zonePhotoAlbum.setPhotoRecycleViewVisiable(mPhotoUrls.size() != 0);
        zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
    }

    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        mViewZoneVideo.setVisibility(View.VISIBLE);
        // The video section is shown on every success, even when the video list is empty.
        mViewZoneVideo.notifyDataChange(result.getVideos(), true);
        mVoice = null;
        // Only the first voice is used; an absent or empty list leaves mVoice null, which also
        // clears the header and audio row.
        if (result.getVoices() != null && result.getVoices().size() != 0) {
            mVoice = result.getVoices().get(0);
        }
        mZoneHeaderView.setmVoice(mVoice);
        mViewZoneAudio.setVoice(mVoice);
    }

    @Override
    public void requestMediaDataFail(String msg) {
        // Only server text is toasted; the null msg from a transport failure shows nothing.
        if (StringUtils.isNotEmpty(msg)) {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void itemClick(int position, String url) {
        // 自己的照片进大图预览，可在那里设头像、删除
        FragmentIntent intent = new FragmentIntent(ZonePhotoPreViewFragment.class);
        intent.putInt("position", position);
        intent.putString("url", url);
        // A copy of the list is passed, taken at the moment of the click.
        intent.putStringArrayList("url_list", new ArrayList<>(mPhotoUrls));
        intent.putBoolean("from_flag", true);
        startFragment(intent);
    }

    @Override
    public void itemLongClick(int position, String url) {
        // The position is passed on so the later setHeaderSuc or deleteSuc can index mPhotoUrls.
        presenter.operatePhoto(position, url, this);
    }

    /**
     * 资料编辑改了哪一项，空间都重新取一遍
     */
    @Subscribe
    public void onEvent(EditInfoEvent event) {
        // Both home data and personal info are refetched, since either can show the edited field;
        // media is not.
        presenter.requestZoneData(userUid);
        presenter.requestZonePersonalInfo(userUid);
    }

    /**
     * 座驾仓库里换了座驾 (ZuojiaWareHousePresenter 发出)，头部的座驾跟着换
     */
    @Subscribe
    public void onEvent(RespZuojiaWarehouse.ZuojiaBean zuojia) {
        // Only the header's car display changes; no request is made.
        mZoneHeaderView.refreshMyZuojia(zuojia.resource, zuojia.mname);
    }

    private void goZoneInfoEdit() {
        FragmentIntent intent = new FragmentIntent(ZoneInfoEditFragment.class);
        intent.putBoolean(ZoneInfoEditFragment.IS_FROM_ZONE, true);
        // userExtraInfo is passed as the editor's starting data.
        intent.putParcelable(ZoneInfoEditFragment.EXTRA_DATA, userExtraInfo);
        startFragment(intent);
    }

    /**
     * 上传（选一个语音文件）或删除空间语音
     */
    private void showAudioOption() {
        // When mVoice is null the delete label passed is null; the picker's result returns under
        // REQUEST_AUDIO.
        mAudioDialog = CustomDialogUtils.zoneAudioOptionDialog(activity, getString(R.string.zone_add_audio),
                mVoice == null ? null : getString(R.string.zone_delete_audio), v -> {
                    mAudioDialog.dismiss();
                    Intent getAudio = new Intent(Intent.ACTION_GET_CONTENT);
                    getAudio.setType("audio/*");
                    startActivityForResult(getAudio, REQUEST_AUDIO);
                }, v -> {
                    mAudioDialog.dismiss();
                    presenter.deleteVoice(mVoice.getMid());
                });
        mAudioDialog.show();
    }

    /**
     * 语音时长（秒）
     */
    private int getAudioSeconds(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds, so e.g. "95400" gives 95 seconds after
            // integer division; a missing value gives 0.
            return duration == null ? 0 : (int) (Long.valueOf(duration) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release runs on every path; its own failure is swallowed so the computed
                // duration is still returned.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 可选的荣誉称号列表，选中的交给 presenter.confirmClick
     */
    private void showHonorNames() {
        // The honor list is fetched on each tap, and only onSuccess is handled here.
        HttpUtils.getZoneHonorNameList().subscribeUiHttpRequest(new RxCallbackSubscriber<ZoneHonorNameEntity>() {
            @Override
            public void onSuccess(ZoneHonorNameEntity result) {
                List<ZoneHonorNameEntity.DataBean> names = result.getData();
                // titles mirrors names index by index, so the tapped position picks both the title
                // and its priority.
                String[] titles = new String[names.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = names.get(i).getTitle();
                }
                mHonorDialog = CustomDialogUtils.showAlertDialog(activity, getString(R.string.my_honor_name), titles,
                        (parent, view, position, id) -> {
                            mHonorDialog.dismiss();
                            // The title text and priority of the same entry are passed on
                            // together.
                            presenter.confirmClick(titles[position], names.get(position).getPriority());
                        });
            }
        });
    }

    /**
     * 大图预览里删掉的照片从相册里去掉
     */
    @Subscribe
    public void onEvent(UpdateZoneAlbumEvent event) {
        // remove matches by whole URL string, so the event's photoUrl must carry the same server
        // prefix as mPhotoUrls; the album refreshes only if an entry was removed.
        if (mPhotoUrls.remove(event.photoUrl)) {
            refreshAlbum();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ends every branch, the camera result included.
        if (data == null) {
            return;
        }
        // Each branch needs the request code and the result code that the launched screen returns;
        // e.g. the camera screen reports 100, not RESULT_OK. The camera branch passes true to
        // upLoadPhoto and the album branch false.
        if (requestCode == REQUEST_CAMERA && resultCode == CAMERA_RESULT_CODE) {
            presenter.upLoadPhoto(data.getStringExtra(CAMERA_EXTRA_PATH), true, this);
        } else if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The presenter resolves the album URI to a file path before upload.
            presenter.upLoadPhoto(presenter.getPathFromPhotoAlbum(data, this), false, this);
        } else if (requestCode == ViewZoneVideo.REQUEST_CODE_RECORD_VIDEO && resultCode == VIDEO_RESULT_CODE) {
            // The recorded video path goes to compressVideo rather than straight to upload.
            presenter.compressVideo(this, data.getStringExtra(VIDEO_EXTRA_PATH));
        } else if (requestCode == REQUEST_AUDIO && resultCode == Activity.RESULT_OK) {
            // The audio URI goes through the same resolver used for photos; an unresolved path
            // ends here without an upload.
            String path = ImageUtil.getImagePathFromSystemPhotoUri(activity, data.getData());
            if (path == null) {
                return;
            }
            // The duration is read locally and sent in seconds, 0 if it cannot be read.
            presenter.upLoadAudio(this, path, getAudioSeconds(path));
        }
    }

    @Override
    public void upLoadPhotoSuc(String path) {
        // The server's relative path is stored with the address prefix, the same form initAlbum
        // uses.
        mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + path);
        refreshAlbum();
    }

    @Override
    public void upLoadPhotoFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void setHeaderSuc(int position) {
        YzToastUtils.show(getString(R.string.set_header_suc));
        // 头像存相对路径
        AccountInfoUtils.getCurrentUser().face = mPhotoUrls.get(position).replace(HttpUrls.ALI_SERVER_ADDRESS, "");
        AccountInfoUtils.saveChange();
        presenter.requestZoneData(userUid);
    }

    @Override
    public void setHeaderFail() {
        YzToastUtils.show(getString(R.string.set_header_fail));
    }

    @Override
    public void deleteSuc(int position) {
        YzToastUtils.show(getString(R.string.photo_delete_suc));
        // A position past the end removes nothing, but the album is still refreshed.
        if (position < mPhotoUrls.size()) {
            mPhotoUrls.remove(position);
        }
        refreshAlbum();
    }

    @Override
    public void deleteFail() {
        YzToastUtils.show(getString(R.string.photo_delete_fail));
    }

    @Override
    public void videoUpLoadSuc(RespVideoUpLoadEntity result) {
        // A successful upload refetches videos and audio instead of adding the result locally.
        presenter.requestVideoAndAudio(userUid);
    }

    @Override
    public void videoUpLoadFail(String msg) {
        YzToastUtils.show(StringUtils.isEmpty(msg) ? getString(R.string.video_upload_fail) : msg);
    }

    @Override
    public void audioUpLoadResult(boolean isSuccess, String msg) {
        // Only the toast tells success from failure, and an empty msg shows nothing.
        if (StringUtils.isNotEmpty(msg)) {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void changZoneTitlesSuc(String logo, String zoneName) {
        // logo 为 "<种类>_<文字>" 中的种类
        if (!HonorKind.NO_HONOR.getType().equals(logo)) {
            setHonorTextColors(logo);
        }
        mHonorNameLayout.setRightTextContent(zoneName);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.zone_charm_count_item:
                startFragment(ZoneCharmRankFragment.class);
                break;
            case R.id.rich_man_factor:
                startFragment(ZoneRichRankFragment.class);
                break;
            case R.id.fensi_layout:
                goFenSiFragment(userUid);
                break;
            case R.id.care_about_layout:
                getTakeCareedFragment(userUid);
                break;
            case R.id.zone_level_layout:
                startFragment(MyLevelRankFragment.class);
                break;
            case R.id.audio_item:
                showAudioOption();
                break;
            case R.id.my_honor_name:
                showHonorNames();
                break;
        }
    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // Leaving the task closes any compress or upload dialog still showing.
        if (presenter != null) {
            presenter.dimissDialog();
        }
    }
}
