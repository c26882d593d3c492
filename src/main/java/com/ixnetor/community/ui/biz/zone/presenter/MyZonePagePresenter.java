/*
 * Presenter for the user's own zone page: it loads page data, uploads photos, videos and audio,
 * deletes voices and photos, sets a photo as the header and changes the zone title, reporting each
 * outcome to the contract's view. Each action builds a request observable through model or
 * HttpUtils and subscribes with an anonymous callback that dismisses a loading or progress dialog
 * and then calls a view method or shows a toast. Dialogs live in fields shared across calls:
 * mCustomDialog for photo actions, upLoadDialog for video and audio uploads,
 * videoCompressCustomDialog for compression. A new call replaces the stored dialog, and callbacks
 * act on whichever one is stored when they run. compressVideo passes its output path to
 * upLoadVideo, which may rename the local file once the server answers.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.iceteck.silicompressorr.SiliCompressor;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.VideoUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.ZoneUpLoadPicEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.dialog.UpLoadVideoDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

import rx.Observable;
import rx.Subscriber;

public class MyZonePagePresenter extends MyZonePageContract.Presenter {
    /**
     * Holds the photo dialog in use. addPhoto and operatePhoto store their choice dialog here, and
     * their click listeners dismiss it; in operatePhoto the listeners then replace it with a
     * loading dialog, which the request's onComplete dismisses.
     */
    private       CustomDialog      mCustomDialog;
    /**
     * Quality level passed to ImageUtil.compressPicture for both camera shots (fromCamera) and
     * album pictures (getPathFromPhotoAlbum).
     */
    private final int COMPRESS_QUALITY = 50;
    /**
     * Path that upLoadPhoto actually sends: the given path, or for a camera shot the result of
     * fromCamera.
     */
    private String mFilePath = "";
    /**
     * Progress dialog shared by upLoadVideo and upLoadAudio; each call creates a new one and
     * overwrites this field.
     */
    private UpLoadVideoDialog upLoadDialog;
    /**
     * Suffix appended to the stripped photo path when operatePhoto sets a header.
     */
    private final String POST_ADDRESS = "_mini";

    public void requestZoneData(String uId) {

        // This subscriber can be called more than once, with isCache telling cached data apart
        // from network data.
        model.requestData(uId).subscribeUiHttpRequest(new
                RxNetCacheCallbackSubscriber<MyZoneHamePageDataEntity>() {
                    @Override
                    public void onRequestAndCache(boolean isCache, MyZoneHamePageDataEntity
                            myZoneHamePageDataEntity) {
                        LogUtils.debug("--------onRequestAndCache------------zone--1");

                        // Network data is always passed to the view; cached data is passed only
                        // when isNetBeforeCache() returns false.
                        if (!isCache || !isNetBeforeCache()) {
                            LogUtils.debug("--------onRequestAndCache------------zone--2");

                            view.requestDataSuccess(myZoneHamePageDataEntity);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        // Only onFailed informs the view; onException just defers to the base
                        // class, so the view gets no failure callback for exceptions.
                        view.requestDataFailed(errorMsg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                    }
                });
    }

    /**
     * 更新本地贝壳数量
     *
     * @param golds
     */
    public void updateUserGoldCount(int golds, int diamond) {
        // Writes the new gold and diamond counts onto the object returned by
        // AccountInfoUtils.getCurrentUser; no save call follows, so the change is visible only
        // through that object.
        RespSyncMe.UserEntity user = null;
        user = AccountInfoUtils.getCurrentUser();
        user.gold = golds;
        user.diamond = diamond;
    }

    /**
     * * 更新媒体数据库中的文件--->可在相册中会显示
     *
     * @param pContext
     * @param strFilePath
     */
    public void updataMedia(Context pContext, String strFilePath) {
        // The path is wrapped as a file Uri, the form the media scanner broadcast takes.
        Uri data = Uri.fromFile(new File(strFilePath));
        pContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

    public void upLoadVideo(final BaseFragment fragment, final String filePath, final boolean
            isRefreshMediaStore, final boolean renameVideo) {
        // The dialog is created here but not shown; the first progress callback shows it.
        upLoadDialog = UpLoadVideoDialog.newInstance(fragment.getContext(),
                ResourceUtils.getString(R.string.zone_video_is_uploading));
        // The thumbnail path is uploaded together with the video.
        String videoImage = VideoUtils.getVideoThumbnail(filePath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(filePath);
        // The duration comes back as a string of milliseconds; Long.valueOf below needs it present
        // and numeric, or it throws NumberFormatException.
        String videoLength = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Converts to whole seconds, rounding down, with a floor of 1: 2500 ms gives 2, and 800 ms
        // gives 0, which is raised to 1.
        long timeLength = Long.valueOf(videoLength) / 1000;
        if (timeLength == 0) {
            timeLength = 1;
        }
        LogUtils.debug("---------upLoadVideo--------- = " + timeLength);

        HttpUtils.upLoadZoneVideo(videoImage, filePath, timeLength).subscribeUiHttpRequest(new
                RxCallbackSubscriber
                <RxProgressSubscriber.Progress<RespVideoUpLoadEntity>>() {
                    // Per-upload state: isVideoUpLoad marks the first callback, videoProgress
                    // keeps the last current value, and videoTotalProgress keeps the total seen on
                    // the first callback.
                    boolean isVideoUpLoad   = true;
                    long    videoProgress   = 0;
                    long    videoTotalProgress;

                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<RespVideoUpLoadEntity>
                                                  respCommonBaseEntityProgress) {
                        LogUtils.debug("---------upLoadVideo----------- total = " +
                                respCommonBaseEntityProgress.getTotal() + "----current---- = " +
                                respCommonBaseEntityProgress.getCurrent());
                        // The max progress is set only when the dialog is first shown, so later
                        // changes to the total are not applied.
                        if (!upLoadDialog.isShowing()) {
                            fragment.showDialog(upLoadDialog, DialogID.ZONE_VIDEO_UPLOADING);
                            upLoadDialog.setMaxProgress(respCommonBaseEntityProgress
                                    .getTotal());
                        }

                        // 首次回调时记录初始进度
                        if (isVideoUpLoad) {
                            isVideoUpLoad = false;
                            videoProgress = respCommonBaseEntityProgress
                                    .getCurrent();
                            videoTotalProgress = respCommonBaseEntityProgress
                                    .getTotal();
                        }
                        // The dialog shows the previous value, one callback behind. With currents
                        // 0, 400, 1000 and total 1000, it shows 0, 0, then 400. If current ever
                        // drops below the last value, the dialog jumps to the recorded total.
                        if (respCommonBaseEntityProgress.getCurrent() >= videoProgress) {
                            upLoadDialog.setCurrentProgress(videoProgress);
                            videoProgress = respCommonBaseEntityProgress.getCurrent();
                        } else {
                            upLoadDialog.setCurrentProgress(videoTotalProgress);
                        }

                        // Only a callback carrying data holds the server response; callbacks
                        // without data just move the progress bar.
                        if (respCommonBaseEntityProgress.getData() != null) {
                            upLoadDialog.dismiss();
                            RespVideoUpLoadEntity result = respCommonBaseEntityProgress
                                    .getData();
                            if (result.httpRequestSuccess()) {
                                view.videoUpLoadSuc(result);
                                // The media store is refreshed only inside the rename branch and
                                // uses the renamed path, so isRefreshMediaStore has no effect when
                                // renameVideo is false.
                                if (renameVideo) {
                                    String path = renameUpLoadVideoName(filePath, result.downUrl);
                                    if (isRefreshMediaStore) {
                                        updataMedia(fragment.getContext(), path);
                                    }
                                }
                            } else {
                                view.videoUpLoadFail(result.getDetail());
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // Both error paths report to the view and close the progress dialog.
                        view.videoUpLoadFail(ResourceUtils.getString(R.string.video_upload_fail));
                        upLoadDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        view.videoUpLoadFail(message);
                        upLoadDialog.dismiss();
                    }
                });
    }

    /**
     * 重命名本地视频，用下载地址md5重命名md5（downUrl）+.mp4
     *
     * @param videoUpLoadPath
     * @param netUrl
     */
    private String renameUpLoadVideoName(final String videoUpLoadPath,
                                          final String netUrl) {
        // Splits at the last '/': "/a/b/clip.mp4" gives directory "/a/b" and old name "clip.mp4".
        // A path with no '/' makes substring(0, -1) throw StringIndexOutOfBoundsException.
        final String path = videoUpLoadPath.substring(0, videoUpLoadPath.lastIndexOf("/"));
        final String oldName = videoUpLoadPath.substring(videoUpLoadPath.lastIndexOf("/") + 1,
                videoUpLoadPath.length());
        // The new name is the 32-character MD5 of the server download URL plus ".mp4", so the same
        // URL always maps to the same local name; the result is whatever FileUtil.renameFile
        // returns.
        final String newName = MD5Utils.getMD5Str32byte(netUrl) + ".mp4";
        return FileUtil.renameFile(path, oldName, newName);
    }

    /**
     * Loading dialog for compressVideo, dismissed by whichever subscriber callback runs.
     */
    private CustomDialog videoCompressCustomDialog;

    public void compressVideo(final BaseFragment fragment, final String videPath) {
        // The dialog is shown on the calling thread before compression starts.
        videoCompressCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment.getActivity()
                , ResourceUtils.getString(R.string.video_compressing));
        fragment.showDialog(videoCompressCustomDialog, DialogID.ZONE_VIDEO_COMPRESS);

        ObservableWrapper.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
				try {
					File file = new File(videPath);
					// A missing file ends the stream with an IOException, so onError shows the
					// failure toast and closes the dialog.
					if(!file.exists()){
						subscriber.onError(new IOException("file not found!"));
						return;
					}
                    String newPath;
                    // 超过10MB才压缩
                    if (file.length() > 10485760L) {
                        // The compressed copy is written to the public no-media video directory,
                        // and SiliCompressor returns its path.
                        newPath = SiliCompressor.with(fragment.getContext()).compressVideo(videPath,
                                FileDirManager
                                        .getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA));
                    } else {
                        newPath = videPath;
                    }
                    subscriber.onNext(newPath);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // The finally block runs on every path, including the early return for a
                    // missing file, so completion is signalled after both onNext and onError.
                    subscriber.onCompleted();
                }
            }
        }).compose(RxSchedulers.<String>io_main()).subscribe(new Subscriber
                <String>() {
            @Override
            public void onCompleted() {
                videoCompressCustomDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                YzToastUtils.show(ResourceUtils.getString(R.string.video_copress_fail));
                e.printStackTrace();
                videoCompressCustomDialog.dismiss();
            }

            @Override
            public void onNext(String videoPath) {
                videoCompressCustomDialog.dismiss();
                // Renaming is asked for only when compression produced a new path, so a file of 10
                // MB or less keeps its name; this path never refreshes the media store.
                upLoadVideo(fragment, videoPath, false, !videoPath
                        .equals(videPath));
            }
        });
    }





    /**
     * Unlike upLoadVideo, the dialog is shown at once, and each progress callback sets both max
     * and current. videoLength is passed unchanged to model.upLoadAudio.
     */
    public void upLoadAudio(final BaseFragment fragment, String filePath, int videoLength) {
        upLoadDialog = UpLoadVideoDialog.newInstance(fragment.getContext(),
                ResourceUtils.getString(R.string.audio_uploading));
        fragment.showDialog(upLoadDialog, DialogID.ZONE_AUDIO_UPLOADING);
        manage.add(model.upLoadAudio(filePath, videoLength).compose(RxSchedulers.<BaseBean>io_main
                ()).subscribeProgress(new RxProgressSubscriber<BaseBean>() {
            @Override
            public void onProgress(long current, long total) {
                upLoadDialog.setMaxProgress(total);
                upLoadDialog.setCurrentProgress(current);
            }

            @Override
            public void onSuccess(BaseBean result) {
                LogUtils.debug("----------upLoadAudio-----------");
                // On success the dialog closes, requestVideoAndAudio runs for the current user,
                // and the view receives true with the server message. On failure only a toast is
                // shown and the view is not called.
                if (result.httpRequestSuccess()) {
                    upLoadDialog.dismiss();
                    requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
                    view.audioUpLoadResult(true, result.getMsg());
                } else {
                    YzToastUtils.show(getContext().getResources().getString(R.string
                            .zone_up_load_audio_fail_tips));
                    upLoadDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                upLoadDialog.dismiss();
                YzToastUtils.showNetWorkError();
            }
        }));

    }

    public void deleteVoice(int voiceId) {
        // The id is sent as its decimal string, made by concatenation with an empty string.
        manage.add(model.zoneDeleteVoice("" + voiceId).subscribeUiHttpRequest
                (new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result.httpRequestSuccess()) {
                            // After a successful delete, requestVideoAndAudio runs for the current
                            // user before the success toast.
                            requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
                            YzToastUtils.show(getContext().getResources().getString(R.string
                                    .zone_delete_voice_succeed));
                        } else {
                            YzToastUtils.show(getContext().getResources().getString(R.string
                                    .zone_delete_voice_fail));
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                }));
    }

    /**
     * A camera shot is replaced by its compressed copy. fromCamera returns null when the file is
     * missing, and that null is then uploaded; when compression throws, the original is uploaded.
     */
    public void upLoadPhoto(String path, boolean isCamera, final Fragment fragment) {
        // For a camera shot the compressed copy replaces the path, and fromCamera deletes the
        // original once compression returns.
        mFilePath = path;
        if (isCamera) {
            mFilePath = fromCamera(new File(path));
        }

        // The loading dialog is built and then shown explicitly before the request starts.
        mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment
                        .getActivity(),
                fragment.getResources().getString(R.string.loading_pic));
        mCustomDialog.show();

        // Wrapped in a one-element array, so each call sends exactly one file.
        HttpUtils.zoneUploadImag(new String[]{mFilePath}).subscribeUiHttpRequest(new
                RxCallbackSubscriber<RxProgressSubscriber.Progress<ZoneUpLoadPicEntity>>() {
                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<ZoneUpLoadPicEntity>
                                                  respCommonBaseEntityProgress) {
                        // Callbacks with null data are pure progress and are ignored. A response
                        // that arrives without usable data closes the dialog and reports failure
                        // with a null message.
                        if (respCommonBaseEntityProgress.getData() != null &&
                                respCommonBaseEntityProgress.getData().httpRequestHasData()) {
                            view.upLoadPhotoSuc(respCommonBaseEntityProgress.getData().getPath());
                            mCustomDialog.dismiss();
                        } else if (respCommonBaseEntityProgress.getData() != null) {
                            mCustomDialog.dismiss();
                            view.upLoadPhotoFail(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        view.upLoadPhotoFail(message);
                        mCustomDialog.dismiss();
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        mCustomDialog.dismiss();
                        view.upLoadPhotoFail(null);
                    }
                });
    }

    /**
     * 从相册里面取图片
     *
     * @param data
     */
    public String getPathFromPhotoAlbum(Intent data, Fragment fragment) {
        //照片的原始资源地址
        Uri uri = data.getData();
        //使用ContentProvider通过URI获取原始图片
        String path = ImageUtil.getImagePathFromSystemPhotoUri(fragment.getContext(), uri);
        // If compression throws FileNotFoundException, the uncompressed album path is returned
        // instead.
        try {
            String tempPath = FileDirManager
                    .getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
            // The compressed copy goes to the public temporary picture directory at
            // COMPRESS_QUALITY.
            path = ImageUtil.compressPicture(new File(path), tempPath,
                    COMPRESS_QUALITY);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        return path;
    }

    /**
     * 压缩--->相机
     */
    private String fromCamera(final File file) {
        String newPath = null;
        if (!file.exists()) {
            return null;
        } else {
            try {
                String tempPath = FileDirManager
                        .getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
                // The original camera file is deleted only after compression returns; on any
                // exception the original path is kept and the file stays.
                newPath = ImageUtil.compressPicture(file, tempPath,
                        COMPRESS_QUALITY);

                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                newPath = file.getPath();
            }
        }
        return newPath;
    }

    public void addPhoto(final Fragment fragment) {
        View.OnClickListener topContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                // Request code 16 is used for the camera and 17 for the album pick, so the
                // fragment's result handler must tell them apart by these codes. The camera is
                // given the screen width.
                TakePhotoActivity.startForResult(fragment, 16,
                        false, ScreenUtils.getScreenWidth(fragment.getContext()));
            }
        };
        View.OnClickListener bottomContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                Intent getImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore
                        .Images.Media.EXTERNAL_CONTENT_URI);
                getImage.setType("image/*");
                fragment.startActivityForResult(getImage, 17);
            }
        };
        // Stored in mCustomDialog so that both listeners can dismiss it; unlike operatePhoto, no
        // explicit show() follows here.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(fragment
                .getActivity(), fragment.getString(R.string
                .up_load_photo), fragment.getString(R.string.take_photo), fragment.getString(R
                .string.choose_photo), topContentListener,
                bottomContentListener);
    }

    public void operatePhoto(final int position, final String url, final Fragment fragment) {
        View.OnClickListener setHeaderListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                // The field is reassigned to the loading dialog, so the onComplete below dismisses
                // this loading dialog and not the choice dialog.
                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment
                                .getActivity(),
                        fragment.getString(R.string.setting_header_photo));
                mCustomDialog.show();
                // The server prefix is removed and POST_ADDRESS is appended: ALI_SERVER_ADDRESS +
                // "p/1.jpg" becomes "p/1.jpg_mini".
                String tmpUrl = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "");
                String strPostUrl = tmpUrl + POST_ADDRESS;
                HttpUtils.zoneSettingHeader(strPostUrl).subscribeUiHttpRequest(new
                        RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result.httpRequestSuccess()) {
                                    view.setHeaderSuc(position);
                                } else {
                                    // A server-side failure only shows the detail toast, and the
                                    // view is not told; onComplete still closes the dialog.
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onException(Throwable e) {
                                super.onException(e);
                                // The view hears of failure only here, when an exception occurs.
                                view.setHeaderFail();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (null != mCustomDialog) {
                                    mCustomDialog.dismiss();
                                }
                            }
                        });
            }
        };
        View.OnClickListener deletePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment
                                .getActivity(),
                        "正在删除图片...");
                mCustomDialog.show();
                // Deletion sends the stripped path without the POST_ADDRESS suffix.
                String tmpUrl = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "");
                HttpUtils.zoneDeletePhoto(tmpUrl).subscribeUiHttpRequest(new
                        RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result.httpRequestSuccess()) {
                                    view.deleteSuc(position);
                                } else {
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onException(Throwable e) {
                                super.onException(e);
                                view.deleteFail();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (null != mCustomDialog) {
                                    mCustomDialog.dismiss();
                                }
                            }
                        });
            }
        };

        // The choice dialog is stored and then shown, and both listeners dismiss it before
        // starting their own request.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(fragment
                        .getActivity(),
                fragment.getString(R.string.operate_photo),
                fragment.getString(R.string.setting_header), fragment
                        .getString(R.string.delete_photo),
                setHeaderListener, deletePhotoListener);
        mCustomDialog.show();
    }

    public void confirmClick(final String zoneName, final String logo) {
        // Nothing happens unless both values are non-empty. Only logo is sent to the server;
        // zoneName is just passed back to the view on success.
        if (!StringUtils.isEmpty(zoneName) && !StringUtils.isEmpty(logo)) {
            HttpUtils.changeZoneTitles(logo).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    if (result.httpRequestSuccess()) {
                        view.changZoneTitlesSuc(logo,zoneName);
                    } else {
                        YzToastUtils.show(result.getDetail());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    super.onFailed(code, message);
                    YzToastUtils.show(YzApplication.context.getString(R.string.change_zone_title_fail));
                }
                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    YzToastUtils.showNetWorkError();
                }

            });
        }
    }
}
