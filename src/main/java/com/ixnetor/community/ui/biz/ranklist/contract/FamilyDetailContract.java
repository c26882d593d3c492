/*
 * Declares the view, model and presenter roles for the family detail screen. The model fetches a
 * FamilyDetailEntity for a family id and week, and the view gets that entity through setData along
 * with the photo upload outcome.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.FamilyDetailEntity;

public interface FamilyDetailContract {

    interface View extends BaseView {
        void setData(FamilyDetailEntity familyDetailEntity);

        void upLoadPhotoSuccess(BaseBean obj);

        void upLoadPhotoFail();
    }

    interface Model extends BaseModel {
        ObservableWrapper<FamilyDetailEntity> getFamilyDetail(String fid, String week, boolean cache);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }

}
