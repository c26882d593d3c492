/*
 * Gives live room panels a shared base: one set of view, presenter and model references, a
 * one-time initView, and the join result kept between joinRoomSuccess and onExitRoom. Child panels
 * found through findChildViewById receive the same references and are initialised on lookup, so a
 * panel tree is wired from the root down. The room and anchor getters read the injected
 * references, so they expect ready to have run.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

/**
 * 直播间自定义面板的基类
 * 面板在 ready 拿到 view / present / model 之后才 initView，子面板经 findChildViewById 取得同一组对象。
 */
public abstract class BaseCustomView extends FrameLayout {

    protected BaseLiveContract.BaseLiveView view;
    protected BaseLiveContract.BaseLivePresent present;
    protected BaseLiveContract.BaseLiveModel model;
    /** The current room's join result, kept from joinRoomSuccess until the room is left. */
    protected RespJoinRoom respJoinRoom;
    /**
     * Set by the first ready call and never cleared.
     */
    private boolean mInitialized;

    public BaseCustomView(@NonNull Context context) {
        super(context);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 注入直播间的 view / present / model，第一次注入时初始化界面
     */
    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present,
                      BaseLiveContract.BaseLiveModel model) {
        this.view = view;
        this.present = present;
        this.model = model;
        // The fields are assigned before initView, so initView and any child lookups inside it see
        // the new references. Later calls only swap the references.
        if (!mInitialized) {
            mInitialized = true;
            initView();
        }
    }

    /**
     * 切换房间时替换 view / present / model，不重新初始化界面
     */
    public void resetViewPresetModel(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present,
                                     BaseLiveContract.BaseLiveModel model) {
        // Unlike ready, this does not reach child panels; each child keeps its old references
        // unless it is updated itself.
        this.view = view;
        this.present = present;
        this.model = model;
    }

    public boolean isReady() {
        return mInitialized;
    }

    /**
     * 查找子 View，子面板会先拿到同一组 view / present / model 并完成初始化
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findChildViewById(int id) {
        View child = findViewById(id);
        if (child instanceof BaseCustomView) {
            ((BaseCustomView) child).ready(view, present, model);
        }
        // This is an unchecked cast. It returns null for an unknown id, and a wrong T fails with
        // ClassCastException where the caller assigns the result.
        return (T) child;
    }

    public int getRoomId() {
        // model is set by ready or resetViewPresetModel, so call this only after one of them.
        return model.getRoomId();
    }

    public int getLiveType() {
        return model.getmLiveType();
    }

    public boolean isAnchor() {
        // Goes through the presenter, not the model, and returns false before ready.
        return present != null && present.isAnchor();
    }

    protected abstract void initView();

    public void onJoinRoom() {
    }

    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        respJoinRoom = joinRoom;
    }

    public RespJoinRoom getJoinRoomResult() {
        return respJoinRoom;
    }

    public void onExitRoom() {
        respJoinRoom = null;
    }

    /**
     * 切换房间前恢复初始状态
     */
    public void reset() {
    }

    public void setCloseViewVisibility(int visibility) {
    }
}
