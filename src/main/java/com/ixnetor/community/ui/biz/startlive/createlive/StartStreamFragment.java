/*
 * Screen for starting a live stream, either a normal public room (living type 0) or a private room
 * aimed at one target user (living type 1). The static start methods put extras that initExtra
 * reads, and the start button creates the room on the server through BusinessHelper. A normal room
 * goes through an optional share step before the live screen opens, and server error codes send
 * the user to real-name verification, role verification, phone binding or profile editing. A
 * private room opens the live screen directly. Dialogs are tracked by DialogID so later steps can
 * cancel them.
 */
package com.ixnetor.community.ui.biz.startlive.createlive;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentStartLivingBinding;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.UserVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class StartStreamFragment extends YzBaseFragment<FragmentStartLivingBinding, NullModel, NullPresenter> {

    /**
     * 0 for a normal room and 1 for a private room; it is set from EXTRA_LIVING_TYPE and read by
     * initView and the start button handler.
     */
    private int livingType;
    private int privateTargetId;
    private String privateTargetName;
    private String roomkey;
    /**
     * Shared "verify now" action of both real-name dialogs: it closes the verification dialog and
     * opens UserVerifyFragment with its flag false, unlike the -62 path, which passes true.
     */
    private View.OnClickListener goVerifyLister = view -> {
        cancelDialog(DialogID.VERIFY_USER_DIALOG);
        //去角色认证
        UserVerifyFragment.start(this, false);
    };



    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        livingType = intent.getInt("EXTRA_LIVING_TYPE");
        privateTargetId = intent.getInt("EXTRA_PRIVATE_TARGET_ID");
        privateTargetName = intent.getString("EXTRA_PRIVATE_TARGET_NAME");
        roomkey = intent.getString("EXTRA_ROOM_KEY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_living;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // For private rooms the start view switches to show the target user's name.
        if (livingType == 1) {
            binding.startView.setViewToPrivateLive(privateTargetName);
        }
        setSoftInputMode(32);
        binding.startView.setOnStartButtonClick(view -> {
            // Streaming is refused below Android 4.3 (API 18), and a toast explains the
            // requirement.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                YzToastUtils.show(R.string.tips_need_android_4_3_higher);
                return;
            }
            if (livingType == 0) {
                // The title typed in the start view is sent to create a normal room, and the
                // response code then picks the next step.
                BusinessHelper.getInstance()
                        .createNormalRoom(binding.startView.getLiveEditTextContent())
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                            @Override
                            public void onSuccess(RespCreateRoom createRoom) {
                                if (createRoom.httpRequestSuccess()) {
                                    shareAndGoStartLive(binding.startView.getShareType(), createRoom);
                                } else {
                                    // Codes not listed in this switch leave the screen as it is.
                                    switch (createRoom.code) {
                                        // Not yet real-name verified: the dialog offers to verify
                                        // now or to continue anyway, and continuing still shares
                                        // and then starts the live.
                                        case -65: {
                                            //未进行实名认证
                                            showRealNameDialog(true, createRoom);
                                            break;
                                        }
                                        case -62://存在资料(更新到最低要求）
                                            //去用户角色认证页
                                            UserVerifyFragment.start(StartStreamFragment.this, true);
                                            break;
                                        // Verification has been submitted and is waiting for
                                        // approval: the failure goes to statistics, and a dialog
                                        // with only the verify action is shown.
                                        case -61: {
                                            //已进行实名认证，待审核
                                            StatisticsHelper.Instance.sendFailure(1,
                                                    createRoom.code, getResString(R.string.need_realname_approve));
                                            showRealNameDialog(false, createRoom);
                                            break;
                                        }
                                        case -60: {
                                            StatisticsHelper.Instance.sendFailure(1,
                                                    createRoom.code, getResString(R.string.need_binding_phone));
                                            //没有绑定手机，跳转绑定手机界面
                                            GoWebHelper.getInstance()
                                                    .goWebDefault(StartStreamFragment.this, HttpUrls.URL_BIND_PHONE, true);
                                            break;
                                        }
                                        // The avatar is too small, and the toast asks for at least
                                        // 500*500. The profile editor then opens with IS_FROM_ZONE
                                        // set to false.
                                        case -11013:
                                            YzToastUtils.show("头像太小，至少500*500");

                                            FragmentIntent intent = new FragmentIntent(ZoneInfoEditFragment.class);
                                            intent.putBoolean(ZoneInfoEditFragment.IS_FROM_ZONE, false);
                                            startFragment(intent);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // On a network or parse failure the base handling runs first, then
                                // a generic network error toast.
                                super.onFailed(e);
                                YzToastUtils.showNetWorkError();
                            }
                        });
            } else if (livingType == 1) {
                // Private rooms are created for privateTargetId and skip the share step. The
                // living type is copied onto the response so the live screen receives it with the
                // room data.
                BusinessHelper.getInstance()
                        .createPrivateRoom(binding.startView.getLiveEditTextContent(), privateTargetId)
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                            @Override
                            public void onSuccess(RespCreateRoom result) {
                                if (result.httpRequestSuccess()) {
                                    result.livingtype = livingType;
                                    BaseLiveFragment.startLive(StartStreamFragment.this, result);
                                    finish();
                                } else {
                                    // For a failure code the response shows its own detail
                                    // message.
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                YzToastUtils.showNetWorkError();
                            }
                        });
            }
        }, this);
    }


    public static void startNormalStreaming(BaseView baseView) {
        // A service state of 1 puts the same fragment launch behind the calling dialog, so the
        // launch runs only when that dialog's listener fires.
        if (CallService.getServiceState() == 1) {
            BusinessHelper.getInstance().showCallingDialog(baseView, view -> {
                FragmentIntent intent = new FragmentIntent(StartStreamFragment.class);
                intent.putInt("EXTRA_LIVING_TYPE", 0);
                baseView.startFragment(intent);
            });
        } else {
            FragmentIntent intent = new FragmentIntent(StartStreamFragment.class);
            intent.putInt("EXTRA_LIVING_TYPE", 0);
            baseView.startFragment(intent);
        }
    }


    /**
     * Private streams start without the calling-state check that startNormalStreaming makes.
     */
    public static void startPrivateStreaming(BaseView baseView,
                                             int privateTargetId, String privateTargetName, String roomkey) {
        FragmentIntent intent = new FragmentIntent(StartStreamFragment.class);
        intent.putInt("EXTRA_LIVING_TYPE", 1);
        intent.putString("EXTRA_PRIVATE_TARGET_NAME", privateTargetName);
        intent.putInt("EXTRA_PRIVATE_TARGET_ID", privateTargetId);
        intent.putString("EXTRA_ROOM_KEY", roomkey);
        baseView.startFragment(intent);
    }



    /**
     * A shareType of -1 means no share was chosen, so the room opens at once. Otherwise the user
     * config is fetched behind a loading dialog, and the room opens after the share succeeds or
     * fails, or when no share content can be built.
     */
    public void shareAndGoStartLive(int shareType, RespCreateRoom respCreateRoom) {
        if (shareType != -1) {
            // The loading dialog is registered under DialogID.LOADING, and both config callbacks
            // cancel it before continuing.
            showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext()), DialogID.LOADING);
            UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                @Override
                public void onFail() {
                    cancelDialog(DialogID.LOADING);
                    createToRoom(respCreateRoom);
                }

                @Override
                public void onSuccess(RespUserConfig config) {
                    cancelDialog(DialogID.LOADING);
                    //设置好了直播分享内容，才分享
                    ShareContentWebpage shareContentWebpage = null;
                    if (config != null && config.liveshare != null) {
                        // Only entries with stype 1 give anchor share content, and if several
                        // match, the last one wins.
                        for (RespUserConfig.LiveshareEntity liveshareEntity : config.liveshare) {
                            if (liveshareEntity.stype == 1) {
                                shareContentWebpage = ShareContentHelper.getAnchorShareContent(liveshareEntity);
                            }
                        }
                    }
                    if (shareContentWebpage != null) {
                        YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
                                    @Override
                                    public void success(int shareType) {
                                        // A successful share is reported to the server before the
                                        // room is entered; the report's result does not affect
                                        // navigation.
                                        statShareSpread();
                                        createToRoom(respCreateRoom);
                                    }

                                    @Override
                                    public void fail(String result) {
                                        createToRoom(respCreateRoom);
                                    }
                                })
                                .share(shareContentWebpage, shareType, AccountInfoUtils.getCurrentUid(), 3);
                    } else {
                        createToRoom(respCreateRoom);
                    }
                }
            });
        } else {
            createToRoom(respCreateRoom);
        }

    }

    /**
     * Every path into a created room ends here: it closes the verification dialog if one is shown,
     * finishes this fragment, and opens the live screen with the server's room data.
     */
    private void createToRoom(RespCreateRoom createRoom) {
        cancelDialog(DialogID.VERIFY_USER_DIALOG);
        finish();
        BaseLiveFragment.startLive(this, createRoom);
    }

    private void statShareSpread() {
        // Reports a share keyed by the current user id; neither callback adds anything beyond the
        // base subscriber's behaviour.
        HttpUtils.statRoomShareData(AccountInfoUtils.getIntUid())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }




    /**
     * Both variants use DialogID.VERIFY_USER_DIALOG, so createToRoom and goVerifyLister can
     * dismiss whichever one is showing. The "next time" button calls shareAndGoStartLive with the
     * room that was already created.
     */
    public void showRealNameDialog(boolean isShowNext, RespCreateRoom createRoom) {
        View.OnClickListener nextListener=(view)-> shareAndGoStartLive(binding.startView.getShareType(), createRoom);
        // When isShowNext is true (code -65), both "verify now" and "next time" are shown. When it
        // is false (code -61, pending review), null is passed for the second text and listener,
        // which leaves only "verify now".
        if (isShowNext) {
            //未进行实名认证,显示立即去认证与下次再说

            showDialog(showLiveRealNameApproveConfirmDialog(getString(R.string.live_real_name_approve_hint)
                    , getString(R.string.live_real_name_approve_now), getString(R.string.live_real_name_approve_next),
                    goVerifyLister, nextListener), DialogID.VERIFY_USER_DIALOG);
        } else {
            //待审核
            showDialog(showLiveRealNameApproveConfirmDialog(getString(R.string.live_real_name_approve_hint)
                    , getString(R.string.live_real_name_approve_now), null,
                    goVerifyLister, null), DialogID.VERIFY_USER_DIALOG);
        }


    }

    private CustomDialog showLiveRealNameApproveConfirmDialog(String titleText, String FirstBtnText, String SecondBtnText,
                                                              View.OnClickListener FirstBtnOnClickListener,
                                                              View.OnClickListener SecondBtnOnClickListener) {

        // Builds a vertical two-button dialog hosted by this fragment; the caller shows it under a
        // DialogID.
        return CustomDialogUtils.showVerticalTextTowButtonDialog(this, titleText,
                FirstBtnText, SecondBtnText, -1, -1,
                FirstBtnOnClickListener, SecondBtnOnClickListener);

    }
}
