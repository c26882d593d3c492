/*
 * MVP contract for the zone photo preview. The presenter is given the full URL list, then
 * operatePicture offers set-as-header or delete for one picture, and the view hears back with the
 * position on success.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import android.support.v4.app.FragmentActivity;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;

import java.util.List;

public interface ZonePhotoPreViewContract {
    //空间相册大图预览：设为头像、删除

    interface Model extends BaseModel {
        //resourceKey 为去掉服务器地址后的相对路径（头像加 _mini）
        ObservableWrapper<BaseBean> settingHeader(String resourceKey);

        ObservableWrapper<BaseBean> deletePhoto(String resource);
    }

    interface View extends BaseView {
        /**
         * The position is echoed back so the view can update the matching list entry.
         */
        void setHeaderSuc(int position);

        void setHeaderFail();

        void deleteSuc(int position);

        void deleteFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void setmUrlList(List<String> urlList);

        /**
         * 弹出操作框（设为头像/删除），作用于 position 处的 url
         */
        public abstract void operatePicture(FragmentActivity activity, String url, int position);
    }
}
