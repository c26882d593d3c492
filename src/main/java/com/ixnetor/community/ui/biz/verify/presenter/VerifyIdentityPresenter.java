/*
 * Drives the identity-verification form: checkIdentityType asks the server about the ID number and
 * passes its result code to the view, identifySubmit uploads the number with photo paths and
 * reports a result code, and two helpers turn an album pick or a camera shot into a compressed
 * file in the temp picture dir. Each request subscription is added to manage, and each outcome,
 * network errors included, ends in a view callback so the screen can leave its waiting state.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import android.content.Context;
import android.content.Intent;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class VerifyIdentityPresenter extends VerifyIdentityContract.Presenter {

    /** 证件照压缩质量 */
    private static final int COMPRESS_QUALITY = 50;

    /**
     * A refused number or a failed request toasts and closes the view's "提交中" dialog, so the
     * form stays open for another try.
     */
    public void checkIdentityType(String type, String idnumber) {
        // Only result.code is passed on after a reply; the view decides what each code means.
        manage.add(model.checkIdentityType(type, idnumber).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.checkIdentityTypeResult(result.code);
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
                view.cancelDialog(DialogID.VERIFY_INDENTITY);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
                view.cancelDialog(DialogID.VERIFY_INDENTITY);
            }
        }));
    }

    public void identifySubmit(String type, String idnumber, String[] photoFilePaths, boolean isuploadhead) {
        // subscribeProgress is used because photos are uploaded; onProgress is empty, so no upload
        // progress is shown.
        manage.add(model.identifySubmit(type, idnumber, photoFilePaths, isuploadhead).subscribeProgress(new RxProgressSubscriber<BaseBean>() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(BaseBean result) {
                // Codes 1 and -62 both toast the success text; every other code shows the bean's
                // own detail toast, and the view gets the raw code in either case.
                if (result.code == 1 || result.code == -62) {
                    YzToastUtils.show(R.string.verify_identity_submit_succeed);
                } else {
                    result.toastDetail();
                }
                view.identifySubmitResult(result.code);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs the base subscriber's handling first; the view then receives
                // -1 for a network failure.
                super.onError(e);
                YzToastUtils.showNetWorkError();
                view.identifySubmitResult(-1);
            }
        }));
    }

    /**
     * 相册选图: the picked picture's file path, compressed into the temp picture dir. When it
     * cannot be compressed the original path is kept.
     */
    public String fromPhotoAlbum(Intent data, Context context) {
        if (data == null || data.getData() == null) {
            return null;
        }
        String path = ImageUtil.getImagePathFromSystemPhotoUri(context, data.getData());
        if (path == null) {
            return null;
        }
        try {
            // If compression throws, path still holds the resolved album path, and that
            // uncompressed path is returned.
            path = ImageUtil.compressPicture(new File(path), FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP), COMPRESS_QUALITY);
        } catch (FileNotFoundException e) {
            LogUtils.e("compress album picture failed: " + path, e);
        }
        return path;
    }

    /**
     * 相机拍照: the compressed copy's path; the original shot is deleted once it is compressed.
     * Null when the shot is missing or cannot be compressed.
     */
    public String fromCamera(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            String newPath = ImageUtil.compressPicture(file, FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP), COMPRESS_QUALITY);
            // The camera original is deleted only after compressPicture has returned; on failure
            // the original stays on disk but null is returned.
            file.delete();
            return newPath;
        } catch (FileNotFoundException e) {
            LogUtils.e("compress camera picture failed: " + file, e);
            return null;
        }
    }
}
