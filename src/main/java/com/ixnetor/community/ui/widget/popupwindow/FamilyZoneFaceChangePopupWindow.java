/*
 * Bottom menu for changing the family picture, with camera, album and cancel buttons from
 * popup_family_face_change. Both pickers are started through the fragment, so that fragment's
 * onActivityResult receives them under REQUEST_CAMERA or REQUEST_ALBUM. The caller reads the
 * camera photo from the uri it passed in. Every button, cancel included, closes the menu after its
 * action.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnetor.community.R;

/**
 * 更换家族头像: bottom menu of the family leader. 拍照 starts the camera writing to the given uri
 * (request 16), 相册 picks an image (request 17); the fragment gets both results.
 */
public class FamilyZoneFaceChangePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Callers compare these request codes in the fragment's onActivityResult.
     */
    public static final int REQUEST_CAMERA = 16;
    public static final int REQUEST_ALBUM = 17;

    private Fragment fragment;
    private Uri imageUri;

    public FamilyZoneFaceChangePopupWindow(Context context, Fragment fragment, Uri imageUri) {
        super(context);
        this.fragment = fragment;
        this.imageUri = imageUri;
        // It is inflated with no parent; the popup window supplies its size through the setWidth
        // and setHeight calls below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_family_face_change, null);
        contentView.findViewById(R.id.ytv_take_photo).setOnClickListener(this);
        contentView.findViewById(R.id.ytv_choose_album).setOnClickListener(this);
        contentView.findViewById(R.id.ytv_cancel).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }

    /**
     * Shows the menu at the bottom of the fragment's window.
     */
    public void showPopupWindow() {
        // getActivity is null once the fragment is detached; then nothing is shown. The isShowing
        // check stops a second show on top of the first.
        Activity activity = fragment.getActivity();
        if (activity == null || isShowing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ytv_take_photo:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the photo to imageUri instead of
                // returning it in the result.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                fragment.startActivityForResult(camera, REQUEST_CAMERA);
                break;
            case R.id.ytv_choose_album:
                Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                album.setType("image/*");
                fragment.startActivityForResult(album, REQUEST_ALBUM);
                break;
        }
        // Runs for every button, so cancel does nothing but close the menu.
        dismiss();
    }
}
