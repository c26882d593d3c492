package com.ixnetor.community.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

/**
 * 直播间家族面板的状态: 房间有没有家族, 有没有推荐主播, 家族列表是否已打开;
 * 向服务器取家族成员和推荐主播, 以及家族列表开合动画的回调.
 */
public class FamilyMemberHelper {

    public interface AnimFinishListener {
        void onAnimatorStart();

        void onOpenFinish();

        void onCloseFinish();
    }

    private static final FamilyMemberHelper instance = new FamilyMemberHelper();

    private boolean hasFamily;
    private boolean hasRecommendAnchor;
    private boolean familyOpened;

    private FamilyMemberHelper() {
    }

    public static FamilyMemberHelper getInstance() {
        return instance;
    }

    /** 换房间时清空状态 */
    public void resetState() {
        hasFamily = false;
        hasRecommendAnchor = false;
        familyOpened = false;
    }

    public boolean isHasFamily() {
        return hasFamily;
    }

    public boolean isHasRecommendAnchor() {
        return hasRecommendAnchor;
    }

    public void setHasRecommendAnchor(boolean hasRecommendAnchor) {
        this.hasRecommendAnchor = hasRecommendAnchor;
    }

    public boolean isFamilyOpened() {
        return familyOpened;
    }

    /**
     * 开合动画共用的监听: 开始时回调 onAnimatorStart(此时 familyOpened 还是动画前的状态),
     * 结束时翻转 familyOpened 并按结果回调 onOpenFinish / onCloseFinish
     */
    public Animator.AnimatorListener getFamilyAnimatoristener(final AnimFinishListener listener) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimatorStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                familyOpened = !familyOpened;
                if (familyOpened) {
                    listener.onOpenFinish();
                } else {
                    listener.onCloseFinish();
                }
            }
        };
    }

    /** 屏幕坐标 (x, y) 是否落在 view 内 */
    public boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
        return rect.contains(x, y);
    }

    /**
     * 取房间的家族成员并交给列表. 服务器有数据即房间有家族, 打开家族的按钮随之显示; first 为进房时的首次请求.
     */
    public void getFamilyList(final boolean first, final YzImageView openFamilyButton, final FamilyAdapter adapter,
                              final ListView listView, RespJoinRoom respJoinRoom) {
        if (respJoinRoom == null || respJoinRoom.room == null) {
            return;
        }
        HttpUtils.getFamilyList(respJoinRoom.room.roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<RoomFamilyMemberEntity>() {
            @Override
            public void onSuccess(RoomFamilyMemberEntity result) {
                hasFamily = result.httpRequestHasData();
                if (first && openFamilyButton != null) {
                    openFamilyButton.setVisibility(hasFamily ? View.VISIBLE : View.INVISIBLE);
                }
                if (listView != null && adapter != null) {
                    adapter.setData(result.members, result.lives, result.streamUrls);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    /** 取家族的推荐主播, 有则显示推荐视图 */
    public void getRecommendAnchor(final FamilyMemberView recommendView, RespJoinRoom respJoinRoom) {
        if (respJoinRoom == null || respJoinRoom.room == null) {
            return;
        }
        HttpUtils.getRecommendAnchor(respJoinRoom.room.roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<RoomRecommendAnchorEntity>() {
            @Override
            public void onSuccess(RoomRecommendAnchorEntity result) {
                hasRecommendAnchor = result.httpRequestHasData();
                if (recommendView != null) {
                    if (hasRecommendAnchor) {
                        recommendView.setData(result.room, result.live, result.streamUrl);
                    }
                    recommendView.setVisibility(hasRecommendAnchor && !familyOpened ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }
}
