/*
 * Runs a one-to-one chat screen whose layout binds to the public observable fields of this
 * fragment, so the fields act as its view model. Entry goes through start with a "uid" extra, and
 * initView then restores any saved draft into the input. Sends are forwarded to the presenter,
 * which reports back through the KeFuContract.View callbacks that add messages to an adapter shown
 * in a reversed list, with position 0 at the bottom as the newest. A bottom panel switches between
 * cached picture and expression fragments, and red packet, live and keyboard actions update the
 * same panel and selection fields. Leaving through finish saves or clears the draft, and event-bus
 * messages drive a red-packet command popup.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ViewCompat;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentKefuChatBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;
import com.ixnetor.community.ui.biz.chat.model.KeFuModel;
import com.ixnetor.community.ui.biz.chat.presenter.KeFuPresenter;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.ui.widget.popupwindow.CommandHongBaoPopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.ExpressionUtils;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's view side; the generic binding, model and presenter types supply the
 * binding and presenter fields used throughout.
 */
public class KeFuFragment extends YzBaseFragment<FragmentKefuChatBinding, KeFuModel, KeFuPresenter>
        implements KeFuContract.View {
    /**
     * Enables the send button; afterTextChanged sets it false for empty text and true otherwise.
     */
    public ObservableBoolean obBtnInputEnable = new ObservableBoolean();
    public ObservableField<KefuMessageAdapter> ofAdapter = new ObservableField<>();
    public ObservableField<LinearLayoutManager> ofLayoutManager = new ObservableField<>();
    //数据绑定
    public CustomObservableField<String> ofEtInputText = new CustomObservableField<>();
    /**
     * Reset to 0 on every pre-draw while an OnMessageRecycleViewPreDrawListener is installed.
     */
    public CustomObservableInt ofScrollPosition = new CustomObservableInt();
    /**
     * Gets a fresh listener each time the expression or camera panel opens.
     */
    public ObservableField<OnMessageRecycleViewPreDrawListener> ofOnMessageRecycleViewPreDrawListener =
            new ObservableField<>();
    public ObservableField<String> ofTitle = new ObservableField<>("");
    /**
     * Starts as GONE and becomes VISIBLE only when the expression or camera panel is selected.
     */
    public CustomObservableInt ofPannelVisible = new CustomObservableInt(View.GONE);
    /**
     * Set to true whenever the soft keyboard should close; nothing in this class sets it back to
     * false.
     */
    public CustomObservableBoolean ofHideSoftInput = new CustomObservableBoolean(false);
    /**
     * Set to true by cancelSelected to clear the selected state of the panel buttons; never reset
     * here.
     */
    public CustomObservableBoolean obCancelSelected = new CustomObservableBoolean(false);
    //Views
    protected YZTitleBar yzTitleBar;
    protected View btnHongBao;
    protected View btnLive;
    /**
     * 红包命令弹框
     */
    private CommandHongBaoPopupWindow commandHongBaoPopupWindow;
    private KefuMessageAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Caches panel fragments by type (0 pictures, 1 expressions) so each is created once and then
     * shown or hidden.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();
    /**
     * Empty until initExtra replaces it with the "uid" extra.
     */
    private String mUserID = "";

    /**
     * Puts the target uid under the "uid" key, which initExtra reads back.
     */
    public static void start(BaseView baseView, String uid) {
        FragmentIntent intent = new FragmentIntent(KeFuFragment.class);
        intent.putString("uid", uid);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kefu_chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getBaseActivity());
    }

    @Override
    protected void initExtra(FragmentIntent bundle) {
        super.initExtra(bundle);
        mUserID = bundle.getString("uid");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // initBinding must run before the lookups below because it creates the adapter and sets
        // this object as the layout's view model.
        registerEventBus();
        initBinding();
        bindEvents();
        yzTitleBar = (YZTitleBar) binding.headLayout.getRoot().findViewById(R.id.yzTitleBar);
        btnHongBao = binding.bottomLayout.getRoot().findViewById(R.id.btn_hong_bao);
        btnLive = binding.bottomLayout.getRoot().findViewById(R.id.btn_live);
        // Official accounts get help-and-feedback and my-service titles, and their red packet and
        // live buttons are disabled.
        if (isOfficialUid()) {
            ((TextView) yzTitleBar.getRightView()).setText(getString(R.string.help_and_feedback));
            ((TextView) yzTitleBar.getTitleView()).setText(R.string.my_service);
            ViewCompat.setEnable(btnHongBao, false);
            ViewCompat.setEnable(btnLive, false);
        }
        RecentChat recentChat;
        // Official chats are found by chat type 21, other chats by target id; a found record's
        // draft is restored into the input field.
        if (YzBusinessUtils.isOfficialUid(mUserID)) {
            recentChat = RecentChatManager.getInstance().getRecentByChatType(21);
        } else {
            recentChat = RecentChatManager.getInstance().getRecentByTargetId(mUserID);
        }
        if (recentChat != null) {
            ofEtInputText.set(recentChat.draft);
        }
    }

    private boolean isOfficialUid() {
        return YzBusinessUtils.isOfficialUid(mUserID);
    }

    private void initBinding() {
        // The friend may be null when the uid is not a friend; it is passed to the adapter as is.
        Friend friend = FriendManager.getInstance().getFriendByUid(mUserID);
        mAdapter = new KefuMessageAdapter(this, friend);
        // The third argument reverses the layout, so item 0 is drawn at the bottom and index 0
        // holds the newest message.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true);
        ofAdapter.set(mAdapter);
        ofLayoutManager.set(mLayoutManager);
        binding.setViewModel(this);
    }

    private void bindEvents() {

    }


    /**
     * Always closes the keyboard first. Expression and camera open their panel, while red packet
     * and live call cancelSelected and leave the panel GONE. When live returns early, the panel
     * visibility is left unchanged.
     */
    public void onInputPannelSelected(View view, boolean selected) {
        ofHideSoftInput.set(true);
        if (selected) {
            boolean showPannel = false;
            switch (view.getId()) {
                case R.id.btn_expression: // 表情面板
                    showPannelFragment(1);
                    showPannel = true;
                    break;
                case R.id.ibtn_camera://照相
                    showPannelFragment(0);
                    showPannel = true;
                    break;
                case R.id.btn_hong_bao://发红包
                    // Red packets go only to friends. The uid is parsed with Long.valueOf, which
                    // throws NumberFormatException for a non-numeric value.
                    if (FriendManager.getInstance().getFriendByUid(presenter.mUid) != null) {
                        FragmentIntent intent = new FragmentIntent(GivingHongBaoFragment.class);
                        intent.putBoolean("extra_is_single_chat", true);
                        intent.putLong("extra_uid", Long.valueOf(presenter.mUid));
                        // Request code 2 is matched in onFragmentResult.
                        startFragmentForResult(intent, 2);
                    } else {
                        YzToastUtils.show(getString(R.string.send_hongbao_warn));
                    }
                    cancelSelected();
                    break;
                case R.id.btn_live://直播
                    cancelSelected();
                    // Live states 1 and 2 each show their own hint and block the private live
                    // message; any other state sends it.
                    if (BaseLivePresentImpl.getLiveState() == 1) {
                        YzToastUtils.show(R.string.live_state_hint_watching);
                        return;
                    }
                    if (BaseLivePresentImpl.getLiveState() == 2) {
                        YzToastUtils.show(R.string.live_state_hint_living);
                        return;
                    }
                    presenter.sendPrivateLiveMessage();
                    break;
            }
            if (showPannel) {
                ofPannelVisible.set(View.VISIBLE);
                // The new listener keeps resetting the scroll position to 0 so the list stays on
                // the newest message while the panel resizes the layout.
                ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
            } else {
                ofPannelVisible.set(View.GONE);
            }
        } else {
            ofPannelVisible.set(View.GONE);
        }
    }

    /**
     * The input is not cleared here; onPreSendMessage clears it for type 1 before the send goes
     * out.
     */
    public void sendTextMessage() {//用户按压发送文本消息按钮
        presenter.sendTextMessage(ofEtInputText.get());
    }

    /**
     * viewId 0 is the back key and 3 the right button. The back path matches onBackPressed: close
     * the keyboard or panel first, and finish only when neither is open.
     */
    public void onTitlebarClick(int viewId) {
        switch (viewId) {
            case 0://返回键
                if (KeyboardUtil.isKeybordShowing() || ofPannelVisible.get() == View.VISIBLE) {
                    ofHideSoftInput.set(true);
                    ofPannelVisible.set(View.GONE);
                    cancelSelected();
                } else {
                    finish();
                }
                break;
            case 3://右边按钮
                //进入个人主页
                if (YzBusinessUtils.isOfficialUid(mUserID)) {
                    // Official chats open the help page; other chats open the user's personal
                    // zone.
                    GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP, true, false);
                } else {
                    BusinessHelper.getInstance().goOtherZone(presenter.view, mUserID);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (KeyboardUtil.isKeybordShowing() || ofPannelVisible.get() == View.VISIBLE) {
            ofHideSoftInput.set(true);
            ofPannelVisible.set(View.GONE);
            cancelSelected();
        } else {
            finish();
        }
        // Always returns true so the host does no back handling of its own.
        return true;
    }

    public boolean onHookTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && (KeyboardUtil.isKeybordShowing() ||
                ofPannelVisible.get() == View.VISIBLE)) {
            LogUtils.debug("on mainlayout action down");
            ofHideSoftInput.set(true);
            ofPannelVisible.set(View.GONE);
            cancelSelected();
        }
        // Returns false so the touch keeps being dispatched after the keyboard or panel is closed.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The draft is written after super.finish, using the input text still held in
        // ofEtInputText.
        handlerDraft();
    }

    //如果此页面存在草稿，就将草稿保存起来，如果没有草稿，就清空对话记录的草稿
    private void handlerDraft() {
        if (!isOfficialUid()) {
            String inputText = ofEtInputText.get();
            RecentChat recentChat = RecentChatManager.getInstance().getRecentByTargetId(mUserID);
            if (recentChat != null) {
                if ((inputText != null || recentChat.draft != null) && (inputText == null || !inputText.equals(recentChat.draft))) {
                    recentChat.draft = inputText;
                    RecentChatManager.getInstance().updateByTargetid(mUserID, recentChat, false, true);
                }
            } else if (StringUtils.isNotEmpty(inputText)) {
                // Creates the recent-chat record stamped with the current time and holding the
                // text as its draft.
                RecentChatManager.getInstance().addOrUpdate(0, mUserID, System.currentTimeMillis(),
                        null, null, false, true, inputText);
            }
        }
    }

    /**
     * Deletes a whole expression token when its closing ']' is about to be replaced. For
     * "ab[smile]" with start 8, lastIndexOf('[', 8) gives 2 and the candidate is "[smile]". Only
     * if ExpressionUtils finds that name does the text become "ab" with the cursor at 2; otherwise
     * the edit proceeds normally.
     */
    public void beforeTextChange(EditText editText, CharSequence charSequence, int start, int count, int after) {
        LogUtils.debug("beforeTextChange");
        // The test does not check the after count, so it fires whenever one ']' is replaced, not
        // only on deletion.
        if (charSequence.length() > 0 && count == 1 && charSequence.charAt(start) == ']') {
            String str = charSequence.toString();
            int index = str.lastIndexOf('[', start);
            if (index >= 0) {
                String expressionName = str.substring(index, start + 1);
                if (ExpressionUtils.findExpression(expressionName) != null) {
                    str = str.substring(0, index) + str.substring(start + 1, charSequence.length());
                    editText.setText(str);
                    editText.setSelection(index);
                }
            }
        }
    }

    public void afterTextChanged(Editable editable) {
        LogUtils.debug("afterTextChanged");
        // The send button is disabled only for exactly empty text; whitespace still enables it.
        if (editable.toString().equals("")) {
            obBtnInputEnable.set(false);
        } else {
            obBtnInputEnable.set(true);
        }
    }

    public void onMessageRecylerViewScroll(int dx, int dy) {

    }

    /**
     * Acts only once scrolling stops. Because the layout is reversed, the last visible position is
     * the oldest message on screen.
     */
    public void onMessageRecyclerViewScrollStateChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //当滑到底部后，拉取更多消息
            RecyclerView.LayoutManager layoutManager = binding.mainLayout.lvMessageRecord.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                // Loads more when within 5 items of the end, passing the current count. With 40
                // items, a last visible position of 35 meets 35 >= 35 and calls loadMessages(40).
                if (lastItemPosition >= mAdapter.getItemCount() - 5) {
                    presenter.loadMessages(mAdapter.getItemCount());
                }
                LogUtils.i("onMessageRecyclerViewScrollStateChanged:" + lastItemPosition + "   " + firstItemPosition );
            }

        }
    }

    protected void cancelSelected() {
        obCancelSelected.set(true);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent intent) {
        // Only request code 2, from the red packet screen, is handled, and a null intent is
        // ignored.
        if (requestCode == 2 && intent != null) {
            onRequestHongbaoResult(resultCode, intent.getArguments());
        }
    }

    private void onRequestHongbaoResult(int resultCode, Bundle data) {
        // -1 is the value of Activity.RESULT_OK; any other code sends nothing.
        if (resultCode == -1) {
            GivingHongBaoFragment.GivingRedPacketsBean redPacketsBean =
                    (GivingHongBaoFragment.GivingRedPacketsBean) data.getSerializable("extra_result");
            LogUtils.debug("发送红包-->>" + redPacketsBean);
            presenter.sendHongBaoMessage(redPacketsBean);
        }
    }

    //region *************Presenter回调方法********************
    @Override
    public void onSyncUserInfoResult(boolean isSussess, ChatUserInfoEntity response) {
        if (isSussess) {
            setTitle(response.getDisplayName());
        } else {
            LogUtils.e("同步好友信息失败");
        }
    }

    @Override
    public void onLoadMessagesResult(boolean isSuccess, List<BaseSingleMessage> result) {
        if (isSuccess) {
            // The whole list is refreshed because a loaded batch can change many positions.
            int tmepCount = mAdapter.getItemCount();
            mAdapter.addMessages(result);
            mAdapter.notifyDataSetChanged();
        } else {
            LogUtils.debug("加载消息失败");
        }
    }

    @Override
    public void onLoadNotice(BaseSingleMessage singleMessage) {
        mAdapter.addMessage(singleMessage);
        // Reports the insertion at position 0, the bottom of the reversed list.
        mAdapter.notifyItemInserted(0);
    }

    @Override
    public void onSendMessageResult(boolean isSussess, BaseSingleMessage message, String errMsg) {
        if (isSussess) {
            addMessageToAdapter(message);
        } else {
            YzToastUtils.show(errMsg);
            LogUtils.debug(errMsg);
        }
    }

    @Override
    public void onReceiveMessage(BaseSingleMessage baseSingleMessage) {
        // Type 9 is a red packet message. For states 1 and 2, the stored message with the same
        // b_id is updated before the incoming message is itself added.
        if (baseSingleMessage.msgType == 9) {
            SingleHongBaoMessage m = (SingleHongBaoMessage) baseSingleMessage;
            if (m.state == 2 || m.state == 1) {
                mAdapter.updateHongBaoMessageState(m.b_id, m.state);
            }
        }
        addMessageToAdapter(baseSingleMessage);
    }

    private void focusNewMeesage(boolean scrollToLast) {
        // Scrolls to the newest item when forced, or when the first visible position is within 3
        // of position 0, the bottom of the reversed list. That means 2 or less. Callers check
        // before the new message is added.
        if (scrollToLast || mLayoutManager.findFirstVisibleItemPosition() <= 2) {
            scrollMessageToPosition(0);
        }
    }

    @Override
    public void onPreSendMessage(int messageType) {
        // Type 1 clears the text input and type 2 closes the panel; other types change nothing.
        switch (messageType) {
            case 1:
                ofEtInputText.set("");
                break;
            case 2:
                ofPannelVisible.set(View.GONE);
                cancelSelected();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in initView so the @Subscribe methods stop receiving events
        // after the view is gone.
        unregisterEventBus();
    }
    //endregion


    //region 表情包面板加载
    private void showPannelFragment(int type) {
        Fragment fragment = getFragment(type);
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideFragmentExcept(ft, fragment);
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fragment_container, fragment);
            }
            ft.commit();
        }
    }

    private Fragment getFragment(int type) {
        Fragment fragment = fragmentMap.get(type);
        //Fragment 每个只能 new 一次
        if (fragment == null) {
            switch (type) {
                case 0:
                    fragment = new ChatSendPicFragment();
                    break;
                case 1:
                    // The expression panel appends the chosen name to the input, with null text
                    // treated as empty.
                    fragment = new ChatKeFuExpressionFragment();
                    ((ChatKeFuExpressionFragment) fragment).setOnSendExpressionListener(new ChatKeFuExpressionFragment
                            .OnSendExpressionListener() {
                        @Override
                        public void sendExpression(ExpressionEntity expressionEntity) {
                            ofEtInputText.set(StringUtils.getNotNullString(ofEtInputText.get()) + expressionEntity.name);
                        }
                    });
                    break;
            }
            if (fragment != null) {
                fragmentMap.put(type, fragment);
            }
        }
        return fragment;
    }

    /**
     * Compares by reference, so only the exact instance passed in stays visible.
     */
    private void hideFragmentExcept(FragmentTransaction ft, Fragment fg) {
        Collection<Fragment> fragments = fragmentMap.values();
        for (Fragment fragment : fragments) {
            if (fragment != fg) {
                ft.hide(fragment);
            }
        }
    }

    //endregion


    private void addMessageToAdapter(BaseSingleMessage message) {
        focusNewMeesage(false);
        mAdapter.addMessage(message);
        // When the list sits at the end of its scroll range the whole list is refreshed; otherwise
        // only an insertion at position 0 is reported.
        if (isSlideToBottom(binding.mainLayout.lvMessageRecord)) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemInserted(0);
        }
    }

    /**
     * Returns false for a null view. With extent 800, offset 1200 and range 2000, 800 + 1200 >=
     * 2000 gives true.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null &&
                (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                        recyclerView.computeVerticalScrollRange());
    }




    private void setTitle(String nickname) {
        ofTitle.set(nickname);
    }

    /**
     * 显示红包命令弹框
     */
    void showCommandPopupWindow(final String message) {
        if (commandHongBaoPopupWindow != null && commandHongBaoPopupWindow.isShowing()) {
            commandHongBaoPopupWindow.dismiss();
        }
        commandHongBaoPopupWindow = new CommandHongBaoPopupWindow(activity);

        commandHongBaoPopupWindow.setMsgText(message);
        commandHongBaoPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ofEtInputText.set(message);
                commandHongBaoPopupWindow.dismiss();
            }
        });

        commandHongBaoPopupWindow.show(binding.bottomLayout.layoutInput.etInput);
    }

    @Subscribe
    public void onEvent(KeyboardEvent keyboardEvent) {
        if (keyboardEvent.keyboardShowing) {
            focusNewMeesage(true);
            cancelSelected();
        }
        if (commandHongBaoPopupWindow != null && commandHongBaoPopupWindow.isShowing()) {
            showCommandPopupWindow(commandHongBaoPopupWindow.getMsgText().toString());
        }
    }


    @Subscribe
    public void onEvent(Event event) {
        if (event.data instanceof SingleHongBaoMessage) {
            SingleHongBaoMessage message = (SingleHongBaoMessage) event.data;
            showCommandPopupWindow(message.command);
        }
    }

    private void scrollMessageToPosition(int position) {
        binding.mainLayout.lvMessageRecord.scrollToPosition(position);
    }

    public class OnMessageRecycleViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public boolean onPreDraw() {
            ofScrollPosition.set(0);
            // Returning true lets each frame draw; the listener only pins the bound scroll
            // position to 0.
            return true;
        }
    }
}
