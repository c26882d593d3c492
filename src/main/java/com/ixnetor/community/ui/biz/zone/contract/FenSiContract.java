/*
 * Declares the model, view and presenter roles for a paged list screen. The model fetches one page
 * for a user id. The view gets either a first-page result, a next-page result or an error message.
 * The presenter handles item clicks and turns a level into a nickname color.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.helper.LevelManagerHelper;

public interface FenSiContract {

    interface Model extends BaseModel {
        ObservableWrapper requestData(String uid, int page);
    }

    interface View extends BaseView {
        void requestFail(String msg);

        void refreshSuccess(ZoneGetFenSiListEntity entity);

        void loadMoreSuc(ZoneGetFenSiListEntity entity);

        void onItemClick(android.view.View view, int postion);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void onClick(android.view.View view, int position);

        /**
         * 获取昵称颜色
         */
        public int getNickNameTextColor(int masterLevel) {
            // Gets the color resource id for the level from LevelManagerHelper with the flag true,
            // then reads that color from the presenter's context, so a context must be available
            // when this is called.
            return getContext().getResources().getColor(LevelManagerHelper.getLevelColorByLevel(masterLevel, true));
        }
    }
}
