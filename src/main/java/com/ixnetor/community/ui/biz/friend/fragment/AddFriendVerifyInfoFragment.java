/*
 * Collects a verification message and sends a friend request for fid, with gid attached when the
 * request follows picking a gift. start stores both ids in the fragment intent and initExtra reads
 * them back. initView sets the title bar texts and the input limit, and the text hooks bound
 * through the layout keep a used/limit counter current. The right title button sends, and the
 * sending flag blocks a second request until the first completes.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAddFriendVerifyInfoBinding;
import com.ixnetor.community.entity.net.RespAddFriendVerifyInfoBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 填写好友验证信息后发出好友申请; 从挑选礼物进来时带上礼物id (gid), 否则 gid 为空。
 * 验证信息最多 MAX_LENGTH 个字, 标题栏右键发送, 左键返回。
 */
public class AddFriendVerifyInfoFragment extends YzBaseFragment<FragmentAddFriendVerifyInfoBinding, NullModel, NullPresenter> {
    /**
     * Enforced by a LengthFilter on the input and shown as the right side of the counter, e.g. 12
     * typed characters show 12/30.
     */
    static final int MAX_LENGTH = 30;

    private String fid;
    private String gid;
    private boolean sending;

    public static void start(BaseView baseView, String uid) {
        // The one-argument form sends an empty gid, the same value initExtra falls back to when
        // gid is absent.
        start(baseView, uid, "");
    }

    public static void start(BaseView baseView, String fid, String gid) {
        FragmentIntent intent = new FragmentIntent(AddFriendVerifyInfoFragment.class);
        // The friend id is stored under the key uid, which initExtra reads back into fid.
        intent.putString("uid", fid);
        intent.putString("gid", gid);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend_verify_info;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        fid = intent.getArguments().getString("uid");
        gid = intent.getArguments().getString("gid", "");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        // Assumes the title bar is the first child of the layout root; if that child is not a
        // YZTitleBar, the title and send texts stay as the layout sets them.
        View titleBar = ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
        if (titleBar instanceof YZTitleBar) {
            YzTitleBarBindingAdapter.setTitleText((YZTitleBar) titleBar, getResString(R.string.add_friend_verify_title));
            View right = ((YZTitleBar) titleBar).getRightView();
            if (right instanceof TextView) {
                ((TextView) right).setText(R.string.add_friend_verify_send);
            }
        }
        binding.verifyInfoInputEt.setHint(R.string.add_friend_verify_hint);
        binding.verifyInfoInputEt.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(MAX_LENGTH)});
        // Shows 0/30 before any text change arrives.
        updateCount(0);
    }

    /**
     * Both text hooks recompute from the whole text length, so either or both firing gives the
     * same counter.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCount(s == null ? 0 : s.length());
    }

    public void afterTextChanged(Editable s) {
        updateCount(s == null ? 0 : s.length());
    }

    private void updateCount(int length) {
        binding.infoCountTv.setText(length + "/" + MAX_LENGTH);
    }

    public void onTitleBarClick(int status) {
        if (status == YZTitleBar.CLICK_LEFT) {
            finish();
        } else if (status == YZTitleBar.CLICK_RIGHT) {
            send();
        }
    }

    private void send() {
        // Whitespace-only input is empty after trim and is rejected with a toast before the
        // sending check.
        String reason = binding.verifyInfoInputEt.getText().toString().trim();
        if (reason.isEmpty()) {
            YzToastUtils.show(getResString(R.string.add_friend_verify_empty));
            return;
        }
        // Drops taps while a request is in flight; the flag is cleared only in onComplete.
        if (sending) {
            return;
        }
        sending = true;
        HttpUtils.sendRequesNeedGiftOfAddFriend(fid, gid, reason).subscribeUiHttpRequest(new RxCallbackSubscriber<RespAddFriendVerifyInfoBean>() {
            @Override
            public void onSuccess(RespAddFriendVerifyInfoBean result) {
                // Only success closes the page; on failure or exception it stays open with the
                // typed text.
                YzToastUtils.show(getResString(R.string.add_friend_verify_sent));
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                sending = false;
            }
        });
    }
}
