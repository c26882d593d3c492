/*
 * MVP contract for the guard list popup: the presenter holds the view and model given to its
 * constructor, and each getData call fetches the next page. The view gets first-page, empty,
 * load-more, failed or no-more callbacks.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;

/**
 * 守护列表弹窗的MVP。弹窗是 DialogFragment，不走 BaseView，presenter 由构造方法拿到 view 和 model。
 */
public interface GuardContract {

    interface Model {
        /**
         * 分页获取 uid 的守护列表，page 从0开始
         */
        ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid);
    }

    interface View {
        //第一页数据
        void getDataSuc(GuardDataListEntity result);

        void getDataFail(String msg);

        //第一页就没有数据
        void dataEmpty();

        void loadMoreSuc();

        void loadMoerFail();

        void noMoreData();
    }

    abstract class GuardPresenter {
        /**
         * The fields are protected so a concrete presenter uses them directly.
         */
        protected View view;
        protected Model model;

        public GuardPresenter(View view, Model model) {
            this.view = view;
            this.model = model;
        }

        /**
         * 每次调用取下一页
         */
        public abstract void getData(String uid);
    }
}
