/*
 * Declares the model, view and presenter types for editing profile fields. The model and presenter
 * add nothing to their base types. The view gets the outcome of each edit, and each field's
 * success callback carries the new value as a string.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.zone.UploadPhotoBean;

public interface ZoneInfoEditContract {
    //设置个人信息的MVP基类

    interface Model extends BaseModel {
    }

    interface View extends BaseView {


        /*
        设置头像的回传
         */
        void upLoadPhotoSuccess(UploadPhotoBean data);


        /**
         * Takes no message, unlike setSexFail, so the view has no reason to show.
         */
        void upLoadPhotoFail();

        //设置性别成功
        void setSexSuc(String sex);

        //设置性别失败
        void setSexFail(String msg);

        //性别已经改变
        void sexHasChanged();

        //修改月薪成功
        void setSalarySuc(String salary);

        //生日修改成功
        void setBirthDaySuc(String birthday);

        //修改体重成功
        void setWeightSuc(String weight);

        //位置修改成功
        void setAddressSuc(String address);

        //身高修改成功
        void setHeightSuc(String height);
    }

    /**
     * Empty, so concrete presenters decide how and when the view callbacks above are called.
     */
    abstract class ZoneInfoEditPresenter extends BasePresenter<Model, View> {

    }

}
