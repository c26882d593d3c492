package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 直播列表容器 Presenter
 */
public class LiveListPresenter extends LiveListContract.Presenter {

    /**
     * 启动时活动图标在后台下载，等这么久再检查，毫秒
     */
    private static final long CHECK_DELAY = 3000;

    @Override
    public void delayCheck() {
        // Cancelled with the presenter, so a destroyed view is never asked to change its icon.
        manage.add(Observable.timer(CHECK_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        view.verifyChangeIcon();
                    }
                }));
    }
}
