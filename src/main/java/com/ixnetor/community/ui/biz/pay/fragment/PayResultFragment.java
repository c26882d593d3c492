/*
 * Shows the outcome of a recharge payment as one of three states: success, still processing or
 * failed. The state comes from the fragment's arguments, and the purchased item's amount, price
 * and pay-method label come from the shared PayOrangeItem singleton. The title bar's right view
 * has two jobs. While the payment is processing it re-queries the order, using the id held in
 * PayObject. Once the state is success or fail, it closes the page. A query result can move the
 * page from processing to success (failure code 2) or to fail (code 7) in place, without reopening
 * it. Closing the page posts PayEvent 4 and 2 on the app EventBus so that other screens can react.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPayResultBinding;
import com.ixnetor.community.entity.eventbus.PayEvent;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.YzNetParams;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Uses NullModel and NullPresenter, so all of the page logic sits in this fragment, with views
 * bound by ButterKnife in initView.
 */
public class PayResultFragment extends YzBaseFragment<FragmentPayResultBinding, NullModel, NullPresenter> {

	@BindView(R.id.yzTitleBar)
	YZTitleBar yzTitleBar;
	@BindView(R.id.tv_delay_contact_service)
	TextView tvContactService;
	@BindView(R.id.tv_payresult_contact_service)
	TextView tvContactServiceBottom;
	@BindView(R.id.tv_pay_process)
	TextView tvPayProcess;
	@BindView(R.id.tv_pay_success)
	TextView tvPaySuccess;
	@BindView(R.id.ll_pay_fail)
	View llPayFail;// 支付失败（与支付处理中2选1）
	@BindView(R.id.tv_pay_again)
	View tvPayAgain;// 再次支付
	@BindView(R.id.ll_delay_tip)
	View llDelayTip;// 坚定中字样查询
	@BindView(R.id.tv_pay_fail_reason)
	TextView tvPayFailReason;//支付失败原因
	@BindView(R.id.tv_buy_orange_dimond_num)
	TextView tvDiamondNum;//购买橘子钻石数
	@BindView(R.id.tv_give_more)
	TextView tvGiveMore;//再送多少
	@BindView(R.id.tv_money_to_pay)
	TextView tvMoneyToPay;//应付多少
	@BindView(R.id.tv_pay_way_text)
	TextView tvPayWay;//支付方式名称
	@BindView(R.id.iv_first_recharge_double)
	ImageView ivDoubled;//首充翻倍标识
	/**
	 * Right-hand view of the title bar; its click either closes the page or refreshes, depending
	 * on payResult at the moment of the tap.
	 */
	private TextView yzRightTittle;

	/**
	 * Defaults to processing, so a missing or wrongly typed payState argument shows the refresh
	 * view.
	 */
	PayState payResult = PayState.onPayProcessing;
	/**
	 * initExtra replaces this with the failMsg argument whenever getIntent() is non-null, so the
	 * default only survives when there are no arguments at all.
	 */
	String failMsg = "未知原因";
	String payWayChineseName = "";

	/**
	 * Filled from PayOrangeItem in initItemData; being a float, it is shown in decimal form, e.g.
	 * 60 becomes the label 60.0.
	 */
	private float diamondNum;
	private boolean isDoubled;
	private int giveMore;
	/**
	 * Re-read from PayObject on every refresh rather than taken from the arguments.
	 */
	private String orderId;

	/**
	 * Passed between fragments as a Serializable argument under the key payState; Java enums are
	 * Serializable, so the instanceof check in initExtra accepts it.
	 */
	public enum PayState {
		onPaySuccess, onPayProcessing, onPayFail;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_pay_result;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// Binding must come before any view field is touched, since initItemData and the state
		// views below use the bound fields.
		ButterKnife.bind(this, binding.getRoot());

		// Arguments are read first so payResult and payWayChineseName are set before initItemData
		// and the switch below use them.
		initExtra();
		tvContactServiceBottom.setText(getColorText("支付遇到问题？请", "联系客服"));
		yzRightTittle = (TextView) yzTitleBar.getRightView();
		initItemData();
		// payResult is checked at click time, so after refreshToSuccess or refreshToFail the same
		// button closes the page instead of refreshing again.
		yzRightTittle.setOnClickListener(v -> {
			if (payResult == PayState.onPaySuccess || payResult == PayState.onPayFail) {//成功和失败都可以关闭页面
				finish();
				closeActivityBehind();
			} else {
				refreshPayResult();
			}
		});

		// Exactly one of the three state setups runs, chosen by payResult.
		switch (payResult) {
			case onPaySuccess:
				initSuccessView();
				break;
			case onPayProcessing:
				initPayProcessingView();
				break;
			case onPayFail:
				initPayFailView();
				break;
		}

	}



	/**
	 * payState is applied only when it is a PayState; any other value leaves the processing
	 * default in place.
	 */
	private void initExtra() {
		if (getIntent() != null) {
			failMsg = getIntent().getString("failMsg");
			payWayChineseName = getIntent().getString("payWayChineseName");
			if (getIntent().getSerializable("payState") != null && getIntent().getSerializable("payState") instanceof
					PayState) {
				payResult = (PayState) getIntent().getSerializable("payState");
			}
		}
	}

	/**
	 * Pay again closes this page and posts PayEvent 4, while both contact-service labels open the
	 * customer-service web page.
	 */
	@OnClick({R.id.tv_pay_again, R.id.tv_delay_contact_service, R.id.tv_payresult_contact_service})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_pay_again://再次充值
				finish();
				closeActivityTopayAgain();
				break;
			case R.id.tv_delay_contact_service://联系客服
			case R.id.tv_payresult_contact_service://支付出现了异常

				YzNetParams params = new YzNetParams();
				HttpUtils.addBasic(params);
				final String url = HttpUrls.WEBVIEW_URL_TO_SERVICE;
				GoWebHelper.getInstance().goWebDefault(PayResultFragment.this, url, true);
				LogUtils.i("访问地址" + url);
				break;
		}
	}

	private void initSuccessView() {
		tvPaySuccess.setVisibility(View.VISIBLE);
		tvPayAgain.setVisibility(View.GONE);
	}

	private void initPayFailView() {
		llPayFail.setVisibility(View.VISIBLE);
		tvPayFailReason.setText(failMsg);
		tvPayAgain.setVisibility(View.VISIBLE);
	}

	/**
	 * Labels the right title button 刷新 so a tap calls refreshPayResult, and shows the delay tip
	 * with its contact-service link.
	 */
	private void initPayProcessingView() {
		tvPayProcess.setVisibility(View.VISIBLE);
		yzRightTittle = (TextView) yzTitleBar.getRightView();
		tvContactService.setText(getColorText("如有疑问请", "联系客服."));
		llDelayTip.setVisibility(View.VISIBLE);
		yzRightTittle.setText("刷新");
	}

	/**
	 * Wraps the lead text in grey and the link text in orange, then parses the markup with
	 * Html.fromHtml into a styled Spanned for a TextView.
	 */
	private Spanned getColorText(String textBefore, String textAfter) {
		String text = "<font color='#7D7D7D'>" + textBefore + "</font>" + "<font color='#FF6601'>" + textAfter + "</font>";
		Spanned spanned = Html.fromHtml(text);
		return spanned;
	}


	/**
	 * Posts event 4 then 2; PhoneCardRechargeFragment finishes itself on event 4, so the card
	 * entry page behind this one closes as well.
	 */
	private void closeActivityBehind() {
		EventBus.get().post(new PayEvent(4));
		EventBus.get().post(new PayEvent(2));
	}

	/**
	 * Posts only event 4, so the card entry page closes but event 2 is not sent.
	 */
	private void closeActivityTopayAgain() {//再次支付
		EventBus.get().post(new PayEvent(4));
	}

	private void refreshPayResult() {
		requestRechargeOrderQuery();
	}

	/**
	 * Relies on PayObject still holding the entity used for the order; onSuccess does nothing, and
	 * state changes come only from onFailed codes.
	 */
	private void requestRechargeOrderQuery() {
		orderId = PayObject.getObject().getPayEntity().getOrderid();
		Log.d("mingren", "orderId是" + orderId);
		Log.d("mingren", "刷新查询" + PayObject.getObject().getPayEntity().getOrderid());
		HttpUtils.requestRechargeOrderQuery(orderId).subscribeUiHttpRequest(new RxCallbackSubscriber<RechargeOrderQueryRequest>() {
			@Override
			public void onSuccess(RechargeOrderQueryRequest bean) {
			}

			@Override
			public void onComplete() {
				YzToastUtils.show("刷新成功！");
			}

			@Override
			public void onFailed(int code, String msg) {
				// Code 2 switches the page to success and code 7 to failure; any other code leaves
				// the processing view as it is.
				if (code == 2) {
					refreshToSuccess();
				} else if (code == 7){
					refreshToFail(msg);
				}
			}

			@Override
			public void onException(Throwable e) {
				YzToastUtils.show("刷新失败请重试");
			}
		});

	}

	/**
	 * Swaps the processing view for the fail view in place and relabels the right button 完成, so
	 * the next tap closes the page; a null msg falls back to the text 支付失败.
	 */
	private void refreshToFail(String msg) {
		payResult = PayState.onPayFail;
		tvPayProcess.setVisibility(View.GONE);
		llPayFail.setVisibility(View.VISIBLE);
		tvPayAgain.setVisibility(View.VISIBLE);
		yzRightTittle.setText("完成");
		tvPayFailReason.setText(msg == null ? "支付失败" : msg);
		Log.d("I/呵呵", "onPayFail: ");
	}

	/**
	 * Hides the pay-again button and relabels the right button 完成, so the next tap closes the page
	 * rather than refreshing.
	 */
	private void refreshToSuccess() {
		payResult = PayState.onPaySuccess;
		tvPayAgain.setVisibility(View.GONE);
		yzRightTittle.setText("完成");
		tvPayProcess.setVisibility(View.GONE);
		tvPaySuccess.setVisibility(View.VISIBLE);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Posts the close events on destroy too, so leaving the page by any route, such as back
		// press, still notifies the listening screens.
		closeActivityBehind();
	}

	/**
	 * Copies the selected item from PayOrangeItem: giveMore 10 shows 送10, giveMore 0 hides the
	 * bonus label, the price gets a ¥ prefix and the doubled badge shows only when isDoubled is
	 * true.
	 */
	private void initItemData() {
		diamondNum = PayOrangeItem.getInstance().getNum();
		isDoubled = PayOrangeItem.getInstance().isDoubled();
		giveMore = PayOrangeItem.getInstance().getGiveMore();
		tvDiamondNum.setText("" + diamondNum);
		tvMoneyToPay.setText("¥" + PayOrangeItem.getInstance().getPrice());
		ivDoubled.setVisibility(isDoubled ? View.VISIBLE : View.GONE);
		if (giveMore == 0) {
			tvGiveMore.setVisibility(View.GONE);
		} else {
			tvGiveMore.setText("送" + giveMore);
		}
		tvPayWay.setText(payWayChineseName);
	}


}
