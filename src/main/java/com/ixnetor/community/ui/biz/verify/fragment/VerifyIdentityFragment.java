/*
 * Collects identity documents for verification: a document type from a spinner, a document number,
 * three required document photos and an optional cropped head photo. Photos come from the camera
 * or the gallery through request codes, and onActivityResult stores their local paths in
 * photoFilePaths. Whether those slots and the number are filled decides whether the confirm button
 * is enabled, through isShowConfirm. A head photo takes an extra step through CropActivity before
 * its path is kept. Submitting takes two calls: checkIdentityType first, then its result callback
 * builds the final path array and calls identifySubmit, whose result closes the loading dialog and
 * opens the success fragment on acceptance.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.VerifyIdentityBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.VerifySuccessFragment;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;
import com.ixnetor.community.ui.biz.verify.model.VerifyIdentityModel;
import com.ixnetor.community.ui.biz.verify.presenter.VerifyIdentityPresenter;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.CheckImageSIze;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证
 */
public class VerifyIdentityFragment extends YzBaseFragment<VerifyIdentityBinding, VerifyIdentityModel, VerifyIdentityPresenter> implements TextWatcher, View.OnClickListener, VerifyIdentityContract.View {

    /**
     * Photo paths by slot: 0 from img_photo_up, 1 from img_photo_down, 2 from img_photo, 3 the
     * cropped head. Slots 0 to 2 are required and slot 3 is optional. Entries start null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String[] photoFilePaths = new String[4];
    /**
     * Array sent to identifySubmit, rebuilt from photoFilePaths on each checkIdentityTypeResult.
     */
    private String[] photoFilePathsUltimately;
    private YzImageView img_photo;
    private YzImageView img_photo_up;
    private YzImageView img_photo_down;
    private CenterEditText edt_certificate_number;
    private YzTextView btn_confirm;
    private List<String> dataList;
    private ArrayAdapter<String> mAdapter;
    private Spinner mSpinner;
    private YzImageView iv_head;
    /**
     * Uri of the head image picked or shot, handed to CropActivity.
     */
    private Uri mImageUri;
    /**
     * Set true once a cropped head passes the size check; it decides whether slot 3 is sent and
     * how the final array is laid out.
     */
    private boolean isuploadhead = false;
    private RespSyncMe.UserEntity me;
    /**
     * Selected spinner position, sent to the presenter as the document type string ("0", "1" or
     * "2").
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.verify_identity;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        mSpinner = binding.spCertificateType;
        // Spinner order matters: positions 0, 1 and 2 map to the length limits in resetData and to
        // the type value sent to the presenter.
        dataList = new ArrayList<String>();
        dataList.add(getContext().getString(R.string.verify_identity_card));
        dataList.add(getContext().getString(R.string.verify_identity_hk_mac_tw_card));
        dataList.add(getContext().getString(R.string.verify_identity_passport));
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, dataList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type clears the number and the three document photos through
                // resetData.
                type = position;
                resetData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        img_photo = binding.imgPhoto;
        img_photo_up = binding.imgPhotoUp;
        img_photo_down = binding.imgPhotoDown;
        img_photo.setOnClickListener(this);
        img_photo_up.setOnClickListener(this);
        img_photo_down.setOnClickListener(this);

        iv_head = binding.ivHead;
        // Shows the current avatar in the head slot until a new cropped head replaces it.
        me = AccountInfoUtils.getCurrentUser();
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), iv_head);
        binding.lyHead.setOnClickListener(this);

        binding.btnConfirm.setOnClickListener(this);
        binding.tvSeeExample.setOnClickListener(this);

        edt_certificate_number = binding.edtCertificateNumber;
        // Each edit of the number re-evaluates whether confirm can be enabled.
        edt_certificate_number.addTextChangedListener(this);
        btn_confirm = binding.btnConfirm;
    }

    //重置数据
    private void resetData(int position) {
        // The text is cleared before the filter changes, so a number longer than the new limit
        // never remains.
        edt_certificate_number.setText("");
        img_photo.setImageResource(R.mipmap.icon_verify_add_card_photo);
        img_photo_up.setImageResource(R.mipmap.icon_verify_add_card_photo);
        img_photo_down.setImageResource(R.mipmap.icon_verify_add_card_photo);
        // Maximum length per type: 18 characters for position 0 and 10 for positions 1 and 2.
        switch (position) {
            case 0:
                edt_certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
            case 1:
                edt_certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 2:
                edt_certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
        }
        // Only the three document slots are cleared; the head path in slot 3 and isuploadhead are
        // kept across type changes. The call below then disables confirm.
        photoFilePaths[0] = "";
        photoFilePaths[1] = "";
        photoFilePaths[2] = "";
        isShowConfirm();
    }

    //提交验证
    @Override
    public void identifySubmitResult(int code) {
        cancelDialog(DialogID.VERIFY_INDENTITY);
        // Codes 1 and -62 both open the success screen and close this one; any other code leaves
        // the form as it is.
        if (code == 1 || code == -62) {
            startFragment(VerifySuccessFragment.class);
            finish();
        }
    }

    @Override
    public void checkIdentityTypeResult(int code) {
        // Only code 100 closes the loading dialog here. For any code the submission below still
        // goes ahead, and identifySubmitResult closes the dialog afterwards.
        if (100 == code) {
            cancelDialog(DialogID.VERIFY_INDENTITY);
        }
        // Example: paths [A, B, C, H] with a head become [H, A, B, C]. Without a head only [A, B,
        // C] are copied, and slot 3 is left out.
        if (isuploadhead) {
            photoFilePathsUltimately = new String[4];
            System.arraycopy(photoFilePaths, 3, photoFilePathsUltimately, 0, 1);
            System.arraycopy(photoFilePaths, 0, photoFilePathsUltimately, 1, 3);
        } else {
            photoFilePathsUltimately = new String[3];
            System.arraycopy(photoFilePaths, 0, photoFilePathsUltimately, 0, 3);
        }
        presenter.identifySubmit(type + "", binding.edtCertificateNumber.getText().toString().trim(), photoFilePathsUltimately, isuploadhead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Repeats the checks of checkInformation, with a toast naming the part that is
                // missing.
                if (TextUtils.isEmpty(binding.edtCertificateNumber.getText().toString().trim())) {
                    YzToastUtils.show(getContext().getString(R.string.verify_identity_can_not_be_null));
                } else if (TextUtils.isEmpty(photoFilePaths[0]) || TextUtils.isEmpty(photoFilePaths[1]) || TextUtils.isEmpty(photoFilePaths[2])) {
                    YzToastUtils.show(getContext().getString(R.string.verify_identity_photo_incomplete));
                } else {
                    // The loading dialog stays open across both presenter calls until a result
                    // callback cancels it.
                    showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), "提交中..."), DialogID.VERIFY_INDENTITY);
                    presenter.checkIdentityType(type + "", binding.edtCertificateNumber.getText().toString().trim());
                }
                break;
            case R.id.img_photo:
                getIdCardPhoto(binding.imgPhoto);
                break;
            case R.id.img_photo_up:
                getIdCardPhoto(binding.imgPhotoUp);
                break;
            case R.id.img_photo_down:
                getIdCardPhoto(binding.imgPhotoDown);
                break;
            case R.id.ly_head:
                getIdCardPhoto(binding.lyHead);
                break;
            case R.id.tv_see_example:
                showDialog(CustomDialogUtils.showVerifyExampleDialog(activity), DialogID.VERIFY_EXAMPLE);
                break;

        }
    }

    private void getIdCardPhoto(View view) {
        // Camera request codes are 18 for img_photo, 16 for img_photo_up, 17 for img_photo_down
        // and 22 for the head. onActivityResult maps them back to slots 2, 0 and 1, and to
        // cropping for the head.
        View.OnClickListener takePhotoListener = v -> {
            cancelDialog(DialogID.SELECT_PICTURE_DIALOG);
            // 打开相机
            Integer requestCode = null;
            switch (view.getId()) {
                case R.id.img_photo:
                    requestCode = 18;
                    break;
                case R.id.img_photo_up:
                    requestCode = 16;
                    break;
                case R.id.img_photo_down:
                    requestCode = 17;
                    break;
                case R.id.ly_head:
                    requestCode = 22;
                    break;
            }
            // Any other view leaves requestCode null, so no camera is opened.
            if (requestCode != null) {
                TakePhotoActivity.startForResult(this, requestCode, false, ScreenUtils.getScreenWidth(activity));
            }

        };
        // Gallery request codes are 19 for up, 20 for down, 21 for img_photo and 23 for the head,
        // matching the slots in onActivityResult.
        View.OnClickListener albumListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(DialogID.SELECT_PICTURE_DIALOG);
                // 打开相册
                Intent getPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getPhoto.setType("image/*");
                if (view.getId() == binding.imgPhotoUp.getId()) {
                    startActivityForResult(getPhoto, 19);
                } else if (view.getId() == binding.imgPhotoDown.getId()) {
                    startActivityForResult(getPhoto, 20);
                } else if (view.getId() == binding.imgPhoto.getId()) {
                    startActivityForResult(getPhoto, 21);
                } else if (view.getId() == binding.lyHead.getId()) {
                    startActivityForResult(getPhoto, 23);
                }
            }
        };

        // Each listener closes this chooser dialog before launching, and uses the captured view to
        // pick the request code.
        showDialog(CustomDialogUtils.showSelectPhotoDialog(activity, activity.getString(R.string.photo_graph),
                activity.getString(R.string.select_picture), takePhotoListener, albumListener), DialogID.SELECT_PICTURE_DIALOG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A crop result with code 257 is handled here and returns, so it
        // never reaches the switch below.
        if (-1 == resultCode) {
            if (requestCode == 257) {
                if (data != null) {
                    String imagePath = data.getStringExtra("crop_image_path");
                    // A crop image that fails the size check leaves the previous head path and
                    // flag unchanged.
                    if (CheckImageSIze.isPicSizeOk(imagePath)) {
                        photoFilePaths[3] = imagePath;
                        isuploadhead = true;
                        showPhotoToImageView(binding.ivHead, imagePath);
                    } else {
                        YzToastUtils.show(ResourceUtils.getString(R.string.pic_is_invalid));
                    }
                }
                return;
            }
        }
        // -1 means a gallery pick and 100 a camera shot; any other result code, including a
        // cancelled crop, changes nothing.
        switch (resultCode) {
            case -1://打开相册成功后返回码
                // The path is resolved once for all gallery request codes. For a head pick it is
                // reused as a Uri for cropping.
                String photoFilePath = presenter.fromPhotoAlbum(data, getContext());
                switch (requestCode) {
                    case 19:
                        photoFilePaths[0] = photoFilePath;
                        showPhotoToImageView(binding.imgPhotoUp, photoFilePath);
                        break;
                    case 20:
                        photoFilePaths[1] = photoFilePath;
                        showPhotoToImageView(binding.imgPhotoDown, photoFilePath);
                        break;
                    case 21:
                        photoFilePaths[2] = photoFilePath;
                        showPhotoToImageView(binding.imgPhoto, photoFilePath);
                        break;
                    case 23:
                        mImageUri = Uri.parse(photoFilePath);
                        fromPhotoAlbumOrCamera(mImageUri);
                        // The head is not stored yet. The flag reflects any earlier cropped head
                        // until the crop result for request 257 fills slot 3.
                        isuploadhead = !TextUtils.isEmpty(photoFilePaths[3]);
                        break;
                }
                break;
            case 100://打开相机拍照成功后返回码
                // The camera activity returns its file path in the RESULT extra, and the value
                // from presenter.fromCamera replaces it before use.
                String photoFilePath1 = data.getStringExtra("RESULT");
                photoFilePath1 = presenter.fromCamera(new File(photoFilePath1));
                switch (requestCode) {
                    case 16:
                        photoFilePaths[0] = photoFilePath1;
                        showPhotoToImageView(binding.imgPhotoUp, photoFilePath1);
                        break;
                    case 17:
                        photoFilePaths[1] = photoFilePath1;
                        showPhotoToImageView(binding.imgPhotoDown, photoFilePath1);
                        break;
                    case 18:
                        photoFilePaths[2] = photoFilePath1;
                        showPhotoToImageView(binding.imgPhoto, photoFilePath1);
                        break;
                    case 22:
                        mImageUri = Uri.parse(photoFilePath1);
                        fromPhotoAlbumOrCamera(mImageUri);
                        isuploadhead = !TextUtils.isEmpty(photoFilePaths[3]);
                        break;
                }
                break;
        }
    }


    /**
     * 显示选中的照片
     */
    private void showPhotoToImageView(YzImageView yziv_show_photo, String photoPath) {
        //获取ImageView高、宽
        int height = yziv_show_photo.getMeasuredHeight();
        // The view's measured size is passed as the target size of the loaded image.
        int width = yziv_show_photo.getMeasuredWidth();

        //显示选中的照片
        ImageLoaderHelper.getInstance().showFixImage("file://" + photoPath, yziv_show_photo, width, height, -1);
        LogUtils.debug("ImageWidth", "height: " + height + "   width: " + width);

        //标记照片的显示
        yziv_show_photo.setTag("hasSelectedPhoto");

        // A new photo may complete the required set, so the confirm state is checked again.
        isShowConfirm();
    }


    /**
     * Callers pass mImageUri, so the parameter only guards against null. The crop result comes
     * back as request 257.
     */
    private void fromPhotoAlbumOrCamera(Uri data) {
        if (data != null) {
            //跳转裁剪头像
            CropActivity.goToCropAct(mImageUri, this, 257);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every change in the number field.
        isShowConfirm();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void isShowConfirm() {
        if (checkInformation()) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    /**
     * True only when the trimmed number and slots 0 to 2 are all non-empty; the head photo is
     * optional.
     */
    private boolean checkInformation() {
        if (TextUtils.isEmpty(edt_certificate_number.getText().toString().trim())
                || TextUtils.isEmpty(photoFilePaths[0]) || TextUtils.isEmpty(photoFilePaths[1]) || TextUtils.isEmpty(photoFilePaths[2])) {
            return false;
        } else {
            return true;
        }
    }
}
