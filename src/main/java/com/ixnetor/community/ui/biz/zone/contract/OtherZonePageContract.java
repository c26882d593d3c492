/*
 * Extends the shared zone-page contract for viewing another user's page. The model adds a block
 * request that takes a flag, and it re-declares the data request by user id. The view adds success
 * and failure callbacks for loading the page, following, unblocking and blocking, plus a
 * success-only callback for unfollowing.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;

public interface OtherZonePageContract {
    interface Model extends ZoneBaseContract.Model {

        /**
         * 拉黑
         */
        ObservableWrapper<RespCancelDefriend> blackOperattion(String uid, boolean isBlack);

        /**
         * The result is a raw ObservableWrapper, so the compiler does not check its element type.
         */
        @Override
        ObservableWrapper requestData(String uid);
    }

    interface View extends ZoneBaseContract.View {

        /**
         * 主页数据获取失败
         */
        void requestDataFail(String msg);

        /**
         * 主页数据获取成功
         */
        void requestDataSuc(OtherZoneHamePageDataEntity entity);

        /**
         * 关注成功
         */
        void careSuc();

        /**
         * 关注失败
         */
        void careFail(String msg);

        /**
         * 取消关注成功
         */
        void unCareSuc();

        /**
         * 取消拉黑成功
         */
        void cancelSuc(RespCancelDefriend entity);

        /**
         * 取消拉黑失败
         */
        void cancelFail(String msg);

        /**
         * 拉黑成功
         */
        void blackSuc();

        /**
         * 拉黑失败
         */
        void blackFail(String msg);
    }

    /**
     * Adds nothing to the base zone presenter except tying it to this contract's Model and View
     * types.
     */
    abstract class Presenter extends ZoneBaseContract.Presenter<Model, View> {
    }

}
