/*
 * Routes incoming gift notifications to a fixed row of popup views, one slot per view. enqueue
 * groups beans by key into pooled lists in giftMap and records each key's first arrival in queue.
 * dispatch calls dequeue to pick a slot and pop the next bean, then display hands that bean to the
 * slot's GiftTaskEntry as a Task. Each entry runs one task at a time through its DisplayHandler: a
 * Task fills the view, plays a scale-in when the count is 1, then the count animation. That
 * animation's end callback runs the next task or waits 2000 ms before gone slides the view out.
 * lock guards the entries' task queues across these animation callbacks.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixnetor.common.util.AnimatorUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.base.ObjectPool;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopEffectUtils;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Description: 礼物分发器
 */
public class GiftPopDispatcher implements GiftDispatcher {
    /** 入口 */
    private GiftTaskEntry[] taskEntries;
    /** 队列 */
    private List<String> queue = new ArrayList<>();
    /**
     * Maps a gift key to its pending beans; a key is in queue exactly while it is a key here,
     * because enqueue adds to both and dequeue removes from both.
     */
    private Map<String, List<GiftBean>> giftMap = new ConcurrentHashMap<>();
    /**
     * Shared by every entry and by display; it is reentrant, so offer can take it again while
     * display already holds it.
     */
    private Lock lock = new ReentrantLock();
    /** 礼物列表池子 */
    private ObjectPool<List<GiftBean>> giftListPool = new ObjectPool<List<GiftBean>>() {
        @Override
        protected List<GiftBean> create() {
            return new ArrayList<>();
        }
    };
    /**
     * Set by hide and cleared by resume; every Task checks it through showOrHide before showing
     * its view.
     */
    private boolean hided;

    /**
     * Slot i in taskEntries drives giftPopupViews[i], so slot indexes from dequeue map straight to
     * views.
     */
    public GiftPopDispatcher(GiftPopupView[] giftPopupViews) {
        taskEntries = new GiftTaskEntry[giftPopupViews.length];
        for (int i = 0; i < giftPopupViews.length; i++) {
            taskEntries[i] = new GiftTaskEntry(giftPopupViews[i]);
        }
    }

    @Override
    public void clear() {
        // Drops all pending gifts; each entry then drops its own tasks and resets its view.
        queue.clear();
        giftMap.clear();

        for (int i = 0; i < taskEntries.length; i++) {
            taskEntries[i].clear();
        }
    }

    @Override
    public boolean enqueue(GiftBean giftBean) {
        // 入队
        String key = giftBean.getKey();
        // Example: keys A, B, A give queue [A, B] with A:[a1, a2] and B:[b1]. A repeated key joins
        // its existing list, so it does not move in the queue.
        List<GiftBean> gifts = giftMap.get(key);
        if (gifts == null) {
            gifts = giftListPool.alloc();
            giftMap.put(key, gifts);
            queue.add(key);
        }
        gifts.add(giftBean);
        return true;
    }

    @Override
    public boolean dispatch() {
        Log.d("LEE", "dispatch.....");

        // Needs a non-empty queue (see isEmpty): with no pending key and no matching slot,
        // queue.get(0) throws.
        int displayIndex = dequeue();

        if (displayIndex != -1) {
            display(displayIndex);
        }
        return true;
    }

    /** 出队, 获取显示的下标 */
    private int dequeue() {
        int displayIndex = -1;
        int indexOfNull = -1;
        GiftBean found = null;
        // Prefers a slot already showing a key that still has pending beans, so follow-up gifts
        // land in the same popup; otherwise it remembers the first empty slot.
        for (int i = 0; i < taskEntries.length; i++) {
            GiftBean tmp = taskEntries[i].displayingGift;
            if (tmp != null) {
                if (giftMap.containsKey(tmp.getKey())) {
                    displayIndex = i;
                    found = tmp;
                    break;
                }
            } else if (indexOfNull == -1) {
                indexOfNull = i;
            }
        }

        // Example: slots showing X, empty, Z with only B pending give slot 1. If all slots are
        // busy with keys that have nothing pending, slot 0 is replaced.
        if (displayIndex == -1) {
            if (indexOfNull != -1) {
                displayIndex = indexOfNull;
            } else {
                // 全部占用时替换第一个
                displayIndex = 0;
            }
        }

        // 需要提取数据的key
        String key;

        if (found != null) {
            key = found.getKey();
        } else {
            // 从第一个提取数据
            key = queue.get(0);
        }

        Log.d("LEE", "queue size-->>" + queue.size() + "giftMap size-->>" + giftMap.size());
        List<GiftBean> gifts = giftMap.get(key);
        // Pops the oldest bean for the key; once the list is empty, the key leaves queue and the
        // list returns to the pool.
        GiftBean giftBean = gifts.remove(0);
        if (gifts.isEmpty()) {
            queue.remove(key);
            giftListPool.release(giftMap.remove(key));
            Log.d("LEE", "礼物数为空 移除 queue size-->>" + queue.size() + "giftMap size-->>" + giftMap.size());
        }
        // offer reads displayingGift, and dequeue uses it on later calls to match keys to this
        // slot.
        taskEntries[displayIndex].displayingGift = giftBean;
        return displayIndex;
    }

    @Override
    public boolean isEmpty() {
        // queue and giftMap hold the same keys, so an empty queue means nothing is pending.
        return queue.isEmpty();
    }

    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public void onIntercepted() {
        clear();
    }

    @Override
    public void hide() {
        for (int i = 0; i < taskEntries.length; i++) {
            taskEntries[i].hide();
        }
        hided = true;
    }

    @Override
    public void resume() {
        // Only acts after hide; each entry becomes visible again only if it still has tasks.
        if (hided) {
            hided = false;
            for (int i = 0; i < taskEntries.length; i++) {
                taskEntries[i].resume();
            }
        }
    }

    public void display(int index) {
        // Cancels the slot's pending delayed disappear first, so the popup does not slide out
        // while a new gift is being added.
        taskEntries[index].displayHandler.cancel();
        lock.lock();
        try {
            taskEntries[index].offer();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Per-slot state: a task queue whose head is the task currently playing, the gift shown, and
     * the pending disappear animation.
     */
    private class GiftTaskEntry {
        /** 任务队列 */
        private List<Task> taskQueue;
        /** 显示礼物的view */
        private GiftPopupView giftPopupView;
        /** 任务池 */
        private ObjectPool<Task> taskPool = new ObjectPool<Task>() {
            @Override
            protected Task create() {
                return new Task();
            }
        };
        /** 正在显示的礼物 */
        private GiftBean displayingGift;
        /** 显示监听 */
        private DisplayHandler displayHandler;
        /** 退出动画 */
        private Animator disappearAnimator;

        public GiftTaskEntry(GiftPopupView giftPopupView) {
            this.giftPopupView = giftPopupView;
            // A copy-on-write list, so reads such as isEmpty and get(0) see a consistent snapshot
            // while animation callbacks edit it under the lock.
            taskQueue = new CopyOnWriteArrayList<>();
            displayHandler = new DisplayHandler();
        }

        public boolean isEmpty() {
            return taskQueue.isEmpty();
        }

        /**
         * The head task stays queued until its count animation ends, so an empty queue means the
         * slot is idle and the new task is posted at once. Otherwise it waits behind the current
         * one.
         */
        public void offer() {
            final GiftBean giftBean = displayingGift;
            lock.lock();
            try {
                if (isEmpty()) {
                    Task task = taskPool.alloc();
                    task.giftBean = giftBean;
                    taskQueue.add(task);
                    // Execute task now!
                    postOnExecute();
                } else {
                    Task task = taskPool.alloc();
                    task.giftBean = giftBean;
                    taskQueue.add(task);
                }
            } finally {
                lock.unlock();
            }
        }


        public void clear() {
            taskQueue.clear();
            // Removes every pending callback and message, including a scheduled disappear, before
            // posting the reset. Resetting displayingGift to null frees the slot for dequeue.
            displayHandler.removeCallbacksAndMessages(null);
            displayHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (disappearAnimator != null && disappearAnimator.isRunning()) {
                        disappearAnimator.cancel();
                    }
                    giftPopupView.setVisible(false);
                    giftPopupView.setVisibility(View.GONE);
                    displayingGift = null;
                }
            });
        }

        /** 更新界面 */
        private void updateGiftView(GiftBean giftBean) {
            giftPopupView.setFrom(giftBean.getFromNickname(), giftBean.getVipLevel());
            giftPopupView.setGiftName(giftBean.getGiftName());
            giftPopupView.setGiftUrl(giftBean.getGiftIcon());
            giftPopupView.setHeadUrl(giftBean.getFace());
            giftPopupView.setNewer(giftBean.fromeIsNew());
        }

        /** 更新礼物数 */
        private void updateGiftNum(GiftBean giftBean) {
            if (giftBean == null || giftPopupView == null) {
                LogUtils.debug("giftPopupView == null || giftBean == null");
                return;
            }
            // The effect type is derived from the gift count and level and passed on to the count
            // animation.
            int effectLevel = GiftPopEffectUtils.getEffectType(giftBean.getNum(), giftBean.getLevel());
            giftPopupView.setGiftNum(giftBean.getNum(), giftBean.getLevel(), effectLevel, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lock.lock();
                    try {
                        // The finished head task is removed and pooled, then postOnExecute runs
                        // the next task or starts the idle timer.
                        if (!taskQueue.isEmpty()) {
                            Task task = taskQueue.remove(0);
                            taskPool.release(task);
                        }
                        postOnExecute();
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }

        private void postOnExecute() {
            // Posts the head without removing it; removal happens in the count animation's end
            // callback.
            if (!taskQueue.isEmpty()) {
                displayHandler.post(taskQueue.get(0));
            } else {
                // With no more tasks, asks for a 2000 ms delay; DisplayHandler.timeUp then calls
                // gone.
                displayHandler.delay(2000L);
            }
        }

        /** 横向放大的出现动画 */
        private void startAnimation(Animator.AnimatorListener listener) {
            // 中心点
            ViewCompat.setPivotX(
                    giftPopupView.getContentRootView(), YzApplication.context
                    .getResources().getDimension(R.dimen.gift_pop_height_half));

            // Scales the content horizontally from 0 to 1 over 200 ms with ease-in-out.
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(giftPopupView.getContentRootView(), "scaleX", 0, 1);
            AnimatorSet moveAnimatorSet = new AnimatorSet();
            AnimatorSet animatorSet = new AnimatorSet();
            moveAnimatorSet.playTogether(translateXAnimator);
            moveAnimatorSet.setDuration(200);
            moveAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSet.play(moveAnimatorSet);
            animatorSet.setTarget(giftPopupView.getContentRootView());
            animatorSet.addListener(listener);
            animatorSet.start();
        }

        private void gone() {
            // Slides the popup right by one screen width while fading it out, both over 700 ms.
            Animator animatorX = AnimatorUtils.createTranslateXAnimator(
                    giftPopupView,
                    0,
                    ScreenUtils.getScreenWidth(YzApplication.context));
            Animator animatorAlpha = AnimatorUtils.createAlphaAnimator(giftPopupView, 1, 0);
            disappearAnimator = AnimatorUtils.playTogether(700, new LinearInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (giftPopupView != null) {
                        lock.lock();
                        try {
                            // Hides and frees the slot only if no task arrived during the slide; a
                            // new task resets translation and alpha itself.
                            if (taskQueue.isEmpty()) {
                                giftPopupView.setVisibility(View.GONE);
                                giftPopupView.setVisible(false);
                                displayingGift = null;
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            }, animatorX, animatorAlpha);
        }

        /** 显示或者隐藏处理 */
        private void hide() {
            // Only changes visibility; queued tasks and animations keep running.
            giftPopupView.setVisibility(View.GONE);
        }

        /** 显示或者隐藏处理 */
        private void resume() {
            if (!isEmpty()) {
                giftPopupView.setVisibility(View.VISIBLE);
            }
        }

        /** 显示或者隐藏处理 */
        private void showOrHide() {
            // Keeps a task that starts while the dispatcher is hidden from making its view
            // visible.
            if (hided) {
                giftPopupView.setVisibility(View.GONE);
            } else {
                giftPopupView.setVisibility(View.VISIBLE);
            }
        }

        class Task implements Runnable {
            private GiftBean giftBean;

            public Task() {}

            @Override
            public void run() {
                // Stops any slide-out in progress and resets translation and alpha that gone may
                // have changed.
                if (disappearAnimator != null && disappearAnimator.isRunning()) {
                    disappearAnimator.cancel();
                    disappearAnimator = null;
                }
                showOrHide();
                giftPopupView.setTranslationX(0);
                giftPopupView.setAlpha(1f);

                updateGiftView(giftBean);
                // Example: a count of 1 plays the 200 ms scale-in and then the count animation; a
                // count of 5 updates the count in place with no scale-in.
                if (giftBean.getNum() == 1) {
                    if (disappearAnimator != null && disappearAnimator.isRunning()) {
                        disappearAnimator.cancel();
                        disappearAnimator = null;
                    }
                    startAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (giftPopupView != null) {
                                giftPopupView.setVisible(true);
                                updateGiftNum(giftBean);
                            }
                        }
                    });
                } else {
                    giftPopupView.setVisible(true);
                    updateGiftNum(giftBean);
                }
            }
        }


        /**
         * Its timeUp override starts gone when the idle delay expires, and display's cancel stops
         * that delay when a new gift arrives.
         */
        private class DisplayHandler extends DelayHandler {
            @Override
            public void timeUp(Bundle data) {
                gone();
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }
    }

}
