/*
 * Collects a phone recharge card number and password, stores them with the card amount on the
 * shared PayObject entity and places the order, acting as its IPay callback. Once the order is
 * created, it waits two seconds, queries the order by id and opens PayResultFragment with success,
 * processing or fail based on the query result. While this runs, the commit button shows a loading
 * state and a shield animation appears for two seconds. The fragment registers on the app EventBus
 * and finishes itself when PayEvent 4 arrives, which PayResultFragment posts when it closes.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPhoneCardRechargeBinding;
import com.ixnetor.community.entity.eventbus.PayEvent;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPay;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;
import com.ixnetor.community.util.YzToastUtils;

public class PhoneCardRechargeFragment extends YzBaseFragment<FragmentPhoneCardRechargeBinding, NullModel, NullPresenter> implements IPay {

	@BindView(R.id.ll_card_number)
	View llCardNumber;//卡号
	@BindView(R.id.ll_card_password)
	View llCardPassword;//卡密码
	@BindView(R.id.ll_safe_shield)
	View llSafeShield;
	@BindView(R.id.iv_auto_rotate_ImageView)
	AutoRotateImageView autoRotateImageView;
	@BindView(R.id.yzTitleBar)
	YZTitleBar yzTitleBar;
	@BindView(R.id.tv_recharge_money)
	TextView tvRechargeMoney;
	@BindView(R.id.tv_commit)
	TextView tvCommit;

	/**
	 * Used as the page title and passed on as the pay-way name on the result page; it stays empty
	 * when no operatorName argument is given.
	 */
	String operatorName = "";
	/**
	 * Set by onPayOrderSuccess and read by the delayed order query.
	 */
	public String orderId;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_phone_card_recharge;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// Registered so that PayEvent 4 from the result page can finish this page.
		EventBus.get().register(this);
		initExtra();
		// Binding comes after initExtra, which touches no views, and before the first view access
		// below.
		ButterKnife.bind(this, binding.getRoot());

		TextView titleView = (TextView) yzTitleBar.getTitleView();
		titleView.setText(operatorName);
		tvRechargeMoney.setText("¥" + PayOrangeItem.getInstance().getPrice());

		initPhoneCardItem(llCardNumber, "卡号", "请输入充值卡卡号");
		initPhoneCardItem(llCardPassword, "密码", "请输入充值卡密码");
	}

	private void initExtra() {
		if (getIntent() != null && getIntent().getString("operatorName") != null) {
			operatorName = getIntent().getString("operatorName");
		}
	}

	/**
	 * Both card rows reuse one layout holding tv_item_name and et_input_tip, so the ids are looked
	 * up inside the given row rather than across the whole fragment.
	 */
	private void initPhoneCardItem(View llPhoneCardItem, String itemName, String itemTip) {
		TextView itemNameTextView = (TextView) llPhoneCardItem.findViewById(R.id.tv_item_name);
		itemNameTextView.setText(itemName);

		EditText editText = (EditText) llPhoneCardItem.findViewById(R.id.et_input_tip);
		editText.setHint(itemTip);
	}

	@OnClick({R.id.tv_commit})
	public void onClick(View view) {
		showBtnLoading(tvCommit);
		String cardNumber = ((EditText) llCardNumber.findViewById(R.id.et_input_tip)).getText().toString().trim();
		String cardPassWord = ((EditText) llCardPassword.findViewById(R.id.et_input_tip)).getText().toString().trim();

		// The card amount is taken from the entity's own amount and stored in its string form.
		PayObject.getObject().getPayEntity().setCardAmt("" + PayObject.getObject().getPayEntity().getAmount());
		PayObject.getObject().getPayEntity().setCardNo(cardNumber);
		PayObject.getObject().getPayEntity().setCardPwd(cardPassWord);
		// payOrder reports back through this fragment's IPay methods, onPayOrderSuccess or
		// onPayOrderFail.
		PayObject.getObject().payOrder(this);

		onStartPay();
	}

	@Override
	public void onStartPay() {
		llSafeShield.setVisibility(View.VISIBLE);
		autoRotateImageView.startRotate();
		llSafeShield.postDelayed(new Runnable() {
			@Override
			public void run() {
				llSafeShield.setVisibility(View.GONE);
			}
		}, 2000);
	}

	/**
	 * The Alipay and WeChat config callbacks of IPay are left empty here.
	 */
	@Override
	public void loadAlipayConfigSuccess() {

	}

	@Override
	public void loadAlipayConfigFail() {

	}

	@Override
	public void loadWeChatConfigSuccess() {

	}

	@Override
	public void loadWeChatConfigFail() {

	}

	@Override
	public void onPayOrderSuccess(String orderId, String payInfo) {
		this.orderId = orderId;

		tvCommit.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestRechargeOrderQuery();
			}
		}, 2000);
	}

	@Override
	public void onPayOrderFail(String msg) {
		dismissBtnDialog();
		YzToastUtils.show(msg);
	}

	@Override
	public void onPaySuccess() {

	}

	@Override
	public void onPayFail(String msg) {

	}

	@Override
	public void onPayProcessing() {
	}

	/**
	 * These keys must match the ones PayResultFragment.initExtra reads: payState, failMsg and
	 * payWayChineseName.
	 */
	private void goToPayResult(PayResultFragment.PayState payState, String payFailmsg) {
		FragmentIntent intent = new FragmentIntent(PayResultFragment.class);
		intent.putSerializable("payState", payState);
		intent.putString("failMsg", payFailmsg);
		intent.putString("payWayChineseName", this.operatorName);
		startFragment(intent);
	}

	/**
	 * Maps the query result to the result page: onSuccess with bean.code 1 opens processing, while
	 * onFailed code 2 opens success, 6 opens processing, 7 opens fail with its message, and any
	 * other code only shows a toast.
	 */
	private void requestRechargeOrderQuery() {
		HttpUtils.requestRechargeOrderQuery(orderId).subscribeUiHttpRequest(new RxCallbackSubscriber<RechargeOrderQueryRequest>() {
			@Override
			public void onSuccess(RechargeOrderQueryRequest bean) {
				if (bean.code == 1) {
					goToPayResult(PayResultFragment.PayState.onPayProcessing, "");
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				if (code == 2) {
					goToPayResult(PayResultFragment.PayState.onPaySuccess, "");
				} else if (code == 6) {
					goToPayResult(PayResultFragment.PayState.onPayProcessing, "");
				} else if (code == 7) {
					goToPayResult(PayResultFragment.PayState.onPayFail, msg);
				} else {
					YzToastUtils.showFailed(code, msg);
				}
			}

			@Override
			public void onComplete() {
				dismissBtnDialog();
			}

			@Override
			public void onException(Throwable e) {
				YzToastUtils.show("请求失败请重试");
			}
		});
	}

	@Subscribe
	public void onEvent(PayEvent payEvent) {
		switch (payEvent.type) {
			case 4:
				finish();
				break;
		}
	}
}
