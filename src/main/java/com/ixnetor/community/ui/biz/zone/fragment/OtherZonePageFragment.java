/*
 * Shows another user's zone page. On view creation it asks the presenter for zone data, video and
 * audio, and personal info for the uid taken from the arguments, and the presenter reports back
 * through the View callbacks. requestDataSuc feeds initData, which caches the user entity and
 * derives the friend, blacklist and liked flags; these flags later drive the chat button, the care
 * toggle and the title bar's "more" menu. Care, blacklist and cancel-blacklist results update
 * those flags and icons, and blacklist results also update FriendManager. A gift dialog handed
 * back by ZhaiyouApplyHelper is held so it can be dismissed when the fragment hides or is
 * destroyed.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentOtherZonePageBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.MarkBlackOperationEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneCharmRankFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;
import com.ixnetor.community.ui.biz.zone.model.OtherZonePageModel;
import com.ixnetor.community.ui.biz.zone.presenter.OtherZonePagePresenter;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

import java.util.List;

public class OtherZonePageFragment extends ZoneBaseFragment<FragmentOtherZonePageBinding, OtherZonePageModel, OtherZonePagePresenter>
        implements ZonePhotoRvAdapter.ItemClickListener, OtherZonePageContract.View {

    /**
     * Assigned in initData. The care_about click listener is attached there only after this field
     * is set, so the care branch of onClick and the care callbacks read a loaded entity.
     */
    private ZoneDataEntity userData;
    /**
     * Read from the "friend_id" argument, defaulting to false. It only selects launch flag 1 or 2
     * when opening the chat.
     */
    private boolean isOtherFriend = false;
    /**
     * True when either isfriend or black equals 1, so a blacklisted user still opens the chat
     * instead of the friend request.
     */
    private boolean isFriend = false;
    //是否是黑名单
    private boolean isBlack = false;

    private ImageView mZoneChatIv, mCareAbout;
    private String mFriendNickName = "";

    /**
     * Supplied by ZhaiyouApplyHelper's callback and kept so it can be dismissed on hide and on
     * destroy.
     */
    private Dialog giftDialog;
    private ZhaiyouApplyHelper zhaiyouApplyHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_zone_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        if (getArguments() != null) {
            // Both values are read only when arguments exist. The requests issued in initView use
            // userUid.
            userUid = (String) getArguments().get("user_id");
            isOtherFriend = getArguments().getBoolean("friend_id", false);
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Inflated with no parent. Its image view becomes the header background that the pull
        // scroll view zooms.
        View zoomView = LayoutInflater.from(activity).inflate(R.layout.pull_zoom_view, null, false);
        mHeaderBgView = (YzImageView) zoomView.findViewById(R.id.zone_pull_zoom_view);
        mZoneChatIv = binding.zoneChatIv;
        mCareAbout = binding.careAbout;
        mPullScrollView.setScrollContentView(mContentView);
        mPullScrollView.setHeaderView(mZoneHeaderView);
        mPullScrollView.setZoomView(zoomView);
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        // Makes the header square at the screen width; for example, a 1080-pixel-wide screen gives
        // a 1080x1080 header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth);
        mPullScrollView.setHeaderLayoutParams(layoutParams);
        zonePhotoAlbum.setmPhotoRvItemClickListener(this);

        mZoneHeaderView.setmDiamondLayoutVisiable(false);
        mStatusBarHeightLayout.getBackground().setAlpha(0);

        mViewZoneVideo.setAddVideoIconVisiable(View.GONE);
        mViewZoneAudio.setVisibility(View.GONE);
        // Zone data comes back through requestDataSuc or requestDataFail, and media through
        // requestMediaDataSuc or requestMediaDataFail.
        presenter.requestZoneData(userUid);
        presenter.requestVideoAndAudio(userUid);
        presenter.requestZonePersonalInfo(userUid);
    }

    @Override
    void initBeforeInitView() {
        // initView reads these base-class fields (status bar layout, title bar, pull scroll view),
        // so they must be assigned from the binding first.
        mStatusBarHeightLayout = binding.statusBarHeight;
        mYztitleBar = binding.zoneTitleBar;
        mPullScrollView = binding.zoneScrollbar;
    }

    @Override
    protected void initData(ZoneHomeDataEntity entity) {
        // A response that arrives after the fragment has left its activity is ignored entirely, so
        // no view or flag is touched.
        if (getActivity() != null) {
            super.initData(entity);
            userData = entity.getData();
            mFriendNickName = userData.getNickname();
            mZoneChatIv.setOnClickListener(this);
            mCareAbout.setOnClickListener(this);
            // For example, isfriend 0 and black 1 gives isFriend true and isBlack true, while
            // isfriend 1 and black 0 gives isFriend true and isBlack false.
            if (1 == userData.getIsfriend() || 1 == userData.getBlack())
                isFriend = true;
            else isFriend = false;
            if (1 == userData.getBlack()) isBlack = true;
            else isBlack = false;
            // Zero means not liked and shows the care icon. Any other value shows the cared icon.
            if (userData.getIsLike() == 0) {
                mCareAbout.setImageResource(R.mipmap.other_zone_care);
            } else {
                mCareAbout.setImageResource(R.mipmap.other_zone_cared);
            }
            initAlbum();
            // The lambda reads the fields when the button is tapped, so it sees later changes made
            // by blackSuc and cancelSuc.
            mYztitleBar.getRightView().setOnClickListener(v -> presenter.operatedMore(this, isBlack, isFriend, mFriendNickName, userUid));

            //非好友，改变送话为添加好友
            if (!isFriend) {
                binding.zoneChatIv.setImageResource(R.mipmap.icon_other_zone_add_friend);
            }
        }
    }

    public void initAlbum() {
        List<String> imageUrls = userData.getImgs();
        mPhotoUrls.clear();
        // A null image list yields an empty album. Each relative path is prefixed with
        // ALI_SERVER_ADDRESS.
        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + imageUrls.get(i));
        }
        if (mPhotoUrls.size() == 0)
            zonePhotoAlbum.setPhotoRecycleViewVisiable(false);
        else {
            zonePhotoAlbum.setPhotoRecycleViewVisiable(true);
            zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
        }
    }

    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        // With no videos the video view is hidden. When voices exist, only the first one is shown
        // in the header.
        if (result.getVideos() == null || result.getVideos().size() == 0) {
            mViewZoneVideo.setVisibility(View.GONE);
        } else {
            mViewZoneVideo.notifyDataChange(result.getVideos(), false);
        }
        if (result.getVoices() != null && result.getVoices().size() != 0) {
            mZoneHeaderView.setmVoice(result.getVoices().get(0));
        }
    }


    @Override
    public void requestMediaDataFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void requestDataSuc(OtherZoneHamePageDataEntity result) {
        // A response can arrive yet report failure; the server's detail text is then shown and no
        // data is applied. On success the media request is sent again.
        if (result.httpRequestSuccess()) {
            initData(result);
            presenter.requestVideoAndAudio(userUid);
        } else {
            YzToastUtils.show(result.getDetail());
        }
    }

    @Override
    public void requestDataFail(String msg) {
        // An empty message means no server text, so the generic network error is shown.
        if (!StringUtils.isEmpty(msg)) {
            YzToastUtils.show(msg);
        } else {
            YzToastUtils.showNetWorkError();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zone_chat_iv:
                // Friends open SingleChatFragment for this uid. Non-friends start a friend
                // application instead.
                if (isFriend) {
                    FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
                    if (isOtherFriend) {
                        intent.setLaunchFlag(1);
                    } else {
                        intent.setLaunchFlag(2);
                    }
                    intent.putString("uid", userUid);
                    startFragment(intent);
                } else {
                    // The helper is created once and reused. The listener is set again on each tap
                    // and stores the gift dialog so onHiddenChanged and onDestroyInMyTask can
                    // dismiss it.
                    if (zhaiyouApplyHelper == null)
                        zhaiyouApplyHelper = new ZhaiyouApplyHelper(this);
                    zhaiyouApplyHelper.startZhaiyouApply(userUid);
                    zhaiyouApplyHelper.setOnCreateGiftDialogListener(new ZhaiyouApplyHelper.OnShowGiftDialogListener() {
                        @Override
                        public void showGiftDialog(Dialog giftDialog) {
                            OtherZonePageFragment.this.giftDialog = giftDialog;
                        }
                    });
                }
                break;
            // Passes the current like state and the room id as a string. The presenter answers
            // with careSuc, unCareSuc or careFail.
            case R.id.care_about:
                //关注未关注
                presenter.switchCareAbout(userData.getIsLike(), "" + userData.getRoomId());
                break;
            case R.id.zone_charm_count_item:
                //魅力排行榜
                startFragment(ZoneCharmRankFragment.class);
                break;
            case R.id.rich_man_factor:
                //多财多福排行榜
                startFragment(ZoneRichRankFragment.class);
                break;
            case R.id.fensi_layout:
                //粉丝
                goFenSiFragment(userUid);
                break;
            case R.id.care_about_layout:
                //关注
                getTakeCareedFragment(userUid);
                break;
        }
    }

    /**
     * Opens the album viewer at the tapped position.
     */
    @Override
    public void itemClick(int position, String url) {
        //原图
        goAlbumView(position, url, false);
    }

    /**
     * Long presses on album photos are ignored.
     */
    @Override
    public void itemLongClick(int position, String url) {
    }

    @Override
    public void careSuc() {
        mCareAbout.setImageResource(R.mipmap.other_zone_cared);
        // Keeps the cached state in step with the icon, so the next tap sends 1 and is treated as
        // an unfollow.
        userData.setIsLike(1);
        //第一次关注
        boolean firstLike = SharedPrefUtils.readBoolean("key_fisrt_like");
        // The shared preference flag is written only on the first successful follow and is never
        // reset here.
        if (!firstLike) {
            SharedPrefUtils.write("key_fisrt_like", true);
        }
    }

    @Override
    public void careFail(String msg) {
        if (StringUtils.isEmpty(msg))
            YzToastUtils.showNetWorkError();
        else YzToastUtils.show(msg);
    }

    @Override
    public void unCareSuc() {
        mCareAbout.setImageResource(R.mipmap.other_zone_care);
        userData.setIsLike(0);
    }

    @Override
    public void blackSuc() {
        YzToastUtils.show(getString(R.string.black_suc));
        // isFriend is left unchanged, so the chat button still opens the chat for this user.
        isBlack = true;

        FriendManager.getInstance().defriend(userUid);

        // After the local friend record is updated, a MarkBlackOperationEvent is posted on the
        // shared EventBus.
        EventBus.get().post(new MarkBlackOperationEvent());
    }

    @Override
    public void blackFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }


    @Override
    public void cancelSuc(RespCancelDefriend cancelDefriend) {
        isBlack = false;
        YzToastUtils.show(getString(R.string.cancel_black_suc));
        // The setid returned by the server is handed to FriendManager together with the uid.
        FriendManager.getInstance().cancelDefriend(userUid, cancelDefriend.setid);
    }


    @Override
    public void cancelFail(String msg) {
        if (StringUtils.isEmpty(msg))
            YzToastUtils.showNetWorkError();
        else YzToastUtils.show(msg);
    }


    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // Dismisses any dialog the presenter is showing when the page pauses.
        if (presenter != null) {
            presenter.dimissDialog();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding dismisses the gift dialog; showing the fragment again leaves it alone.
        if (hidden) {
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
    }
}
