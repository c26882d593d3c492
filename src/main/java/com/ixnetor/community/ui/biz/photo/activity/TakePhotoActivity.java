/*
 * Captures a photo with the system camera and returns a file path to the calling fragment.
 * startForResult passes the crop flag and minimum width as extras. initView reads them and starts
 * the camera unless the activity is being recreated. onActivityResult then continues the flow:
 * request 3 either sends the capture to CropActivity or shrinks and re-saves it, and request 257
 * takes the cropped path. The capture Uri is the state these steps share, and it survives
 * recreation through onSaveInstanceState.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

public class TakePhotoActivity extends BaseActivity {

    private String picFilePathCrop;
    /**
     * Points at the file the camera writes into; set in startTakePhoto, restored after recreation,
     * and read in the request-3 branch.
     */
    private Uri photoUri;
    boolean cropToSquare;
    int minWidth;

    /**
     * The extra keys must match those read in initView; minWidth must be above 0, or the request-3
     * branch throws after the capture.
     */
    public static void startForResult(Fragment fragment, int requestCode, boolean cropToSquare, int minWidth) {
        Intent intent = new Intent(fragment.getContext(), TakePhotoActivity.class);
        intent.putExtra("crop_to_square", cropToSquare);
        intent.putExtra("min_width", minWidth);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Intent intent = getIntent();
        cropToSquare = intent.getBooleanExtra("crop_to_square", false);
        minWidth = intent.getIntExtra("min_width", 0);
        // On recreation the camera was already launched, so only the capture Uri is restored and
        // the photo arrives through onActivityResult.
        if (savedInstance != null) {
            photoUri = savedInstance.getParcelable("photo_uri");
            return;
        }
        startTakePhoto();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed; without saving photoUri the
        // request-3 branch would find it null.
        outState.putParcelable("photo_uri", photoUri);
    }

    void startTakePhoto() {
        LogUtils.i("开始拍照");
        if (SystemTool.isCanUseSdCard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name comes from the current time in milliseconds, so each capture gets its
            // own file in the user's photo directory.
            String picFilePath = StorageUtils.getUserFile(AccountInfoUtils.getCurrentUid(), StorageUtils
                    .DirType.DIR_TYPE_PHOTO, String.valueOf(System.currentTimeMillis()) + ".jpg").getAbsolutePath();
            photoUri = Uri.fromFile(new File(picFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            LogUtils.i("photoUri:" + photoUri);
            startActivityForResult(intent, 3);
        } else {

            YzToastUtils.show("存储设备不可用");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled step, camera or crop, finishes without calling returnResult.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                // 拍照
                case 3:
                    if (photoUri == null) {
                        YzToastUtils.show("照片获取出错，请选用其他方式");
                        return;
                    }
                    picFilePathCrop = StorageUtils.getUserFile(AccountInfoUtils.getCurrentUid(),
                            StorageUtils.DirType.DIR_TYPE_PHOTO,
                            String.valueOf(System.currentTimeMillis()) + "_crop" + ".jpg").getAbsolutePath();

                    dialog = CustomDialogUtils.showCommonLoadingDialog(context, "生成图片");
                    dialog.show();
                    // The intent default for min_width is 0, so a caller that never set it ends
                    // here with an exception after the loading dialog is shown.
                    if (minWidth == 0) {
                        throw new IllegalArgumentException("minWidth must bigger than 0");
                    }
                    if (cropToSquare) {//裁剪成正方形
                        //去掉 file://
                        photoUri = Uri.parse(photoUri.getPath().replace("file://", ""));
                        CropActivity.goToCropAct(photoUri, context, 257);
                    } else {
                        // Caps the decode size: a minWidth of 1080 becomes 800, so the bitmap is
                        // decoded against an 800 by 800 bound.
                        if (minWidth > 800) {
                            minWidth = 800;
                        }
                        Bitmap bitmap = ImageUtil.decodeBitmapFromFile(photoUri.getPath(), minWidth, minWidth);
                        String name = "user_" + System.currentTimeMillis() + ".jpg";
                        String path = StorageUtils.getUserDir(AccountInfoUtils.getCurrentUid(), StorageUtils.DirType.DIR_TYPE_PHOTO).getAbsolutePath();
                        boolean isSuccess = ImageUtil.saveBitmap2file(Bitmap.CompressFormat.JPEG, bitmap, name, path, 100);
                        // The raw capture is deleted whether or not the save succeeded; only the
                        // re-saved copy is kept.
                        FileUtil.deleteFileIfExists(photoUri.getPath());
                        if(isSuccess) {
                            returnResult(path+"/"+name);
                        }else{
                            YzToastUtils.show("拍照发生错误");
                            finish();
                        }
                    }
                    // Returning skips the finish() below, which keeps the activity alive while
                    // CropActivity runs; the other branch already finishes through returnResult or
                    // the error path.
                    return;

                // 裁剪结果返回
                case 257:
                    picFilePathCrop = data.getStringExtra("crop_image_path");
                    returnResult(picFilePathCrop);
                    break;

            }
            finish();
        }
    }

    /**
     * 返回拍照结果
     */
    private void returnResult(String picPath) {
        Intent intent = new Intent();
        intent.putExtra("RESULT", picPath);
        // Callers get result code 100 rather than RESULT_OK, with the path under the "RESULT"
        // extra.
        setResult(100, intent);
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }
}
