/*
 * Shows one incoming friend request as a list row and lets the user accept it or open the
 * requester's profile. setData binds a response entry, remembers its position and uid, and uses
 * the entry's state to choose between the agree label and the added label. Tapping the agree label
 * sends an add-friend request. AddFriendSubscriber then stores the friend locally, marks the
 * stored application as read and accepted, and reports the tapped row's position and uid to the
 * OnAddFriendsListener. Tapping elsewhere on the row opens the requester's zone page. Both taps do
 * nothing until setData has bound non-null data.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendApplicationManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.FriendApplication;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class FriendApplyListItemView extends LinearLayout implements View.OnClickListener{

    private CircleTextView cir_lev ;
    private YzImageView yivUserFace ;
    private YzTextView ytvTitle ;
    private YzTextView ytvContent ;
    private YzTextView ytvAdded ;
    private YzTextView ytvAgree ;
    private RespFriendApplyList.DataEntity data ;
    private RichBgWithIconView rich_bg_with_icon;
    /**
     * Uid of the bound requester, copied in setData and handed back to the listener as the friend
     * id.
     */
    private int fid;
    /**
     * State value for a request still waiting for acceptance; setData shows the agree label for
     * it.
     */
    private static final int NOT_FRIEND_AGREE = 1;
    /**
     * State value for a requester who is already a friend; setData shows the added label for it.
     */
    private static final int ALREADY_FRIEND_AGREE = 2;
    public FriendApplyListItemView(Context context) {
        super(context);
        init() ;
    }

    public FriendApplyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init() ;
    }
    private YzTextView friendApplyGiftDetails;
    /**
     * Agree label text as inflated from the layout. setData restores it on every bind, so a
     * recycled row does not keep the gift-agree wording set for an earlier entry.
     */
    private CharSequence agreeText;
    private void init()
    {
        inflate(getContext(), R.layout.view_friend_apply_list_item,this);
        friendApplyGiftDetails=(YzTextView)findViewById(R.id.yztv_friend_apply_gift_details);
        yivUserFace = (YzImageView)findViewById(R.id.yiv_friend_apply_user_face);
        cir_lev= (CircleTextView)findViewById(R.id.cir_lev);
        ytvTitle = (YzTextView)findViewById(R.id.ytv_friend_apply_title);
        ytvContent= (YzTextView)findViewById(R.id.ytv_friend_apply_content) ;
        ytvAdded= (YzTextView)findViewById(R.id.ytv_friend_apply_added) ;
        ytvAgree = (YzTextView)findViewById(R.id.ytv_friend_apply_agree) ;
        // Read before any setData call can change the label.
        agreeText = ytvAgree.getText();
        rich_bg_with_icon = (RichBgWithIconView)findViewById(R.id.rich_bg_with_icon);

        // The whole row opens the profile through onClick below. The agree label has its own
        // listener, so a tap on it is handled there instead.
        setOnClickListener(this);

        ytvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data!=null) {
                    // The friend snapshot is built at tap time from the entry bound now, so the
                    // subscriber does not depend on data that a later rebind may replace.
                    FriendApplication friendApplication = getFriendApplication();
                    // The numeric uid is sent as a string. The response goes to an
                    // AddFriendSubscriber, which also records position and fid when it is created.
                    HttpUtils.handleRequestOfAddFriend(data.uid+"", "1", "","4").subscribeUiHttpRequest(new AddFriendSubscriber(friendApplication));
                }
            }
        });
    }

    @NonNull
    private FriendApplication getFriendApplication() {
        FriendApplication friendApplication = new FriendApplication();
        Friend friend;
        friend = new Friend();
        friendApplication.friend=friend;
        friend.age=data.age;
        friend.sex=data.sex;
        friend.constellation=data.constellation;
        friend.face=data.face;
        friend.nickname=data.nickname;
        friend.uid=data.uid+"";
        return friendApplication;
    }

    /**
     * The position is stored even when data is null. A null entry leaves every child view, data
     * and fid as the previous bind left them.
     */
    public void setData(RespFriendApplyList.DataEntity data,final int position)
    {
        this.position=position;
        if(data!=null)
        {
            this.data=data;
            fid=data.uid;
            ytvTitle.setText(data.getTitleText());
            ytvContent.setText(data.reason);
            cir_lev.setTextContent(data.lev+"");
            // A state other than 1 or 2 changes neither label's visibility, so both keep whatever
            // the previous bind set.
            if(data.state ==NOT_FRIEND_AGREE)//not　friend
            {
                ytvAdded.setVisibility(View.INVISIBLE);
                ytvAgree.setVisibility(VISIBLE);
            }else if(data.state ==ALREADY_FRIEND_AGREE){ //already friend
                ytvAdded.setVisibility(View.VISIBLE);
                ytvAgree.setVisibility(View.INVISIBLE);
            }
            // Reset first, so that only the gift branch below can replace the text.
            ytvAgree.setText(agreeText);
            // A non-empty giftinfo shows the gift line. For a pending request it also swaps the
            // agree wording. An already-friend row keeps the default text, but that label is
            // invisible anyway.
            if(StringUtils.isNotEmpty(data.giftinfo)) {
                friendApplyGiftDetails.setText(data.giftinfo);
                friendApplyGiftDetails.setVisibility(VISIBLE);
                if(data.state==NOT_FRIEND_AGREE){ //not  friend
                    ytvAgree.setText(ResourceUtils.getString(R.string.gift_agree));
                }
            }else{
                friendApplyGiftDetails.setVisibility(GONE);
            }
            rich_bg_with_icon.setFaceBgAndLevelIconByLevel(data.level);
            // Runs after the level call, so the transparent color is the last change made to the
            // background.
            rich_bg_with_icon.setTransparentBg();
            ytvTitle.setTextColor(ResourceUtils.getColor(R.color.black_text_color));
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(data.face),yivUserFace);
        }
    }

    @Override
    public void onClick(View v) {
        if(data!=null) {
            FragmentIntent intent=new FragmentIntent(OtherZonePageFragment.class);
            intent.putString("user_id",""+data.uid);
            if(getContext() instanceof BaseView){
                ((BaseView)getContext()).startFragment(intent);
            }

        }
    }

    public void setOnAddFriendsListener(OnAddFriendsListener onAddFriendsListener) {
        this.onAddFriendsListener = onAddFriendsListener;
    }

    private OnAddFriendsListener onAddFriendsListener;
    private int position;
    public interface OnAddFriendsListener{
        void onAddFriendSucess(int position,int fid);
    }
    /**
     * Reports the row's current position and fid. The subscriber instead reports the values
     * captured at tap time.
     */
    public void addFriendSuccess()
    {
        if(onAddFriendsListener!=null)
        {
            onAddFriendsListener.onAddFriendSucess(position,fid);
        }
    }

    /**
     * Handles the add-friend response for the row that was tapped. It runs the same steps whether
     * or not the row has been rebound in the meantime.
     */
    class AddFriendSubscriber extends RxCallbackSubscriber<BaseBean> {
        private FriendApplication friendApplication;
        /**
         * Field initializers run when the subscriber is constructed at tap time. Example: tap at
         * position 3, and the row is rebound to position 7 before the reply arrives; the listener
         * still receives 3.
         */
        private final int applyPosition = position;
        private final int applyFid = fid;

        public AddFriendSubscriber(FriendApplication friendApplication) {
            this.friendApplication = friendApplication;
        }

        @Override
        public void onSuccess(BaseBean bean) {
            YzToastUtils.show("添加好友成功!");
            if (friendApplication == null || friendApplication.friend == null) {
                LogUtils.e("Friend is null, Please fix me!");
                onException(new RuntimeException("Friend is null, Please fix me!"));
                return;
            }
            Friend friend = friendApplication.friend;
            friend.setId = "4";
            FriendManager.getInstance().addFriend(friend);
            //更新好友申请列表
            updateFriendApplyTable();
            if(onAddFriendsListener!=null)
            {
                onAddFriendsListener.onAddFriendSucess(applyPosition,applyFid);//本地更新添加好友
            }
        }

        @Override
        public void onFailed(int errorcode, String errormsg) {
            toastDetail(errorcode, errormsg);
        }

        @Override
        public void onException(Throwable errorcode) {
            YzToastUtils.showNetWorkError();
        }

        private void updateFriendApplyTable() {
            // Both flags are set to 1, meaning read and accepted. Every stored application
            // matching the friend's uid is then updated with this object.
            friendApplication.readState = 1;
            friendApplication.accessState = 1;
            FriendApplicationManager.getInstance().updateFriendApplicationsByUid(friendApplication.friend.uid, friendApplication);
        }
    }
}
