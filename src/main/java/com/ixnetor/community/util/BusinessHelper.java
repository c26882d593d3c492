/*
 * Routes the UI into profile pages and live rooms. Callers get the shared helper through
 * getInstance, then call the go* methods with a BaseView, which supplies fragment navigation,
 * dialogs and finish. Before a room is entered, the live state from BaseLivePresentImpl and the
 * call state from CallService gate the flow. A room owned by the current user is first created
 * over HTTP and then opened as host; any other room is opened as a viewer. When a call is running,
 * goNormalRoom asks for confirmation through showCallingDialog, which hangs up the video call
 * before continuing.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.dialog.ServiceDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessHelper {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static BusinessHelper instance;

    public static BusinessHelper getInstance() {
        if (instance == null) {
            instance=new BusinessHelper();
        }
        return instance;
    }

    /**
     * 进入我的空间
     * @param view
     */
    public void goMyZone(BaseView view) {
        // Does nothing when view is null.
        if(view!=null){
            view.startFragment(MyZonePageFragment.class);
        }
    }

    /**
     * Opens another user's profile page, passing the uid under the "user_id" key; a null view or
     * an empty uid makes it a no-op.
     */
    public void goOtherZone(BaseView view, String uid) {
        if(view!=null&&!StringUtils.isEmpty(uid)){
            FragmentIntent intent=new FragmentIntent(OtherZonePageFragment.class);
            intent.putString("user_id",uid);
            view.startFragment(intent);
        }
    }

    /**
     * Same as goOtherZone, but also puts true under the "friend_id" key for the opened fragment.
     */
    public void goOtherZone_byCard(BaseView view, String uid) {
        if(view!=null&&!StringUtils.isEmpty(uid)){
            FragmentIntent intent=new FragmentIntent(OtherZonePageFragment.class);
            intent.putString("user_id",uid);
            intent.putBoolean("friend_id",true);
            view.startFragment(intent);
        }
    }

    /**
     * Marks the user as offline in YzConfig, then shows the forced-offline message through
     * ServiceDialogActivity once for every MainActivity found in the activity stack. Returns true
     * if at least one was found; with none, nothing is shown but the offline flag stays set.
     */
    public boolean showAuthFailDialog() {
        String content = ResourceUtils.getString(R.string.force_offline_tips);
        YzConfig.userOffline = true;

        boolean activityFinded=false;
        for (Activity activity : YzApplication.getActivityStacks()) {
            if (activity.getClass() == MainActivity.class) {
                ServiceDialogActivity.start(YzApplication.context, null, content);
                activityFinded=true;
            }
        }
        return activityFinded;
    }

    /**
     * Enters a public room. rawList and roomIndex are handed to the viewer fragment as the room
     * list and the current position, and needFinishHost closes the calling view after launch.
     * While the user is already hosting, only a toast is shown.
     */
    public void goNormalRoom(BaseView view, RoomLiveEntity roomEntity, String introduce,   Bitmap bitmap, List<RoomEntity> rawList, int roomIndex,boolean needFinishHost) {
        // 2: currently living
        if(BaseLivePresentImpl.getLiveState()==2){
            YzToastUtils.show(R.string.is_living_now);
            return ;
        }
        // The room id is compared with the current user's id. A match means the user is opening
        // their own room, which must be created on the server before BaseLiveFragment.startLive
        // can host it.
        if(AccountInfoUtils.isMe(roomEntity.getRoomId())){
            createNormalRoom(introduce)
                    .subscribeHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                @Override
                public void onSuccess(RespCreateRoom bean) {
                    // Only a successful response carries a room to host; otherwise the error code
                    // picks the hint.
                    if (bean.httpRequestSuccess()) {
                        // 1: a call is in progress
                        if(CallService.getServiceState()==1){
                            // The live starts only from the dialog's confirm button, after the
                            // call has been hung up; dismissing the dialog leaves the user in the
                            // call and the host view open.
                            showCallingDialog(view,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseLiveFragment.startLive(view,bean);
                                    if(needFinishHost){
                                        view.finish();
                                    }
                                }
                            });
                        }else{
                            BaseLiveFragment.startLive(view,bean);
                            if(needFinishHost){
                                view.finish();
                            }
                        }
                    }else {
                        // Codes -61 and -65 share the real-name hint, and -11013 shows an
                        // avatar-size message; any code not listed falls back to the response's
                        // own detail toast.
                        switch (bean.code) {
                            case -11013:
                                YzToastUtils.show("头像太小，至少500*500");
                                break;
                            case -65:
                            case -61:
                                YzToastUtils.show(R.string.live_real_name_approve_hint);
                                break;
                            case -62:
                                YzToastUtils.show(R.string.live_real_name_waiting_hint);
                                break;
                            case -60:
                                YzToastUtils.show(R.string.live_bind_phone_hint);
                                break;
                            default:
                                bean.toastDetail();
                        }
                    }

                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    YzToastUtils.showNetWorkError();
                }
            });
        }else {
            // Viewer path: there is no server call, and the room is opened directly in mode 0 with
            // no room key.
            if(CallService.getServiceState()==1){
                showCallingDialog(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseLiveFragment.startFragment(view, roomEntity, null, 0, bitmap, (ArrayList) rawList, roomIndex);
                        if(needFinishHost){
                            view.finish();
                        }
                    }
                });
            }else{
                BaseLiveFragment.startFragment(view, roomEntity, null, 0, bitmap, (ArrayList) rawList, roomIndex);
                if(needFinishHost){
                    view.finish();
                }
            }
        }
    }

    /**
     * Shows a two-button dialog registered under WHILE_CALLING_DIALOG. The first button only
     * dismisses it. The second dismisses it, hangs up the video call and then runs
     * confirmListener, so the caller's action never overlaps a running call.
     */
    public void showCallingDialog(BaseView view, final View.OnClickListener confirmListener) {
        view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.while_calling_hint)
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.cancelDialog(DialogID.WHILE_CALLING_DIALOG);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.cancelDialog(DialogID.WHILE_CALLING_DIALOG);
                        CallUtils.hangUpVideoCall();
                        confirmListener.onClick(v);
                    }
                }),DialogID.WHILE_CALLING_DIALOG);
    }
    /**
     * Narrows rawList to rooms whose getHaveMC() is 1 and opens roomEntity within that narrowed
     * list. Example: rawList [A(1), B(0), C(1)] with roomEntity C gives tempList [A, C] and index
     * 1. If the room is not among the filtered entries, an error toast is shown instead. The host
     * view is never finished on this path.
     */
    public void goNormalRoomByModifyRawList(BaseView view, RoomLiveEntity roomEntity, String introduce,  Bitmap bitmap, List<RoomEntity> rawList) {
        List<RoomEntity> tempList=new ArrayList<>();
         for (RoomEntity item:rawList
         ) {
             if (item.getHaveMC() == 1) {
                 tempList.add(item);
             }
         }

        int finadIndex=-1;
        for (int i = 0; i < tempList.size() ; i++) {
            // Rooms are matched by roomId, not by object identity, so roomEntity may be a
            // different instance from the list item.
            if(tempList.get(i).getRoomId()==roomEntity.getRoomId()){
                finadIndex=i;
                break;
            }
        }
        if(finadIndex==-1){
            YzToastUtils.show(ResourceUtils.getResource().getString(R.string.home_room_list_error));
        }else {
            goNormalRoom(view, roomEntity, introduce, bitmap, tempList, finadIndex,false);
        }
    }
    /**
     * Returns the request without subscribing; goNormalRoom subscribes to it and handles the
     * response.
     */
    public ObservableWrapper<RespCreateRoom> createNormalRoom(String introduce) {
        return HttpUtils.requestCreateLive(introduce);
    }

    /**
     * Enters a private room by id and key. Only the idle state (0) proceeds; states 1 and 2 show a
     * toast, and any other value does nothing.
     */
    public void goPrivateRoom(BaseView view, int roomId, String roomKey, Bitmap bitmap) {
        int state = BaseLivePresentImpl.getLiveState();
        switch (state) {
            case 2: // living
                YzToastUtils.show(R.string.live_state_hint_living);
                break;
            case 1: // watching
                YzToastUtils.show(R.string.live_state_hint_watching);
                break;
            case 0: // idle
                // Unlike goNormalRoom, a running call blocks entry with a toast instead of
                // offering to hang up.
                if (CallService.getServiceState() == 1) {
                    YzToastUtils.show(R.string.while_calling_hint);
                    return;
                }
                // The entity carries only the room id. The fragment is started in mode 1 with the
                // room key and no room list.
                RoomLiveEntity roomLiveEntity = new RoomLiveEntity.Builder().roomId(roomId).build();
                BaseLiveFragment.startFragment(view, roomLiveEntity, roomKey, 1, bitmap, null, 0);
                break;
        }
    }
    /**
     * The arguments reach the request as (fid, introduce), the reverse of this method's parameter
     * order.
     */
    public ObservableWrapper<RespCreateRoom> createPrivateRoom(String introduce, int fid) {
        return HttpUtils.requestCreateSinglePrivateLive(fid, introduce);
    }

}
