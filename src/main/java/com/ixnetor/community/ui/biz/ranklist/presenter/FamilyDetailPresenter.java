/*
 * Loads one family's detail into the view and uploads a new logo picture for that family.
 * getDataFromNet sends a single request whose callback either hands the entity to view.setData or
 * shows the response's detail text in a toast. upLoadPhoto shows a loading dialog, starts the
 * upload, then closes the dialog and reports to the view from whichever callback ends the request.
 * The local picture file is deleted only after a successful upload. The presenter keeps no fields,
 * and the view and model it uses come from FamilyDetailContract.Presenter.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import android.support.v4.app.FragmentActivity;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

public class FamilyDetailPresenter extends FamilyDetailContract.Presenter {

    /**
     * The same handler runs for cached and fresh results alike, since it ignores isCache, so a
     * cached entity can be shown first and then replaced by setData with the fresh one.
     */
    public void getDataFromNet(String familyID, String week) {
        RxNetCacheCallbackSubscriber<FamilyDetailEntity> callBack = new RxNetCacheCallbackSubscriber<FamilyDetailEntity>() {

            @Override
            public void onRequestAndCache(boolean isCache, FamilyDetailEntity result) {
                if (result.httpRequestSuccess()) {
                    view.setData(result);
                } else {
                    // A response that arrives but is not marked successful is reported through its
                    // own detail text rather than through toastDetail.
                    YzToastUtils.show(result.getDetail());

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // onFailed goes through the shared toastDetail helper, while onComplete and
                // onException do nothing, so neither an exception nor completion touches the view.
                toastDetail(code, msg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onException(Throwable e) {

            }
        };
        ((FamilyDetailContract.Model) model).getFamilyDetail(familyID, week, true).subscribeUiHttpRequest(callBack);
    }

    /**
     * The loading dialog is shown before the request starts. Failure and exception dismiss it and
     * report upLoadPhotoFail. On success it is dismissed once the response data is present, and an
     * unsuccessful response also reports upLoadPhotoFail.
     */
    public void upLoadPhoto(String filePath, FragmentActivity activity, int familyid, String week) {
        // The dialog is created and shown before the request is built, so every path below has to
        // dismiss it.
        final CustomDialog dialog = CustomDialogUtils.showCommonLoadingDialog(activity,
                ResourceUtils.getString(R.string.upLoadHeaderPic));
        dialog.show();
        HttpUtils.requestEditUploadPhoto_family_zone_logo(new String[] { filePath }, familyid, week)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<BaseBean> result) {
                        // A Progress whose data is still null matches neither branch, so the
                        // dialog stays open and the view hears nothing until the update that
                        // carries the response arrives.
                        if (result.getData() != null && result.getData().httpRequestSuccess()) {
                            view.upLoadPhotoSuccess(result.getData());
                            if (dialog != null)
                                dialog.dismiss();
                            // This runs after the view has been told of success, and it is the
                            // only place the picture file is removed, so a failed upload leaves it
                            // on disk.
                            deleteTempFile(filePath);
                        } else if (result.getData() != null) {
                            if (dialog != null)
                                dialog.dismiss();
                            view.upLoadPhotoFail();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The superclass handler runs first, then the dialog is closed and the
                        // view is told; onException below follows the same order.
                        super.onFailed(code, msg);
                        if (dialog != null)
                            dialog.dismiss();
                        view.upLoadPhotoFail();
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        if (dialog != null)
                            dialog.dismiss();
                        view.upLoadPhotoFail();
                    }
                });
    }

    /**
     * The exists check skips paths that are already gone, and the boolean from delete is not
     * checked, so a failed delete passes silently.
     */
    private void deleteTempFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
