/*
 * Shows a bottom-anchored popup listing moderation actions for one room user. setData stores the
 * target user and the live view, then rebuilds the vertical item list from getActions, which
 * derives the allowed actions from the caller's level, the popup's type and the user's gag and
 * liveControl flags. show anchors the popup to the activity's decor view, so setData must run
 * first or show returns without doing anything. Tapping an item dismisses the popup and then
 * either starts a request whose outcome is reported by toast, or hands off to the live view for
 * kicking or the manager list.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播间管理操作弹窗（底部弹出）:
 * 管理员（等级 1）可禁言（未被禁言的人）、踢出；主播（等级 2）另可设为或取消管理员；type 为 1 时主播还有管理员列表入口
 */
public class RoomManagerPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Levels are compared with >=, so their order matters: an anchor also gets every manager
     * action.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_MANAGER = 1;
    public static final int LEVEL_ANCHOR = 2;
    /** 直播间内弹出，带管理员列表入口 */
    public static final int TYPE_LIVE_ROOM = 1;

    /**
     * Action codes are also the view tags on each item; onClick and getActionText both switch on
     * them, so a new code needs a case in each.
     */
    static final int ACTION_GAG = 1;
    static final int ACTION_KICK = 2;
    static final int ACTION_SET_MANAGER = 3;
    static final int ACTION_MANAGER_LIST = 4;
    static final int ACTION_CANCEL = 5;
    static final int ACTION_CANCEL_MANAGER = 6;

    private final Context context;
    private final int type;
    private final LinearLayout content;
    /**
     * Both stay null until setData; show and onClick check for that and then do nothing.
     */
    private RespRoomUserInfo userInfo;
    private BaseLiveViewImpl<?> liveView;

    public RoomManagerPopupWindow(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // One vertical LinearLayout is reused across setData calls; it is emptied each time rather
        // than replaced.
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background, even a transparent one, together with focusable and
        // outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 换上要管理的用户、自己的管理等级和直播间界面，按等级重建操作项
     */
    public void setData(RespRoomUserInfo userInfo, int managerLevel, BaseLiveViewImpl<?> liveView) {
        this.userInfo = userInfo;
        this.liveView = liveView;
        // Clearing old items keeps a second setData for another user from appending to the
        // previous list.
        content.removeAllViews();
        for (int action : getActions(managerLevel, type, userInfo)) {
            addItem(action);
        }
    }

    /**
     * 某等级对这个用户能做的操作，最后总是取消
     */
    static List<Integer> getActions(int managerLevel, int type, RespRoomUserInfo userInfo) {
        // Example: an anchor (2) in a live-room popup (type 1) viewing an ungagged user who is
        // already a manager gets GAG, KICK, CANCEL_MANAGER, MANAGER_LIST, CANCEL; level 0 gets
        // only CANCEL. userInfo must be non-null once the level is at least 1.
        List<Integer> actions = new ArrayList<>();
        if (managerLevel >= LEVEL_MANAGER) {
            if (!userInfo.gag) {
                actions.add(ACTION_GAG);
            }
            actions.add(ACTION_KICK);
        }
        if (managerLevel >= LEVEL_ANCHOR) {
            // liveControl picks exactly one of the pair, never both.
            actions.add(userInfo.liveControl ? ACTION_CANCEL_MANAGER : ACTION_SET_MANAGER);
            if (type == TYPE_LIVE_ROOM) {
                actions.add(ACTION_MANAGER_LIST);
            }
        }
        actions.add(ACTION_CANCEL);
        return actions;
    }

    private void addItem(int action) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Cancel is drawn in a lighter gray than the real actions.
        item.setTextColor(action == ACTION_CANCEL ? 0xFF999999 : 0xFF333333);
        item.setText(getActionText(action));
        item.setTag(action);
        item.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 50));
        // A 1px divider goes before every item except the first, so n items get n−1 dividers.
        if (content.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        content.addView(item, lp);
    }

    /**
     * Returns a string resource id, not text; any unmatched code, ACTION_CANCEL included, falls to
     * the cancel label.
     */
    private int getActionText(int action) {
        switch (action) {
            case ACTION_GAG:
                return R.string.room_manager_gag;
            case ACTION_KICK:
                return R.string.room_manager_kick;
            case ACTION_SET_MANAGER:
                return R.string.room_manager_set_manager;
            case ACTION_CANCEL_MANAGER:
                return R.string.room_manager_cancel_manager;
            case ACTION_MANAGER_LIST:
                return R.string.room_manager_list;
            default:
                return R.string.room_manager_cancel;
        }
    }

    /** 从底部弹出 */
    public void show() {
        // Without a live view or its activity there is no window to anchor to, so nothing is
        // shown.
        if (liveView == null || liveView.getBaseActivity() == null) {
            return;
        }
        View decor = liveView.getBaseActivity().getWindow().getDecorView();
        showAtLocation(decor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the popup for every item, including Cancel, which lands in the
        // default branch.
        int action = (Integer) v.getTag();
        dismiss();
        if (liveView == null || userInfo == null || userInfo.user == null) {
            return;
        }
        final int uid = userInfo.user.uid;
        switch (action) {
            case ACTION_GAG:
                liveView.getRealPresent().gag(uid).subscribeUiHttpRequest(resultToast(R.string.room_manager_gag_success));
                break;
            case ACTION_KICK:
                liveView.showRemoveUserFromRoomDialog(userInfo);
                break;
            case ACTION_SET_MANAGER:
                liveView.getRealPresent().setBeManager(uid).subscribeUiHttpRequest(resultToast(R.string.room_manager_set_success));
                break;
            case ACTION_CANCEL_MANAGER:
                // Unlike gag and set-manager, cancelling goes through HttpUtils directly, passing
                // the room id from getRealPresent() and a one-element uid list.
                HttpUtils.requestCancalManager(liveView.getRealPresent().getRoomId(), Collections.singletonList(uid))
                        .subscribeUiHttpRequest(resultToast(R.string.room_manager_cancel_manager_success));
                break;
            case ACTION_MANAGER_LIST:
                liveView.goRoomManagerSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Shared subscriber for the three request actions: on a successful response it shows the given
     * string, otherwise the response's msg, and shows nothing when msg is null.
     */
    private HttpRxCallbackSubscriber<BaseBean> resultToast(final int successText) {
        return new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    ToastUtils.show(successText);
                } else if (result.msg != null) {
                    ToastUtils.show(result.msg);
                }
            }
        };
    }
}
