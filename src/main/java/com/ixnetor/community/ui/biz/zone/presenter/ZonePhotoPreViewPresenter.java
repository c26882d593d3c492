/*
 * Offers two actions on a zone photo through a dialog: make it the profile picture, or delete it.
 * Each listener dismisses the action dialog, replaces it with a loading dialog in the shared
 * mCustomDialog field, and sends the request; ResultSubscriber dismisses whatever mCustomDialog
 * holds when the request completes. The photo's URL becomes a server-relative path by removing
 * HttpUrls.ALI_SERVER_ADDRESS.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ZonePhotoPreViewPresenter extends ZonePhotoPreViewContract.Presenter {

    /**
     * 设为头像时相对路径后加的后缀，与我的空间相同
     */
    private static final String POST_ADDRESS = "_mini";
    /**
     * Holds the list reference the view passes in, not a copy, so changes the caller makes to that
     * list are visible here. Its size is used to check delete positions.
     */
    private List<String> mUrlList = new ArrayList<>();
    /**
     * One field serves both the action dialog and the loading dialog that replaces it, so
     * whichever was shown last is the one that gets dismissed.
     */
    private CustomDialog mCustomDialog;

    @Override
    public void setmUrlList(List<String> urlList) {
        // The previous list is dropped rather than merged.
        mUrlList = urlList;
    }

    @Override
    public void operatePicture(FragmentActivity activity, final String url, final int position) {
        View.OnClickListener setHeaderListener = v -> {
            // The action dialog must be dismissed before the field is overwritten; afterwards
            // there is no reference left to close it.
            mCustomDialog.dismiss();
            mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(activity, activity.getString(R.string.setting_header_photo));
            mCustomDialog.show();
            // For example, a URL made of the server address followed by "a/b.jpg" is sent as
            // "a/b.jpg_mini".
            String strPostUrl = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "") + POST_ADDRESS;
            manage.add(model.settingHeader(strPostUrl).subscribeUiHttpRequest(new ResultSubscriber() {
                @Override
                public void onSuccess(BaseBean result) {
                    if (result.httpRequestSuccess()) {
                        view.setHeaderSuc(position);
                    } else {
                        result.toastDetail();
                    }
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    view.setHeaderFail();
                }
            }));
        };
        View.OnClickListener deleteListener = v -> {
            mCustomDialog.dismiss();
            mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(activity, "正在删除图片...");
            mCustomDialog.show();
            // The delete request sends the same relative path but without the suffix, so for the
            // example above it sends "a/b.jpg".
            manage.add(model.deletePhoto(url.replace(HttpUrls.ALI_SERVER_ADDRESS, "")).subscribeUiHttpRequest(new ResultSubscriber() {
                @Override
                public void onSuccess(BaseBean result) {
                    // 列表已被别处改短时不再回调旧位置
                    if (result.httpRequestSuccess() && position < mUrlList.size()) {
                        // A success whose position is no longer in the list does nothing, and no
                        // toast is shown; only a server error toasts the detail. setHeader behaves
                        // the same way: a server error only toasts and does not call
                        // setHeaderFail.
                        view.deleteSuc(position);
                    } else if (!result.httpRequestSuccess()) {
                        result.toastDetail();
                    }
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    view.deleteFail();
                }
            }));
        };
        // The position and URL captured here are the values used by both listeners later, whenever
        // the user taps one.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(activity, activity.getString(R.string.operate_photo),
                activity.getString(R.string.setting_header), activity.getString(R.string.delete_photo),
                setHeaderListener, deleteListener);
        mCustomDialog.show();
    }

    /**
     * 请求结束时关闭加载框
     */
    private abstract class ResultSubscriber extends RxCallbackSubscriber<BaseBean> {
        @Override
        public void onComplete() {
            super.onComplete();
            // At completion the field holds the loading dialog created by the listener, unless
            // another operatePicture call has replaced it in the meantime.
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
        }
    }
}
