/*
 * Shows the orange-diamond package held in the shared PayOrangeItem and lets the user pick a
 * payment channel for it. Each channel click writes a pay type into the shared PayObject entity.
 * It then loads a provider config, places an order directly, or opens the phone-card page. The
 * fragment is the IPay callback for these steps: WeChat config success places the order, order
 * success passes the order info to PayObject.pay, and each payment outcome opens
 * PayResultFragment. Returning from that result page, or receiving a PayEvent of type 2, closes
 * this page.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentDiamondRechargeBinding;
import com.ixnetor.community.entity.eventbus.PayEvent;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.pay.PayType;
import com.ixnetor.community.pay.alipay.AlipayPayImpl;
import com.ixnetor.community.pay.wechat.WeChatPayImpl;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.YzToastUtils;

public class DiamondRechargeFragment extends YzBaseFragment<FragmentDiamondRechargeBinding, NullModel, NullPresenter> implements IPay {

    @BindView(R.id.tv_buy_orange_dimond_num)
    TextView tvDiamondNum;
    @BindView(R.id.tv_money_to_pay)
    TextView tvMoneyToPay;
    @BindView(R.id.tv_give_more)
    TextView tvGiveMore;
    @BindView(R.id.iv_first_recharge_double)
    ImageView ivDoubled;
    @BindView(R.id.iv_auto_rotate_ImageView)
    AutoRotateImageView autoRotateImageView;
    /**
     * 安全盾
     */
    @BindView(R.id.ll_safe_shield)
    View llSafeShield;
    @BindView(R.id.rl_wechat_pay)
    View rlWechatPay;//微信支付
    @BindView(R.id.rl_ali_pay)
    View rlAliPay;//支付宝支付
    @BindView(R.id.rl_union_pay)
    View rlUnionPay;//银联支付
    @BindView(R.id.rl_cmcc_recharge_card)
    View rlCmccCard;//中国移动充值卡
    @BindView(R.id.rl_unicom_recharge_card)
    View rlUnicomCard;//中国联通充值卡
    @BindView(R.id.rl_telecom_recharge_card)
    View rlTelecomCard;//中国电信充值卡
    /**
     * Kept as a float but shown truncated to an int, so a value of 99.9 displays as "99".
     */
    private float diamondNum;//钻石数量
    private boolean isDoubled;//是否有一倍赠送
    private int giveMore;//送多少银币
    private int giveDiamondNum;//赠送橙钻数量

    /**
     * Only the Alipay, WeChat and UnionPay branches set this. The recharge-card branches leave it
     * null or at an earlier value. It is passed to the result page as "payWayChineseName".
     */
    private String payWayChineseName;//支付方式中文名称

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diamond_recharge;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registering is what lets onEvent receive PayEvent posts and close this page.
        EventBus.get().register(this);
        // Binding must run before initPayWayList and initItemData, because they use the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this, binding.getRoot());
        initPayWayList(rlAliPay, R.mipmap.icon_alipay, "支付宝", "推荐有支付宝账户的用户使用");
        initPayWayList(rlWechatPay, R.mipmap.icon_wechat_pay, "微信支付", "推荐安装微信5.0及以上版本的用户使用");
        initPayWayList(rlUnionPay, R.mipmap.icon_bank_card, "银行卡支付", "银联支付，使用银行卡或信用卡");
        initPayWayList(rlCmccCard, R.mipmap.icon_cmcc_recharge_card, "移动充值卡", "支持移动手机充值卡充值");
        initPayWayList(rlUnicomCard, R.mipmap.icon_unicom_recharge_card, "联通充值卡", "支持联通手机充值卡充值");
        initPayWayList(rlTelecomCard, R.mipmap.icon_telecom_recharge_card, "电信充值卡", "支持电信手机充值卡充值");
        // Only the Alipay row shows the recommendation tag. The telecom row is the last one, so
        // its divider is hidden.
        rlAliPay.findViewById(R.id.tv_recommd_use).setVisibility(View.VISIBLE);
        rlTelecomCard.findViewById(R.id.v_line).setVisibility(View.GONE);
        initItemData();
    }

    /**
     * 初始化各支付方式item
     *
     * @param payWay       item
     */
    private void initPayWayList(View payWay, int payWayIcon, String payWayName, String payWayTips) {
        // Every row inflates the same item layout, so its children are found by shared ids inside
        // the given row view.
        payWay.findViewById(R.id.iv_recharge_item_icon).setBackgroundResource(payWayIcon);
        ((TextView) payWay.findViewById(R.id.tv_recharge_item_name)).setText(payWayName);
        ((TextView) payWay.findViewById(R.id.tv_recharge_item_tip)).setText(payWayTips);
    }

    @OnClick({R.id.rl_ali_pay, R.id.rl_wechat_pay, R.id.rl_union_pay, R.id.rl_cmcc_recharge_card, R.id.rl_unicom_recharge_card, R.id.rl_telecom_recharge_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay://支付宝支付
                // The pay type is stored in the shared entity first, so the later config and order
                // requests charge through this channel.
                PayObject.getObject().getPayEntity().setPaytype(PayType.COOP_ALIPAY_EASY);//支付宝支付
                AlipayPayImpl alipay = new AlipayPayImpl();
                alipay.loadConfig(this);
                onStartPay();
                payWayChineseName = "支付宝";
                break;
            case R.id.rl_wechat_pay://微信支付
                // If the app is missing, the method shows a toast and returns before any pay type
                // is set or the shield is shown.
                if (!CheckExistUtils.isAvilible(getContext(), "com.tencent.mm")) {
                    YzToastUtils.show(getResString(R.string.please_install_weichat_client));
                    return;
                }
                PayObject.getObject().getPayEntity().setPaytype(PayType.COOP_WEIXIN);//微信支付
                WeChatPayImpl weChat = new WeChatPayImpl();
                weChat.loadConfig(this);
                onStartPay();
                payWayChineseName = "微信";
                break;
            case R.id.rl_union_pay://银联支付
                System.out.println("银联支付");
                PayObject.getObject().getPayEntity().setPaytype(PayType.COOP_UNIONPAY);//银联支付
                // UnionPay places the order at once, with no config step, and the result arrives
                // through onPayOrderSuccess or onPayOrderFail.
                PayObject.getObject().payOrder(this);
                onStartPay();
                payWayChineseName = "银联";
                break;
            case R.id.rl_cmcc_recharge_card://中国移动
                // The card channels only record the pay type and hand off to
                // PhoneCardRechargeFragment. They show no shield and set no channel name.
                PayObject.getObject().getPayEntity().setPaytype(PayType.CARD_SZX);//移动充值卡
                goToPhoneCardRecharge("移动充值卡");
                break;
            case R.id.rl_unicom_recharge_card://中国联通
                PayObject.getObject().getPayEntity().setPaytype(PayType.CARD_UNICOM);//联通充值卡
                goToPhoneCardRecharge("联通充值卡");
                break;
            case R.id.rl_telecom_recharge_card://中国电信
                PayObject.getObject().getPayEntity().setPaytype(PayType.CARD_BESTPAY);//电信充值卡
                goToPhoneCardRecharge("电信充值卡");
                break;
        }
    }

    /**
     * 跳转至手机充值卡充值
     */
    private void goToPhoneCardRecharge(String operatorName) {
        FragmentIntent intent = new FragmentIntent(PhoneCardRechargeFragment.class);
        // The operator label is read by the card page under the key "operatorName".
        intent.putString("operatorName", operatorName);
        startFragment(intent);
    }

    /**
     * 跳转至充值结果界面
     */
    private void goToPayResult(PayResultFragment.PayState payState, String payFailmsg) {
        FragmentIntent intent = new FragmentIntent(PayResultFragment.class);
        intent.putSerializable("payState", payState);
        intent.putString("failMsg", payFailmsg);
        intent.putString("payWayChineseName", payWayChineseName);
        // Request code 0 is what onFragmentResult checks to close this page once the result page
        // returns.
        startFragmentForResult(intent, 0);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any result code closes the page, so backing out of the result page also leaves the
        // recharge screen.
        if (requestCode == 0) finish();//从充值结果页返回时，一并关闭该页面。
    }

    /**
     * 提交充值推荐人
     */
    private void submitRechargeReferrer() {
        // The referrer report is sent only when the pay entity carries a non-empty referrer id.
        if (!StringUtils.isEmpty(PayObject.getObject().getPayEntity().getReferrerId())) {
            HttpUtils
                    .requestReferrerRecharge()
                    .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {

                        @Override
                        public void onSuccess(BaseBean model) {
                            // A response without data shows the server's detail message. A network
                            // failure shows the generic network toast instead.
                            if (!model.httpRequestHasData())
                                model.toastDetail();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            YzToastUtils.showNetWorkError();
                        }
                    });
        }
    }

    @Override
    public void onStartPay() {
        // The shield is shown for a fixed 2000 ms, whether or not the payment has finished. The
        // rotation is started here but not stopped in this method.
        llSafeShield.setVisibility(View.VISIBLE);
        autoRotateImageView.startRotate();
        llSafeShield.postDelayed(new Runnable() {

            @Override
            public void run() {
                llSafeShield.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onPaySuccess() {
        // All three outcome callbacks open the same result page and differ only in the state and
        // the failure text.
        goToPayResult(PayResultFragment.PayState.onPaySuccess, "");
    }

    @Override
    public void onPayFail(String msg) {
        goToPayResult(PayResultFragment.PayState.onPayFail, msg);
    }

    @Override
    public void onPayProcessing() {
        goToPayResult(PayResultFragment.PayState.onPayProcessing, "");
    }

    @Override
    public void loadAlipayConfigSuccess() {
    }

    @Override
    public void loadAlipayConfigFail() {
        // Alipay config success does nothing here. Only the failure path gives feedback.
        YzToastUtils.show("获取支付信息失败，请稍候再试！");
    }

    @Override
    public void onPayOrderSuccess(String orderno, String orderinfo) {
        // The payment is started with the order info, and the referrer report follows right away.
        // The report does not wait for the payment to succeed.
        PayObject.getObject().pay(getActivity(), this, orderinfo);
        submitRechargeReferrer();
    }

    @Override
    public void onPayOrderFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void loadWeChatConfigSuccess() {
        // For WeChat, the order is placed only after the config has loaded. The reply arrives in
        // onPayOrderSuccess or onPayOrderFail.
        PayObject.getObject().payOrder(this);
    }

    @Override
    public void loadWeChatConfigFail() {
        YzToastUtils.show("获取支付信息失败，请稍候再试！");
    }

    /**
     * 填充橙钻面板数据
     */
    private void initItemData() {
        // Reads a snapshot of the package once, when the view is set up. Later changes to
        // PayOrangeItem are not shown.
        diamondNum = PayOrangeItem.getInstance().getNum();
        isDoubled = PayOrangeItem.getInstance().isDoubled();
        giveMore = PayOrangeItem.getInstance().getGiveMore();
        giveDiamondNum = PayOrangeItem.getInstance().getGiveDiamondNum();
        tvDiamondNum.setText("" + (int) diamondNum);
        tvMoneyToPay.setText("¥" + PayOrangeItem.getInstance().getPrice());
        ivDoubled.setVisibility(isDoubled ? View.VISIBLE : View.GONE);
        // Bonus diamonds take priority over bonus coins. With giveDiamondNum 5 and giveMore 20 the
        // label reads "送5橙钻". With both at 0 the label is hidden.
        if (giveDiamondNum == 0) {
            if (giveMore == 0) {
                tvGiveMore.setVisibility(View.GONE);
            } else {
                tvGiveMore.setText("送" + giveMore + "银币");
            }
        } else {
            tvGiveMore.setText("送" + giveDiamondNum + "橙钻");
        }
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        switch (payEvent.type) {
            // Only type 2 is handled, and it closes the page. Other PayEvent types are ignored.
            case 2:
                finish();
                break;
        }
    }
}
