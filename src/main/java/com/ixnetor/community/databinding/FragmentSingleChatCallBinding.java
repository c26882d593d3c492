/*
 * Connects the views of the single-chat call layout to a SingleChatCallFragment that acts as the
 * view model. Twenty observable ints drive the visibility of buttons and panels, one observable
 * string supplies a status text, and fourteen click listeners forward taps to fragment methods.
 * Changes travel as bits in one shared mDirtyFlags word. setViewModel, invalidateAll and each
 * observable's change callback set a bit under the instance lock, and executeBindings later takes
 * and clears the word, rereads only the observables whose bits are set and pushes their values
 * into the matching views. Bits 0 to 20 stand for the observables, bit 21 for a new view model and
 * bit 22 for a full refresh, and every per-observable mask carries bits 21 and 22 as well.
 * Instances come from the static bind method, which first checks the root view's layout tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Implements OnClickListener.Listener so each of its fourteen OnClickListener objects can call
 * back into _internalCallbackOnClick with its own source id. One instance serves one inflated view
 * tree and holds at most one view model at a time.
 */
public class FragmentSingleChatCallBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    /**
     * Null, so mapBindings treats no child of this layout as an included layout and fills every
     * slot of the bindings array directly.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps the resource ids of views that have no binding expression to their slots in the
     * bindings array, so mapBindings can still place them. The slots used are 29 to 34, above the
     * ones the constructor fills from views it binds expressions to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with the index the constructor reads back. For example,
        // R.id.Yz_user_icon goes to 29, and bindings[29] becomes YzUserIcon.
        sViewsWithIds.put(R.id.Yz_user_icon, 29);
        sViewsWithIds.put(R.id.Yz_user_name, 30);
        sViewsWithIds.put(R.id.tv_tips_info, 31);
        sViewsWithIds.put(R.id.Yz_user_mid_icon, 32);
        sViewsWithIds.put(R.id.Yz_user_mid_name, 33);
        sViewsWithIds.put(R.id.tv_call_connecting, 34);
    }
    
    // views
    public final android.widget.RelativeLayout LayoutEmcsurfaceviewContainer;
    /**
     * Placed through its resource id only (slot 29). No expression updates it, and the constructor
     * leaves its tag alone, the same as the other five id-only views.
     */
    public final com.ixnetor.common.ui.widget.YzImageView YzUserIcon;
    public final com.ixnetor.common.ui.widget.YzImageView YzUserIconBg;
    public final com.ixnetor.common.ui.widget.YzImageView YzUserMidIcon;
    public final com.ixnetor.community.ui.widget.YzTextView YzUserMidName;
    public final com.ixnetor.community.ui.widget.YzTextView YzUserName;
    /**
     * The thirteen ZhaiYouTopItemView buttons each get a click listener on a full refresh and have
     * their visibility set from one observable. Paired video and voice buttons share that
     * observable; for example, both answer buttons follow ofCallAnswerVisible_.
     */
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnAnswerCallVideo;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnAnswerCallVoice;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnCancleVideo;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnCancleVoice;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnChangeCamera;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnChangeMode;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnChangeToVideo;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnHandsFree;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnHangUpVideo;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnHangUpVoice;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnQuiet;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnRefuseCallVideo;
    public final com.ixnetor.community.ui.widget.ZhaiYouTopItemView btnRefuseCallVoice;
    /**
     * Only its visibility is bound (ofCallTimeVisible_, bit 17). Nothing in this class starts,
     * stops or resets the chronometer.
     */
    public final com.hyphenate.easeui.widget.MyChronometer callTime;
    public final android.widget.RelativeLayout layoutCallShowContainer;
    /**
     * Its visibility follows ofToUserWaitingCallVisible_ (bit 12).
     */
    public final android.widget.LinearLayout llInfoMin;
    /**
     * The mboundView fields are private and are touched only by the constructor and
     * executeBindings. Slot 0 holds the top-level FrameLayout, which has no expression of its own.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView10 follows ofWaitbarVisible_ (bit 14), while the other WaitingBar, mboundView6,
     * follows ofUserFromWaitingVisible_ (bit 6) together with userInfoTop.
     */
    private final com.ixnetor.community.ui.widget.WaitingBar mboundView10;
    /**
     * Its visibility follows ofCallConnectingVisible_ (bit 0), the only view driven by that
     * observable.
     */
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Shares ofbackgroundVisible_ (bit 20) with YzUserIconBg, so the two are always shown or
     * hidden together.
     */
    private final com.ixnetor.common.ui.widget.YzImageView mboundView4;
    private final com.ixnetor.community.ui.widget.WaitingBar mboundView6;
    /**
     * The only non-button view with a click listener: a tap calls zoomSurfaceView, and its
     * visibility follows ofBackBtnVisible_ (bit 7).
     */
    private final android.widget.ImageView mboundView7;
    /**
     * Placed through its id only (slot 34). Unlike mboundView14, no observable controls it here.
     */
    public final com.ixnetor.community.ui.widget.YzTextView tvCallConnecting;
    public final com.ixnetor.community.ui.widget.YzTextView tvCallNetworkUnstableYz;
    /**
     * The one view whose text is bound. It shows ofCallstateText, and a null from a missing view
     * model, a missing field or an empty observable is passed on as the text.
     */
    public final com.ixnetor.community.ui.widget.YzTextView tvNetworkStatus;
    public final com.ixnetor.community.ui.widget.YzTextView tvTipsInfo;
    public final android.widget.RelativeLayout userInfoTop;
    /**
     * videoCallBtn follows ofVideoCallVisible_ (bit 4) and voiceCallBtn follows
     * ofVoiceCallVisible_ (bit 13). Their child buttons are switched separately by their own
     * observables.
     */
    public final android.widget.LinearLayout videoCallBtn;
    public final android.widget.LinearLayout voiceCallBtn;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback112;
    /**
     * Fourteen listener objects, one for each clickable view. Each passes its source id, 1 to 14,
     * to _internalCallbackOnClick. A field's number is 102 above its source id; for example,
     * mCallback112 carries id 10.
     */
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback113;
    private final android.view.View.OnClickListener mCallback109;
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback111;
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback116;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback103;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Takes an already inflated root and lets mapBindings collect 35 views into an array indexed
     * by slot. It casts each slot into its field, builds the listeners, and finally calls
     * invalidateAll so that the first executeBindings sets every bound view and attaches every
     * listener. The 21 passed to super matches the local field ids 0 to 20 that onFieldChange
     * dispatches on.
     */
    public FragmentSingleChatCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 21);
        // Slots 0 to 28 come from the views that carry binding expressions, and slots 29 to 34
        // come from sViewsWithIds. If a view's type differs from what its slot expects, the cast
        // that follows throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.LayoutEmcsurfaceviewContainer = (android.widget.RelativeLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view. Each view bound to an
        // expression gets this call; the id-only views do not.
        this.LayoutEmcsurfaceviewContainer.setTag(null);
        this.YzUserIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[29];
        this.YzUserIconBg = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.YzUserIconBg.setTag(null);
        this.YzUserMidIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[32];
        this.YzUserMidName = (com.ixnetor.community.ui.widget.YzTextView) bindings[33];
        this.YzUserName = (com.ixnetor.community.ui.widget.YzTextView) bindings[30];
        this.btnAnswerCallVideo = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[20];
        this.btnAnswerCallVideo.setTag(null);
        this.btnAnswerCallVoice = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[27];
        this.btnAnswerCallVoice.setTag(null);
        this.btnCancleVideo = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[17];
        this.btnCancleVideo.setTag(null);
        this.btnCancleVoice = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[25];
        this.btnCancleVoice.setTag(null);
        this.btnChangeCamera = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[21];
        this.btnChangeCamera.setTag(null);
        this.btnChangeMode = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[16];
        this.btnChangeMode.setTag(null);
        this.btnChangeToVideo = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[11];
        this.btnChangeToVideo.setTag(null);
        this.btnHandsFree = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[28];
        this.btnHandsFree.setTag(null);
        this.btnHangUpVideo = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[18];
        this.btnHangUpVideo.setTag(null);
        this.btnHangUpVoice = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[24];
        this.btnHangUpVoice.setTag(null);
        this.btnQuiet = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[23];
        this.btnQuiet.setTag(null);
        this.btnRefuseCallVideo = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[19];
        this.btnRefuseCallVideo.setTag(null);
        this.btnRefuseCallVoice = (com.ixnetor.community.ui.widget.ZhaiYouTopItemView) bindings[26];
        this.btnRefuseCallVoice.setTag(null);
        this.callTime = (com.hyphenate.easeui.widget.MyChronometer) bindings[12];
        this.callTime.setTag(null);
        this.layoutCallShowContainer = (android.widget.RelativeLayout) bindings[2];
        this.layoutCallShowContainer.setTag(null);
        this.llInfoMin = (android.widget.LinearLayout) bindings[8];
        this.llInfoMin.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.ixnetor.community.ui.widget.WaitingBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.ixnetor.community.ui.widget.WaitingBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCallConnecting = (com.ixnetor.community.ui.widget.YzTextView) bindings[34];
        this.tvCallNetworkUnstableYz = (com.ixnetor.community.ui.widget.YzTextView) bindings[13];
        this.tvCallNetworkUnstableYz.setTag(null);
        this.tvNetworkStatus = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.tvNetworkStatus.setTag(null);
        this.tvTipsInfo = (com.ixnetor.community.ui.widget.YzTextView) bindings[31];
        this.userInfoTop = (android.widget.RelativeLayout) bindings[5];
        this.userInfoTop.setTag(null);
        this.videoCallBtn = (android.widget.LinearLayout) bindings[15];
        this.videoCallBtn.setTag(null);
        this.voiceCallBtn = (android.widget.LinearLayout) bindings[22];
        this.voiceCallBtn.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to its
        // binding.
        setRootTag(root);
        // listeners
        mCallback112 = new OnClickListener(this, 10);
        mCallback108 = new OnClickListener(this, 6);
        mCallback113 = new OnClickListener(this, 11);
        mCallback109 = new OnClickListener(this, 7);
        mCallback106 = new OnClickListener(this, 4);
        mCallback110 = new OnClickListener(this, 8);
        mCallback107 = new OnClickListener(this, 5);
        mCallback111 = new OnClickListener(this, 9);
        mCallback104 = new OnClickListener(this, 2);
        mCallback116 = new OnClickListener(this, 14);
        mCallback105 = new OnClickListener(this, 3);
        mCallback114 = new OnClickListener(this, 12);
        mCallback115 = new OnClickListener(this, 13);
        mCallback103 = new OnClickListener(this, 1);
        // Also replaces the -1 that mDirtyFlags starts with, leaving bit 22 as the only pending
        // bit before the first pass.
        invalidateAll();
    }

    /**
     * Assigns bit 22 (0x400000) rather than OR-ing it in. No pending work is lost, because every
     * read and write mask includes bit 22. The next pass therefore rereads all 21 observables,
     * re-registers them, rewrites every bound view and reattaches all fourteen listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next pass collapse into one update.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a change being recorded and
     * executeBindings taking the word. The read uses the same lock as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 23, the same id setViewModel reports through notifyPropertyChanged.
     * Any other id returns false and leaves the binding untouched. A non-fragment object under id
     * 23 makes the cast throw ClassCastException, while null passes through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment) variable);
                return true;
        }
        return false;
    }

    /**
     * Swaps the view model and sets bit 21 (0x200000), which every observable's mask includes. Old
     * registrations are not dropped here. They are replaced in the next executeBindings, where
     * each updateRegistration call switches to the new model's observable, or to null when
     * ViewModel is null. The listeners need no reattaching because they read mViewModel at click
     * time.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Reports variable 23 as changed to anyone observing this binding, then schedules the pass
        // that will reread the new model.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot that was
     * given to updateRegistration (0 to 20) and selects the handler. A true result tells the base
     * class the binding is now dirty. Slot 19 is the only String observable; all others are ints.
     * An id outside 0 to 20 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfCallConnectingVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOfCallNetWorkUnAbleVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelOfCallCancleVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelOfCallViewVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelOfVideoCallVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelOfCallRefuseVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelOfUserFromWaitingVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelOfBackBtnVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelOfChangeVideoModeVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelOfMuteVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelOfCallHandUpVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelOfHandsFreeVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelOfToUserWaitingCallVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelOfVoiceCallVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelOfWaitbarVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelOfChangeCameraVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelOfChangeModeVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelOfCallTimeVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelOfCallAnswerVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelOfCallstateText((com.kelin.mvvmlight.base.CustomObservableField<String>) object, fieldId);
            case 20 :
                return onChangeViewModelOfbackgroundVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0: a whole-value change (fieldId 0) of ofCallConnectingVisible_ sets bit 0 (0x1). Other
     * field ids return false without marking anything. The observable argument is not read; its
     * value is fetched from the view model in executeBindings.
     */
    private boolean onChangeViewModelOfCallConnectingVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallConnectingVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 1: sets bit 1 (0x2) so the next pass rereads ofCallNetWorkUnAbleVisible_ and updates
     * tvCallNetworkUnstableYz.
     */
    private boolean onChangeViewModelOfCallNetWorkUnAbleVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallNetWorkUnAbleVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 2: sets bit 2 (0x4). The next pass rereads ofCallCancleVisible_ and applies it to both
     * btnCancleVideo and btnCancleVoice.
     */
    private boolean onChangeViewModelOfCallCancleVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallCancleVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 3: sets bit 3 (0x8), which updates LayoutEmcsurfaceviewContainer and
     * layoutCallShowContainer together from ofCallViewVisible_.
     */
    private boolean onChangeViewModelOfCallViewVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallViewVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 4: sets bit 4 (0x10) for ofVideoCallVisible_, which drives only videoCallBtn.
     */
    private boolean onChangeViewModelOfVideoCallVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfVideoCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 5: sets bit 5 (0x20), which updates both refuse buttons from ofCallRefuseVisible_.
     */
    private boolean onChangeViewModelOfCallRefuseVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallRefuseVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 6: sets bit 6 (0x40), which updates mboundView6 and userInfoTop from
     * ofUserFromWaitingVisible_.
     */
    private boolean onChangeViewModelOfUserFromWaitingVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfUserFromWaitingVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 7: sets bit 7 (0x80) for ofBackBtnVisible_, which shows or hides mboundView7, the view
     * whose click calls zoomSurfaceView.
     */
    private boolean onChangeViewModelOfBackBtnVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfBackBtnVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 8: sets bit 8 (0x100) for ofChangeVideoModeVisible_, which drives btnChangeToVideo.
     */
    private boolean onChangeViewModelOfChangeVideoModeVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfChangeVideoModeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 9: sets bit 9 (0x200) for ofMuteVisible_, which drives btnQuiet. For example, only the
     * mask 0x600200 in executeBindings matches this bit.
     */
    private boolean onChangeViewModelOfMuteVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfMuteVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 10: sets bit 10 (0x400), which updates btnHangUpVideo and btnHangUpVoice from
     * ofCallHandUpVisible_.
     */
    private boolean onChangeViewModelOfCallHandUpVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallHandUpVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 11: sets bit 11 (0x800) for ofHandsFreeVisible_, which drives btnHandsFree.
     */
    private boolean onChangeViewModelOfHandsFreeVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfHandsFreeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 12: sets bit 12 (0x1000) for ofToUserWaitingCallVisible_, which drives llInfoMin.
     */
    private boolean onChangeViewModelOfToUserWaitingCallVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfToUserWaitingCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 13: sets bit 13 (0x2000) for ofVoiceCallVisible_, which drives voiceCallBtn.
     */
    private boolean onChangeViewModelOfVoiceCallVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfVoiceCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 14: sets bit 14 (0x4000) for ofWaitbarVisible_, which drives mboundView10.
     */
    private boolean onChangeViewModelOfWaitbarVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfWaitbarVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 15: sets bit 15 (0x8000) for ofChangeCameraVisible_, which drives btnChangeCamera.
     */
    private boolean onChangeViewModelOfChangeCameraVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfChangeCameraVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 16: sets bit 16 (0x10000) for ofChangeModeVisible_, which drives btnChangeMode. This is
     * a different observable from the one that drives btnChangeToVideo.
     */
    private boolean onChangeViewModelOfChangeModeVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfChangeModeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 17: sets bit 17 (0x20000) for ofCallTimeVisible_, which drives callTime.
     */
    private boolean onChangeViewModelOfCallTimeVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallTimeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 18: sets bit 18 (0x40000), which updates both answer buttons from ofCallAnswerVisible_.
     */
    private boolean onChangeViewModelOfCallAnswerVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallAnswerVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 19: the String observable. It sets bit 19 (0x80000) so the next pass rereads
     * ofCallstateText and rewrites tvNetworkStatus's text.
     */
    private boolean onChangeViewModelOfCallstateText(com.kelin.mvvmlight.base.CustomObservableField<String> ViewModelOfCallstateText, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Slot 20, the highest observable slot: sets bit 20 (0x100000), just below the view-model bit.
     * It updates YzUserIconBg and mboundView4 from ofbackgroundVisible_.
     */
    private boolean onChangeViewModelOfbackgroundVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfbackgroundVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Runs one update pass. It snapshots and clears the flag word under the lock, reads and
     * re-registers each observable whose own bit, bit 21 or bit 22 is set, and then writes only
     * the views tied to those bits. Locals default to 0 and null, and these defaults are what
     * views receive while the view model or one of its fields is null. Example: a change to
     * ofMuteVisible_ leaves only 0x200 set. Only the mask 0x600200 matches, so ofMuteVisible_ is
     * reread and btnQuiet's visibility is set, while every other group is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the word inside one lock means a change that arrives while the views
        // are being written sets a fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelOfCallConnectingVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallConnectingVisible = null;
        int viewModelOfCallNetWorkUnAbleVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallNetWorkUnAbleVisible = null;
        int viewModelOfToUserWaitingCallVisibleGet = 0;
        int viewModelOfCallCancleVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallCancleVisible = null;
        int viewModelOfBackBtnVisibleGet = 0;
        java.lang.String viewModelOfCallstateTextGet = null;
        int viewModelOfCallViewVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallViewVisible = null;
        int viewModelOfChangeModeVisibleGet = 0;
        int viewModelOfVideoCallVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfVideoCallVisible = null;
        int viewModelOfChangeVideoModeVisibleGet = 0;
        int viewModelOfCallRefuseVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallRefuseVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallTimeVisible = null;
        int viewModelOfCallTimeVisibleGet = 0;
        int viewModelOfCallHandUpVisibleGet = 0;
        int viewModelOfUserFromWaitingVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfUserFromWaitingVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfBackBtnVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfChangeVideoModeVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfMuteVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallHandUpVisible = null;
        int viewModelOfVoiceCallVisibleGet = 0;
        int viewModelOfHandsFreeVisibleGet = 0;
        int viewModelOfWaitbarVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfWaitbarVisible = null;
        int viewModelOfChangeCameraVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfHandsFreeVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfToUserWaitingCallVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfVoiceCallVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfChangeCameraVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfChangeModeVisible = null;
        int viewModelOfMuteVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallAnswerVisible = null;
        int viewModelOfbackgroundVisibleGet = 0;
        int viewModelOfCallAnswerVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableField<String> viewModelOfCallstateText = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfbackgroundVisible = null;
        // Read once into a local, so every group in this pass works against the same view model
        // even if mViewModel is replaced meanwhile.
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

        // 0x7fffff covers bits 0 to 22. When no bit is set, the whole read phase is skipped, and
        // the write checks below find no match either.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // 0x600001 is bit 0 plus bits 21 and 22. This group therefore runs when
            // ofCallConnectingVisible_ changed, the view model was replaced, or everything was
            // invalidated. Each later group follows this pattern with its own bit.
            if ((dirtyFlags & 0x600001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallConnectingVisible_
                        viewModelOfCallConnectingVisible = viewModel.ofCallConnectingVisible_;
                    }
                    // Attaches slot 0 to the current observable and detaches whatever was there
                    // before. With a null view model the argument is null, which only detaches, so
                    // an abandoned model's changes stop reaching this binding.
                    updateRegistration(0, viewModelOfCallConnectingVisible);
                    if (viewModelOfCallConnectingVisible != null) {
                        // read viewModel.ofCallConnectingVisible_.get()
                        viewModelOfCallConnectingVisibleGet = viewModelOfCallConnectingVisible.get();
                    }
            }
            // From here the groups repeat the slot-0 pattern: read the field if the model is
            // present, re-register under the matching slot, then read the value if the observable
            // is present.
            if ((dirtyFlags & 0x600002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallNetWorkUnAbleVisible_
                        viewModelOfCallNetWorkUnAbleVisible = viewModel.ofCallNetWorkUnAbleVisible_;
                    }
                    updateRegistration(1, viewModelOfCallNetWorkUnAbleVisible);
                    if (viewModelOfCallNetWorkUnAbleVisible != null) {
                        // read viewModel.ofCallNetWorkUnAbleVisible_.get()
                        viewModelOfCallNetWorkUnAbleVisibleGet = viewModelOfCallNetWorkUnAbleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallCancleVisible_
                        viewModelOfCallCancleVisible = viewModel.ofCallCancleVisible_;
                    }
                    updateRegistration(2, viewModelOfCallCancleVisible);
                    if (viewModelOfCallCancleVisible != null) {
                        // read viewModel.ofCallCancleVisible_.get()
                        viewModelOfCallCancleVisibleGet = viewModelOfCallCancleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallViewVisible_
                        viewModelOfCallViewVisible = viewModel.ofCallViewVisible_;
                    }
                    updateRegistration(3, viewModelOfCallViewVisible);
                    if (viewModelOfCallViewVisible != null) {
                        // read viewModel.ofCallViewVisible_.get()
                        viewModelOfCallViewVisibleGet = viewModelOfCallViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofVideoCallVisible_
                        viewModelOfVideoCallVisible = viewModel.ofVideoCallVisible_;
                    }
                    updateRegistration(4, viewModelOfVideoCallVisible);
                    if (viewModelOfVideoCallVisible != null) {
                        // read viewModel.ofVideoCallVisible_.get()
                        viewModelOfVideoCallVisibleGet = viewModelOfVideoCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallRefuseVisible_
                        viewModelOfCallRefuseVisible = viewModel.ofCallRefuseVisible_;
                    }
                    updateRegistration(5, viewModelOfCallRefuseVisible);
                    if (viewModelOfCallRefuseVisible != null) {
                        // read viewModel.ofCallRefuseVisible_.get()
                        viewModelOfCallRefuseVisibleGet = viewModelOfCallRefuseVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofUserFromWaitingVisible_
                        viewModelOfUserFromWaitingVisible = viewModel.ofUserFromWaitingVisible_;
                    }
                    updateRegistration(6, viewModelOfUserFromWaitingVisible);
                    if (viewModelOfUserFromWaitingVisible != null) {
                        // read viewModel.ofUserFromWaitingVisible_.get()
                        viewModelOfUserFromWaitingVisibleGet = viewModelOfUserFromWaitingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofBackBtnVisible_
                        viewModelOfBackBtnVisible = viewModel.ofBackBtnVisible_;
                    }
                    updateRegistration(7, viewModelOfBackBtnVisible);
                    if (viewModelOfBackBtnVisible != null) {
                        // read viewModel.ofBackBtnVisible_.get()
                        viewModelOfBackBtnVisibleGet = viewModelOfBackBtnVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofChangeVideoModeVisible_
                        viewModelOfChangeVideoModeVisible = viewModel.ofChangeVideoModeVisible_;
                    }
                    updateRegistration(8, viewModelOfChangeVideoModeVisible);
                    if (viewModelOfChangeVideoModeVisible != null) {
                        // read viewModel.ofChangeVideoModeVisible_.get()
                        viewModelOfChangeVideoModeVisibleGet = viewModelOfChangeVideoModeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofMuteVisible_
                        viewModelOfMuteVisible = viewModel.ofMuteVisible_;
                    }
                    updateRegistration(9, viewModelOfMuteVisible);
                    if (viewModelOfMuteVisible != null) {
                        // read viewModel.ofMuteVisible_.get()
                        viewModelOfMuteVisibleGet = viewModelOfMuteVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallHandUpVisible_
                        viewModelOfCallHandUpVisible = viewModel.ofCallHandUpVisible_;
                    }
                    updateRegistration(10, viewModelOfCallHandUpVisible);
                    if (viewModelOfCallHandUpVisible != null) {
                        // read viewModel.ofCallHandUpVisible_.get()
                        viewModelOfCallHandUpVisibleGet = viewModelOfCallHandUpVisible.get();
                    }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofHandsFreeVisible_
                        viewModelOfHandsFreeVisible = viewModel.ofHandsFreeVisible_;
                    }
                    updateRegistration(11, viewModelOfHandsFreeVisible);
                    if (viewModelOfHandsFreeVisible != null) {
                        // read viewModel.ofHandsFreeVisible_.get()
                        viewModelOfHandsFreeVisibleGet = viewModelOfHandsFreeVisible.get();
                    }
            }
            // From bit 12 upward, the observable's bit shows in the middle digits of the mask. For
            // example, 0x601000 is 0x1000 combined with 0x200000 and 0x400000.
            if ((dirtyFlags & 0x601000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofToUserWaitingCallVisible_
                        viewModelOfToUserWaitingCallVisible = viewModel.ofToUserWaitingCallVisible_;
                    }
                    updateRegistration(12, viewModelOfToUserWaitingCallVisible);
                    if (viewModelOfToUserWaitingCallVisible != null) {
                        // read viewModel.ofToUserWaitingCallVisible_.get()
                        viewModelOfToUserWaitingCallVisibleGet = viewModelOfToUserWaitingCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofVoiceCallVisible_
                        viewModelOfVoiceCallVisible = viewModel.ofVoiceCallVisible_;
                    }
                    updateRegistration(13, viewModelOfVoiceCallVisible);
                    if (viewModelOfVoiceCallVisible != null) {
                        // read viewModel.ofVoiceCallVisible_.get()
                        viewModelOfVoiceCallVisibleGet = viewModelOfVoiceCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofWaitbarVisible_
                        viewModelOfWaitbarVisible = viewModel.ofWaitbarVisible_;
                    }
                    updateRegistration(14, viewModelOfWaitbarVisible);
                    if (viewModelOfWaitbarVisible != null) {
                        // read viewModel.ofWaitbarVisible_.get()
                        viewModelOfWaitbarVisibleGet = viewModelOfWaitbarVisible.get();
                    }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofChangeCameraVisible_
                        viewModelOfChangeCameraVisible = viewModel.ofChangeCameraVisible_;
                    }
                    updateRegistration(15, viewModelOfChangeCameraVisible);
                    if (viewModelOfChangeCameraVisible != null) {
                        // read viewModel.ofChangeCameraVisible_.get()
                        viewModelOfChangeCameraVisibleGet = viewModelOfChangeCameraVisible.get();
                    }
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofChangeModeVisible_
                        viewModelOfChangeModeVisible = viewModel.ofChangeModeVisible_;
                    }
                    updateRegistration(16, viewModelOfChangeModeVisible);
                    if (viewModelOfChangeModeVisible != null) {
                        // read viewModel.ofChangeModeVisible_.get()
                        viewModelOfChangeModeVisibleGet = viewModelOfChangeModeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallTimeVisible_
                        viewModelOfCallTimeVisible = viewModel.ofCallTimeVisible_;
                    }
                    updateRegistration(17, viewModelOfCallTimeVisible);
                    if (viewModelOfCallTimeVisible != null) {
                        // read viewModel.ofCallTimeVisible_.get()
                        viewModelOfCallTimeVisibleGet = viewModelOfCallTimeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallAnswerVisible_
                        viewModelOfCallAnswerVisible = viewModel.ofCallAnswerVisible_;
                    }
                    updateRegistration(18, viewModelOfCallAnswerVisible);
                    if (viewModelOfCallAnswerVisible != null) {
                        // read viewModel.ofCallAnswerVisible_.get()
                        viewModelOfCallAnswerVisibleGet = viewModelOfCallAnswerVisible.get();
                    }
            }
            // The only group that reads a String. A null field or an unset value leaves
            // viewModelOfCallstateTextGet as null for the text write.
            if ((dirtyFlags & 0x680000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofCallstateText
                        viewModelOfCallstateText = viewModel.ofCallstateText;
                    }
                    updateRegistration(19, viewModelOfCallstateText);
                    if (viewModelOfCallstateText != null) {
                        // read viewModel.ofCallstateText.get()
                        viewModelOfCallstateTextGet = viewModelOfCallstateText.get();
                    }
            }
            // 0x700000 is bit 20 together with bits 21 and 22. Together with the other masks it
            // accounts for every bit that the outer 0x7fffff test covers.
            if ((dirtyFlags & 0x700000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ofbackgroundVisible_
                        viewModelOfbackgroundVisible = viewModel.ofbackgroundVisible_;
                    }
                    updateRegistration(20, viewModelOfbackgroundVisible);
                    if (viewModelOfbackgroundVisible != null) {
                        // read viewModel.ofbackgroundVisible_.get()
                        viewModelOfbackgroundVisibleGet = viewModelOfbackgroundVisible.get();
                    }
            }
        }
        // Write phase. Each block tests the same mask as its read group, so a view is touched only
        // when its value was just reread. Both call containers share the value from
        // ofCallViewVisible_.
        if ((dirtyFlags & 0x600008L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.LayoutEmcsurfaceviewContainer, viewModelOfCallViewVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.layoutCallShowContainer, viewModelOfCallViewVisibleGet);
        }
        // The two background image views share ofbackgroundVisible_, so they are written together
        // whenever bit 20, 21 or 22 is set.
        if ((dirtyFlags & 0x700000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.YzUserIconBg, viewModelOfbackgroundVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView4, viewModelOfbackgroundVisibleGet);
        }
        // Listeners are set only under bit 22, which only invalidateAll sets. Replacing the view
        // model does not reattach them, and does not need to, because each listener resolves
        // mViewModel when clicked.
        if ((dirtyFlags & 0x400000L) != 0) {

            this.btnAnswerCallVideo.setOnClickListener(mCallback109);
            this.btnAnswerCallVoice.setOnClickListener(mCallback115);
            this.btnCancleVideo.setOnClickListener(mCallback106);
            this.btnCancleVoice.setOnClickListener(mCallback113);
            this.btnChangeCamera.setOnClickListener(mCallback110);
            this.btnChangeMode.setOnClickListener(mCallback105);
            this.btnChangeToVideo.setOnClickListener(mCallback104);
            this.btnHandsFree.setOnClickListener(mCallback116);
            this.btnHangUpVideo.setOnClickListener(mCallback107);
            this.btnHangUpVoice.setOnClickListener(mCallback112);
            this.btnQuiet.setOnClickListener(mCallback111);
            this.btnRefuseCallVideo.setOnClickListener(mCallback108);
            this.btnRefuseCallVoice.setOnClickListener(mCallback114);
            this.mboundView7.setOnClickListener(mCallback103);
        }
        // Both answer buttons take the same value, so the video and voice variants are never shown
        // or hidden separately by this binding.
        if ((dirtyFlags & 0x640000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnAnswerCallVideo, viewModelOfCallAnswerVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnAnswerCallVoice, viewModelOfCallAnswerVisibleGet);
        }
        // Both cancel buttons follow ofCallCancleVisible_ (bit 2).
        if ((dirtyFlags & 0x600004L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnCancleVideo, viewModelOfCallCancleVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnCancleVoice, viewModelOfCallCancleVisibleGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnChangeCamera, viewModelOfChangeCameraVisibleGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnChangeMode, viewModelOfChangeModeVisibleGet);
        }
        // btnChangeToVideo follows ofChangeVideoModeVisible_ (bit 8), while btnChangeMode in the
        // block above follows ofChangeModeVisible_ (bit 16).
        if ((dirtyFlags & 0x600100L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnChangeToVideo, viewModelOfChangeVideoModeVisibleGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnHandsFree, viewModelOfHandsFreeVisibleGet);
        }
        // Both hang-up buttons follow ofCallHandUpVisible_ (bit 10).
        if ((dirtyFlags & 0x600400L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnHangUpVideo, viewModelOfCallHandUpVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnHangUpVoice, viewModelOfCallHandUpVisibleGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnQuiet, viewModelOfMuteVisibleGet);
        }
        // Both refuse buttons follow ofCallRefuseVisible_ (bit 5).
        if ((dirtyFlags & 0x600020L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnRefuseCallVideo, viewModelOfCallRefuseVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnRefuseCallVoice, viewModelOfCallRefuseVisibleGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.callTime, viewModelOfCallTimeVisibleGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.llInfoMin, viewModelOfToUserWaitingCallVisibleGet);
        }
        if ((dirtyFlags & 0x604000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView10, viewModelOfWaitbarVisibleGet);
        }
        // mboundView14 is the only view written from ofCallConnectingVisible_.
        if ((dirtyFlags & 0x600001L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView14, viewModelOfCallConnectingVisibleGet);
        }
        // The second WaitingBar and the top user-info panel share ofUserFromWaitingVisible_.
        if ((dirtyFlags & 0x600040L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView6, viewModelOfUserFromWaitingVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.userInfoTop, viewModelOfUserFromWaitingVisibleGet);
        }
        if ((dirtyFlags & 0x600080L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView7, viewModelOfBackBtnVisibleGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvCallNetworkUnstableYz, viewModelOfCallNetWorkUnAbleVisibleGet);
        }
        // The only text write. It passes the String read from ofCallstateText through
        // TextViewBindingAdapter.setText rather than changing visibility.
        if ((dirtyFlags & 0x680000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetworkStatus, viewModelOfCallstateTextGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.videoCallBtn, viewModelOfVideoCallVisibleGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.voiceCallBtn, viewModelOfVoiceCallVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the listener's source id. Each case copies mViewModel into a local and
        // calls the fragment only when that local is non-null, so clicks arriving before
        // setViewModel, or after it was given null, are dropped. An id outside 1 to 14 matches no
        // case and does nothing.
        switch(sourceId) {
            // Source 1 (mCallback103, on mboundView7) calls zoomSurfaceView.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                // The null test is repeated in every case because the view model can change
                // between one click and the next.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.zoomSurfaceView();
                }
                break;
            }
            // Source 2 (mCallback104, on btnChangeToVideo) calls changeVoiceCall.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Source 3 (mCallback105, on btnChangeMode) calls the same changeVoiceCall as source
            // 2.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Source 4 (mCallback106, on btnCancleVideo) calls hangUpVideoCall.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Source 5 (mCallback107, on btnHangUpVideo) calls hangUpVideoCall.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Source 6 (mCallback108, on btnRefuseCallVideo) calls refuseCall.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refuseCall();
                }
                break;
            }
            // Source 7 (mCallback109, on btnAnswerCallVideo) calls answerCall.
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.answerCall();
                }
                break;
            }
            // Source 8 (mCallback110, on btnChangeCamera) calls changeCamera.
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeCamera();
                }
                break;
            }
            // Source 9 (mCallback111, on btnQuiet) calls toBeQuiet.
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toBeQuiet();
                }
                break;
            }
            // Source 10 (mCallback112, on btnHangUpVoice) also calls hangUpVideoCall. Four sources
            // in all (4, 5, 10 and 11) reach that method.
            case 10: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Source 11 (mCallback113, on btnCancleVoice) calls hangUpVideoCall.
            case 11: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Source 12 (mCallback114, on btnRefuseCallVoice) calls refuseCall, as source 6 does.
            case 12: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refuseCall();
                }
                break;
            }
            // Source 13 (mCallback115, on btnAnswerCallVoice) calls answerCall, as source 7 does.
            case 13: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.answerCall();
                }
                break;
            }
            // Source 14 (mCallback116, on btnHandsFree) calls handsFree.
            case 14: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.handsFree();
                }
                break;
            }
        }
    }
    /**
     * Wraps an existing view tree. It accepts only a view whose tag equals
     * "layout/fragment_single_chat_call_0"; any other tag, including null, throws a
     * RuntimeException that names the tag it found.
     */
    public static FragmentSingleChatCallBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        if (!"layout/fragment_single_chat_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each accepted call builds a new binding, which maps the views, creates the listeners and
        // schedules the first full pass through invalidateAll.
        return new FragmentSingleChatCallBinding(component, view);
    }
}
