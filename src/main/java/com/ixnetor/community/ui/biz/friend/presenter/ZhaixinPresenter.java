/*
 * Keeps the recent chats sorted newest first in one list that is refilled on each load and shrunk
 * on each successful delete. Loading runs on start and on every RecentEvent received between
 * onStart and onStop. Both load outcomes hand the view this same list object.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 寨信列表。列表对象只有一个: 加载时清空重填, 删除时从中移除, 页面的 adapter 直接持有它。
 * 页面显示期间最近聊天有变化 (RecentEvent) 时重新加载。
 */
public class ZhaixinPresenter extends ZhaixinContract.Presenter {
    private final List<RecentChat> mRecentChats = new ArrayList<>();

    /**
     * 最新的在前; 同一时间的保持读出的顺序
     */
    private static final Comparator<RecentChat> NEWEST_FIRST = new Comparator<RecentChat>() {
        @Override
        public int compare(RecentChat lhs, RecentChat rhs) {
            // Uses explicit comparison instead of subtraction, so large time gaps cannot overflow
            // the sign.
            return lhs.time == rhs.time ? 0 : (lhs.time > rhs.time ? -1 : 1);
        }
    };

    /**
     * 页面建好后 (onStart) 才读列表、收 RecentEvent; 停止时不再收, 回来时重读
     */
    @Override
    public void onStart() {
        super.onStart();
        registerEvent();
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEvent();
    }

    @Override
    public void loadData() {
        List<RecentChat> list;
        try {
            list = model.getAllRecentChats();
        } catch (RuntimeException e) {
            LogUtils.e("寨信读取失败: " + e);
            view.onLoadDataResult(false, mRecentChats);
            return;
        }
        mRecentChats.clear();
        if (list != null) {
            mRecentChats.addAll(list);
        }
        Collections.sort(mRecentChats, NEWEST_FIRST);
        view.onLoadDataResult(true, mRecentChats);
    }

    @Override
    public void deleteRecent(int position) {
        // Out-of-range positions, such as a stale index after a reload, are reported as failures
        // without calling the model.
        if (position < 0 || position >= mRecentChats.size()) {
            view.onDeleteRecentResult(false, position);
            return;
        }
        boolean success = model.deleteRecent(mRecentChats.get(position));
        if (success) {
            // Removed only after the model confirms, so the list and storage stay in step and the
            // reported position matches the removed row.
            mRecentChats.remove(position);
        }
        view.onDeleteRecentResult(success, position);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRecentEvent(RecentEvent event) {
        loadData();
    }
}
