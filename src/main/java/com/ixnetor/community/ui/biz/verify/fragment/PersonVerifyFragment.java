/*
 * Shows the user's verification items in a list. Tapping an item that is not yet verified starts
 * the matching flow: the mobile screen, an identity pre-check, a small Alipay payment, a WeChat or
 * Weibo bind, or a credit auth check. Results return through the PersonVerifyContact.View
 * callbacks and the IPay callbacks, which open further screens or reload the list with
 * presenter.loadVerifyMsg. The Alipay flow keeps its state in the shared PayObject rather than in
 * this fragment.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentVerifyBinding;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayType;
import com.ixnetor.community.pay.alipay.AlipayPayImpl;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.VerifySuccessFragment;
import com.ixnetor.community.ui.biz.verify.adapter.VerifyAdapter;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;
import com.ixnetor.community.ui.biz.verify.model.PersonVerifyModel;
import com.ixnetor.community.ui.biz.verify.presenter.PersonVerifyPresenter;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.VerifyUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class PersonVerifyFragment extends YzBaseFragment<FragmentVerifyBinding , PersonVerifyModel , PersonVerifyPresenter> implements IPay , PersonVerifyContact.View{
    private VerifyAdapter mVerifyAdapter;
    //安全保障区域
    View                      llSafeShield;
    /**
     * Rotating image inside the safety area, looked up by id from llSafeShield in initView.
     */
    AutoRotateImageView  autoRotateImageView;

    /**
     * Display name of the payment method, set when the Alipay verification payment is started.
     */
    private String payWayChineseName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The loading dialog stays up until onLoadVerifyMsgResult cancels it, even when that
        // result carries a null list.
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), "加载中"),
                DialogID.LOADING);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        mVerifyAdapter = new VerifyAdapter(activity, binding.recyclerView);
        binding.recyclerView.setAdapter(mVerifyAdapter);
        // The item's key picks the verification type, and each branch first returns when
        // judgeState finds the item already verified. For example, key "alipayState" with state 0
        // shows the Alipay confirm dialog, while state 1 does nothing. A key matching none of the
        // branches also does nothing.
        mVerifyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String key = mVerifyAdapter.getItem(position).getKey();
                //认证状态
                int state = mVerifyAdapter.getItem(position).getState();
                //手机号码认证
                if (key.equals("phoneState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    startFragment(VerifyMobileFragment.class);
                }
                //身份认证
                if (key.equals("identityState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    // The identity row does not open a screen directly; the pre-check answer is
                    // routed in onCheckAuthStateBeforeIndentityResult.
                    presenter.checkAuthStateBeforeIndentity();
                }
                //支付宝认证
                if (key.equals("alipayState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    // On confirm: close the dialog, call startPay, put amount 0.10 and type
                    // COOP_ALIPAY_EASY on the shared pay entity, then load the Alipay config with
                    // this fragment as the IPay that receives the following callbacks.
                    View.OnClickListener alipayListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_INDENTITY);
                            PayObject.startPay();
                            PayObject.getObject().getPayEntity().setAmount(0.10f);
                            PayObject.getObject().getPayEntity().setPaytype(PayType.COOP_ALIPAY_EASY);
                            new AlipayPayImpl().loadConfig(PersonVerifyFragment.this);
                            payWayChineseName = "支付宝";
                        }
                    };
                    showDialog(
                            CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_alipay_reminder) ,
                                    activity.getString(R.string.cancel) , activity.getString(R.string.verify_approve) ,
                                    alipayListener) ,
                            DialogID.VERIFY_INDENTITY);
                }
                //微信认证
                if (key.equals("weChatState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    View.OnClickListener weChatListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_WECHAT);
                            // Asks the presenter to bind with index 2; the outcome comes back in
                            // onThirdPartyResult.
                            presenter.thirdParty(2);
                        }
                    };
                    showDialog(
                            CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_wechat_reminder) ,
                                    activity.getString(R.string.cancel) , activity.getString(R.string.verify_approve) ,
                                    weChatListener) ,
                            DialogID.VERIFY_WECHAT);
                }
                //新浪微博认证
                if (key.equals("sinaState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    View.OnClickListener weiboListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_WEIBO);
                            // Same path as the WeChat row, but with index 3.
                            presenter.thirdParty(3);
                        }
                    };
                    showDialog(
                            CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_weibo_reminder) ,
                                    activity.getString(R.string.cancel) , activity.getString(R.string.verify_approve) ,
                                    weiboListener) ,
                            DialogID.VERIFY_WEIBO);
                }
                //信用认证
                if (key.equals("creditState")) {
                    if (judgeState(state)) {
                        return;
                    }
                    // The credit row first checks auth state; onCheckAuthStateResult decides
                    // whether the credit screen opens.
                    presenter.checkAuthState();
                }
            }
        });

        // The safety area comes from the binding, and the rotating image is found inside it by id.
        llSafeShield = binding.llSafeShield;
        autoRotateImageView =
                (AutoRotateImageView) llSafeShield.findViewById(R.id.iv_auto_rotate_ImageView);
    }

    @Override
    public void onLoadVerifyMsgResult(List<VerifyBean.ResultBean> list) {
        // A null list leaves the adapter's current rows unchanged. Otherwise
        // VerifyUtils.formatData reshapes the items before setData, and every row is redrawn.
        if (list != null) {
            mVerifyAdapter.setData(VerifyUtils.formatData(list));
            mVerifyAdapter.notifyDataSetChanged();
        }
        cancelDialog(DialogID.LOADING);
    }

    @Override
    public void onCheckAuthStateResult(boolean isSuccess) {

        // On success the credit screen opens. Otherwise a dialog is shown whose confirm button
        // runs the same identity pre-check as tapping the identity row.
        if (isSuccess) {
            startFragment(VerifyCreditFragment.class);

        } else {
            View.OnClickListener alipayListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog(DialogID.VERIFY_CREDIT);
                    presenter.checkAuthStateBeforeIndentity();
                }
            };
            showDialog(
                    CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_credit_reminder) ,
                            activity.getString(R.string.cancel) ,
                            activity.getString(R.string.broadcast_live_identity_approve) , alipayListener) ,
                    DialogID.VERIFY_CREDIT);
        }
    }

    @Override
    public void onThirdPartyResult(boolean isSuccess, int index) {
        // Only success is handled, with a toast and a list reload. A failure shows nothing, and
        // index is not read here.
        if (isSuccess) {
            YzToastUtils.show(getContext().getString(R.string.live_approve_success));
            presenter.loadVerifyMsg();
        }
    }

    @Override
    public void onCheckAuthStateBeforeIndentityResult(int code) {
        // Code 1 shows a toast and reloads the list. Code -62 opens VerifySuccessFragment with the
        // int extra "state" set to 1. Any other code, such as 0, opens VerifyIdentityFragment.
        if (code == 1) {
            //身份认证已通过，刷新认证列表
            YzToastUtils.show(getContext().getResources().getString(R.string.verify_indentity_pass_reminder));
            presenter.loadVerifyMsg();
        } else if (code == -62) {
            FragmentIntent fragmentIntent = new FragmentIntent(VerifySuccessFragment.class);
            fragmentIntent.putInt("state", 1);
            startFragment(fragmentIntent);
        } else {
            startFragment(VerifyIdentityFragment.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment becomes visible again, for example after a
        // pushed verification screen is closed. The null check skips the reload while no presenter
        // is set.
        if (!hidden) {
            if (presenter != null) {
                presenter.loadVerifyMsg();
            }
        }
    }

    @Override
    public void onStartPay() {
    }

    @Override
    public void loadAlipayConfigSuccess() {

    }

    @Override
    public void loadAlipayConfigFail() {
        // Config loading failed, so the user is told to retry and the pay flow stops here.
        YzToastUtils.show("获取支付信息失败，请稍候再试！");
    }

    @Override
    public void loadWeChatConfigSuccess() {
        // With the WeChat config loaded, the order is placed through PayObject, and this fragment
        // receives onPayOrderSuccess or onPayOrderFail.
        PayObject.getObject().payOrder(this);
    }

    @Override
    public void loadWeChatConfigFail() {
        YzToastUtils.show("获取支付信息失败，请稍候再试！");
    }

    @Override
    public void onPayOrderSuccess(String orderNum, String content) {
        // Starts the payment with the order content, then submits the referrer recharge right away
        // without waiting for the payment result.
        PayObject.getObject().pay(getActivity(), this, content);
        submitRechargeReferrer();
    }

    @Override
    public void onPayOrderFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void onPaySuccess() {
        // Reloads the list after a successful payment so the row can show its new state.
        presenter.loadVerifyMsg();
    }

    @Override
    public void onPayFail(String msg) {

    }

    @Override
    public void onPayProcessing() {

    }

    //认证状态的判断
    private boolean judgeState(int msg) {
        // State 1 means already verified; any other value lets that item's flow start.
        return (msg == 1);
    }

    private void submitRechargeReferrer() {
        // Only sends the referrer recharge request when the pay entity has a non-empty referrer
        // id.
        if (!StringUtils.isEmpty(PayObject.getObject().getPayEntity().getReferrerId())) {
            HttpUtils.requestReferrerRecharge().subscribeHttpRequest(
                    new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // A response without data toasts its detail. A request failure shows
                            // the generic network error toast.
                            if (!result.httpRequestHasData()) {
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            YzToastUtils.showNetWorkError();
                        }
                    });
        }
    }
}
