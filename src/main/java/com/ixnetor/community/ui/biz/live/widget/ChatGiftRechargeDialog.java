/*
 * A bottom-anchored dialog that shows a paged grid of gifts and the current user's diamond and
 * coin balances, and sends the chosen gift to a target through a listener. The caller must supply
 * the gift list with setGiftData before the dialog starts, and should set a target and a send
 * listener. Each onStart resets the dialog to the single send button, shows cached balances,
 * rebinds the pager, preselects the first gift and asks the server for fresh balances. show() and
 * dismiss() attach and detach the radar button's sweep callback, which closes the dialog after a
 * continuous-send animation unless the window has already been detached.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.live.adapter.ChatGiftAdapter;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.widget.gridviewpager.AdapterCreator;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.ui.widget.gridviewpager.GridViewPager;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class ChatGiftRechargeDialog extends Dialog implements View.OnClickListener {

    private GridViewPager<RespGiftHotData.DataEntity> vpChat;
    private CirclePageIndicator pageIndicator;// 页标
    private TextView mDiamondCountTv;// 钻石数量
    private TextView mCoinCountTv;// 金币数量
    private ImageView mDiamondCountIv;// 钻石图标
    private ImageView mCoinCountIv;// 金币图标
    private TextView tvCharge, tvGive;
    private View fillView;
    private List<RespGiftHotData.DataEntity> dataList;
    private RespGiftHotData.DataEntity currentGift;
    private OnSendGiftListener onSendGiftListener;
    private GiftTarget giftTarget;
    private View maskView;
    private BaseView baseview;
    private Handler handler;
    /**
     * Set true in onDetachedFromWindow and back to false in onStart, so a sweep that finishes
     * after the window is gone does not touch views or dismiss again.
     */
    private boolean dettached;
    private boolean isSingleChat = false;
    public long testIndex = System.currentTimeMillis();

    /**
     * The target is read when a gift is tapped and when sending; if it is null or is the current
     * user, tapping a gift only shows a toast.
     */
    public void setGiftTarget(GiftTarget giftTarget) {
        this.giftTarget = giftTarget;
    }

    private RadarLayout mBtnContinousSend;

    /**
     * The handler runs on the main looper and is used here only to clear pending callbacks when
     * switching buttons or detaching.
     */
    public ChatGiftRechargeDialog(BaseView baseview) {
        super(baseview.getContext(), R.style.animation_from_bottom_dialog);
        this.baseview = baseview;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * isSingleChat picks the layout and makes the balance and recharge taps dismiss the dialog
     * before opening a page.
     */
    public ChatGiftRechargeDialog(BaseView baseview, boolean isSingleChat) {
        super(baseview.getContext(), R.style.animation_from_bottom_dialog);
        this.baseview = baseview;
        this.isSingleChat = isSingleChat;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain every id looked up below, since each result is dereferenced
        // without a null check.
        if (isSingleChat) {
            setContentView(R.layout.layout_singlechat_gift_);
        } else {
            setContentView(R.layout.layout_chat_gift_recharge);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(baseview.getContext());
        lp.gravity = Gravity.BOTTOM;
        fillView = findViewById(R.id.fill_view);
        vpChat = (GridViewPager<RespGiftHotData.DataEntity>) findViewById(R.id.vp_chat);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        mDiamondCountTv = (TextView) findViewById(R.id.diamond_count_tv);
        mCoinCountTv = (TextView) findViewById(R.id.coin_count_tv);
        mDiamondCountIv = (ImageView) findViewById(R.id.diamond_count_iv);
        mCoinCountIv = (ImageView) findViewById(R.id.coin_count_iv);
        mBtnContinousSend = (RadarLayout) findViewById(R.id.btn_continuous);
        tvCharge = (TextView) findViewById(R.id.tv_charge);
        tvGive = (TextView) findViewById(R.id.tv_chat_give);
        maskView = findViewById(R.id.mask_view);
        fillView.setOnClickListener(this);
        mCoinCountIv.setOnClickListener(this);
        mDiamondCountTv.setOnClickListener(this);
        mDiamondCountIv.setOnClickListener(this);
        mCoinCountTv.setOnClickListener(this);
        mBtnContinousSend.setOnClickListener(this);
        tvCharge.setOnClickListener(this);
        tvGive.setOnClickListener(this);
        // Image loading is paused while the pager is being dragged or settling and resumed once it
        // is idle, to keep page swipes smooth.
        vpChat.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int status) {
                if (status == ViewPager.SCROLL_STATE_IDLE) {
                    ImageLoaderHelper.getInstance().resume(baseview.getContext());
                } else {
                    ImageLoaderHelper.getInstance().pause(baseview.getContext());
                }
            }
        });
    }

    /**
     * Fills the balances from the locally cached user, before the server sync in updateUi can
     * replace them.
     */
    private void getData() {
        mDiamondCountTv.setText("" + AccountInfoUtils.getCurrentUser().diamond);
        mCoinCountTv.setText("" + AccountInfoUtils.getCurrentUser().gold);
    }

    @Override
    public void show() {
        // The sweep callback is registered on every show and removed in dismiss, so it can only
        // fire while the dialog is showing.
        super.show();
        mBtnContinousSend.setOnSweepCompleteListener(mOnSweepCompleteListener);


    }

    /**
     * The give button is gray and disabled with no gift selected, orange and enabled otherwise.
     */
    private void onItemSelected() {
        if (currentGift == null) {
            tvGive.setBackgroundResource(R.drawable.shape_gray_round_rect);
            tvGive.setEnabled(false);
        } else {
            tvGive.setBackgroundResource(R.drawable.shape_orange_round_rect);
            tvGive.setEnabled(true);
        }
    }

    public RespGiftHotData.DataEntity getCurrentGift() {
        return currentGift;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // vpChat is set in onCreate, which runs before the first onStart, so this mainly guards
        // against starting before the content exists.
        if (vpChat != null) {
            showSendButton();
        }
        dettached = false;
        getData();
        updateUi();
    }

    /**
     * Must be called before the dialog starts: updateUi calls size() on this list, so a null list
     * would throw there.
     */
    public void setGiftData(List<RespGiftHotData.DataEntity> dataList) {

        this.dataList = dataList;
    }

    /**
     * Runs on every start, giving the pager a fresh adapter creator that builds one
     * ChatGiftAdapter per page grid and shares one item click listener type.
     */
    private void updateUi() {
        vpChat.setDataList(dataList);
        vpChat.setAdapterCreator(new AdapterCreator<RespGiftHotData.DataEntity>() {

            @Override
            public FocusableAdapter createAdapter(GridView gridView, List<RespGiftHotData.DataEntity> dataList) {
                ChatGiftAdapter adapter = new ChatGiftAdapter(baseview.getContext(), gridView, isSingleChat);
                adapter.setData(dataList);
                return adapter;
            }

            @Override
            public AdapterView.OnItemClickListener createOnItemClickListener() {
                return new OnGiftItemClickListener();
            }
        });
        // With 10 gifts or fewer the indicator is hidden but keeps its space; for example 10 gifts
        // hide it while 11 leave it as the layout set it.
        if (dataList.size() <= 10) {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        vpChat.setPageIndicator(pageIndicator);
        // The first item on the current page is focused and stored as the selected gift, so a gift
        // is preselected on each start.
        vpChat.setFocusedItem(0);
        currentGift = vpChat.getItemInCurrentPage(0);

        // After a successful sync the balances are read again from the current user; on failure
        // the base subscriber handles the error and the cached values from getData stay on screen.
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            public void onSuccess(RespSyncMe bean) {
                mDiamondCountTv.setText("" + AccountInfoUtils.getCurrentUser().diamond);
                mCoinCountTv.setText("" + AccountInfoUtils.getCurrentUser().gold);
            }

            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the listener after super.dismiss stops a late sweep from calling showSendButton
        // and dismiss again.
        super.dismiss();
        mBtnContinousSend.setOnSweepCompleteListener(null);
    }

    @Override
    public void onClick(View v) {
        // The area outside the panel closes the dialog; any balance icon or text opens the diamond
        // page, recharge opens the purchase page, give sends without checks, and the continuous
        // button checks for a gift and a target other than self first.
        switch (v.getId()) {
            case R.id.fill_view:
                dismiss();
                break;
            case R.id.diamond_count_iv:
            case R.id.diamond_count_tv:
            case R.id.coin_count_iv:
            case R.id.coin_count_tv:
                if (isSingleChat) {
                    dismiss();
                }
                baseview.startFragment(MyDiamondFragment.class);
                break;
            case R.id.tv_charge:
                if (isSingleChat) {
                    dismiss();
                }
                baseview.startFragment(BuyDiamondFragment.class);
                break;
            case R.id.tv_chat_give:
                sendGift(giftTarget);
                break;
            case R.id.btn_continuous:
                if (currentGift != null) {
                    if (giftTarget != null && !AccountInfoUtils.isMe(giftTarget.getUid())) {
                        sendGift(giftTarget);
                    } else {
                        YzToastUtils.show(baseview.getResString(R.string.please_select_send_people));
                    }
                } else {
                    YzToastUtils.show(baseview.getResString(R.string.please_select_give_gift));
                }
                break;
        }
    }

    /**
     * The quantity is always 1, and without a listener nothing is sent.
     */
    private void sendGift(GiftTarget giftTarget) {
        if (onSendGiftListener != null) {
            onSendGiftListener.onSendGift(giftTarget, currentGift, 1);
        }
    }

    /**
     * The tapped gift is stored even when the target is invalid; only a valid target moves the
     * focus and updates the give button.
     */
    private class OnGiftItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            currentGift = vpChat.getItemInCurrentPage(position);
            if (giftTarget == null || AccountInfoUtils.isMe(giftTarget.getUid())) {
                YzToastUtils.show(baseview.getResString(R.string.please_gift_send_other_people));
            } else {
                onItemSelected();
                vpChat.setFocusedItem(position);
            }
        }

    }

    /**
     * Used by callers to push new balances, for example after a gift is sent; the views exist only
     * after onCreate has run.
     */
    public void refreshDiamondAndCoin(int diamond, int coin) {
        LogUtils.i("mDiamondCountTv.setText:" + diamond);
        mDiamondCountTv.setText("" + diamond);
        mCoinCountTv.setText("" + coin);
    }

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    /**
     * Only uid can be read back; headerUrl is accepted by the constructor but not kept.
     */
    public static class GiftTarget {
        private long uid;
        private String nickname;
        private int sex;

        public GiftTarget(long uid, String headerUrl, String nickname, int sex) {
            this.uid = uid;
            this.nickname = nickname;
            this.sex = sex;
        }

        public long getUid() {
            return uid;
        }
    }

    /**
     * The num argument is always 1 when called from this dialog.
     */
    public interface OnSendGiftListener {
        void onSendGift(GiftTarget userBean, RespGiftHotData.DataEntity currentGift, int num);
    }

    /**
     * Switches back to the plain give button, hides the mask and drops any callbacks still queued
     * on the handler.
     */
    public void showSendButton() {
        mBtnContinousSend.setVisibility(View.GONE);
        tvGive.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the radar button with the mask over the grid and starts its sweep; when the sweep
     * completes, mOnSweepCompleteListener restores the give button and dismisses the dialog.
     */
    public void showContinousSendButton() {
        LogUtils.debug("play showContinousSendButton");
        mBtnContinousSend.setVisibility(View.VISIBLE);
        tvGive.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        mBtnContinousSend.play();
    }

    private RadarView.OnSweepCompleteListener mOnSweepCompleteListener = new RadarView.OnSweepCompleteListener() {

        @Override
        public void onSweepComplete() {
            if (!dettached) {
                showSendButton();
                dismiss();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        // Marks the dialog detached and clears queued callbacks so nothing runs against views that
        // are gone.
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        dettached = true;
    }
}
