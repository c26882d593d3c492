/*
 * Shows a web page inside a fragment and turns certain page links into in-app actions. initExtras
 * reads the launch arguments, may append the current uid and token to the URL, and rewrites the
 * URL for release builds; initData then configures the WebView and loads that URL, so the two must
 * run in that order. Link clicks pass through MyWebViewClient to handleWebRequest, which matches
 * URL suffixes to open a zone, a room, a store page or the recharge screen, or to bind an account.
 * A share button opens a popup that shares the page URL with its token stripped, and an
 * account-update event or a successful bind reloads the page.
 */
package com.ixnetor.community.ui.biz.webview.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentWebviewBinding;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WebViewFragment extends YzBaseFragment<FragmentWebviewBinding, NullModel, NullPresenter> {
	private WebView webView;
	private String url;
	private String rightText;
	private YzImageView webPageShare;
	private YZTitleBar yzTitleBar;
	private TextView titleTextView;
	private ListPopupWindow sharePopupWindow;
	/**
	 * Read from extra_share_type and passed as the last argument to share() in the popup's click
	 * handler.
	 */
	private int shareType;
	private boolean share = true;
	private RoomShareAdapter webpageShareAdapter;
	private boolean needAuth;
	/**
	 * When true, back walks the WebView history before closing; when false, back closes the
	 * fragment at once.
	 */
	private boolean backKeyReturn = true;
	private Bundle bundle;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_webview;
	}
	
	@Override
	protected void initView(Bundle savedInstance) {
		bundle = savedInstance;
		webView = binding.webView;
		yzTitleBar = binding.yzTitleBar;
		webPageShare = binding.yzivWebpageShare;
		
		// Registered here and unregistered in onDestroyView, so onEventMainThread only acts while
		// the view exists.
		registerEventBus();
		// 接收外部数据
		initExtras();
		// 初始化数据.activity的类型或者传过来的.
		initData();
		// 事件监听.
		webPageShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSharePopupWindow();
			}
		});
	}
	
	private void initExtras() {
		FragmentIntent intent = getIntent();
		url = intent.getString("extra_url");
		rightText = intent.getString("extra_right_text");
		shareType = intent.getInt("extra_share_type");
		// When these extras are absent, the share button and the history-walking back key both
		// stay enabled.
		share = intent.getBoolean("extra_share", true);
		needAuth = intent.getBoolean("extra_need_auth");
		backKeyReturn = intent.getBoolean("extra_back_key_return",true);
		
		Uri uri = Uri.parse(url);
		Set<String> parameterNames = uri.getQueryParameterNames();
		// In debug builds, a needAuth URL that already carries uid or token fails fast. Otherwise
		// both are appended only when neither is present, so a URL carrying just one of them is
		// left as it is.
		if(needAuth){
			//验证DEBUG->不可包含uid
			//RELEASE->包不包含都可以.
			if(CommonConfig.DEBUG_MODE && (parameterNames.contains("uid") || 
					parameterNames.contains("token"))){
				throw new RuntimeException("alread exists an uid or token-->>" + url);
			}
			if(!parameterNames.contains("uid") &&
					!parameterNames.contains("token")){
				url = uri.buildUpon().appendQueryParameter("uid", AccountInfoUtils.getCurrentUid())
				.appendQueryParameter("token",AccountInfoUtils.getCurrentToken()).build().toString();
				LogUtils.debug("new url with uid and token--->>" + url);
			}
		}
		// Release builds pass the final URL, including any appended credentials, through
		// HostManager.releaseUrl.
		if(!CommonConfig.DEBUG_MODE){
			url = HostManager.INSTANCE.releaseUrl(url);
		}
	}
	
	private void initData() {
		titleTextView = (TextView) yzTitleBar.getTitleView();
		// rightText is only the initial title, because webChromeClient replaces it with the page
		// title while loading.
		if (!TextUtils.isEmpty(rightText)) {
			titleTextView.setText(rightText);
		}
		if (share) {
			webPageShare.setVisibility(View.VISIBLE);
		} else {
			webPageShare.setVisibility(View.GONE);
		}
		CookieManager.getInstance().acceptCookie();
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(webChromeClient);
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		// setMixedContentMode exists only from API 21, so older devices keep their default
		// behaviour.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		settings.setBuiltInZoomControls(true); // 是否显示缩放按钮，默认false
		webView.setHorizontalScrollBarEnabled(true);
		webView.loadUrl(url);
	}
	
	/**
	 * Builds the URL to share without credentials. The token value is replaced by 0, then
	 * everything from the character before "token" onward is cut off: p?a=1&token=abc becomes
	 * p?a=1&token=0 and then p?a=1. If the URL contains no "token" text, indexOf returns -1 and
	 * substring throws. The error is logged and the URL is returned without the cut.
	 */
	private String shrinkToken(){
		String shrinkTokenUrl = url;
		Uri uri = Uri.parse(url);
		String token = uri.getQueryParameter("token");
		if(!StringUtils.isEmpty(token)){
			shrinkTokenUrl = uri.toString().replace(token, "0");
		}
		if(null != shrinkTokenUrl){
			try {
				shrinkTokenUrl =shrinkTokenUrl.substring(0,shrinkTokenUrl.indexOf("token") - 1);
			} catch (Exception e) {
				LogUtils.i(ResourceUtils.getString(R.string.sub_webview_share_url_error));
			}
		}
		LogUtils.i("分享的url："+shrinkTokenUrl );
		return shrinkTokenUrl;
	}
	private void showSharePopupWindow() {
		
		// A new popup is built on each tap, but the adapter and its four entries are created once
		// and then reused.
		sharePopupWindow = new ListPopupWindow(getActivity() , 0);
		if (webpageShareAdapter == null) {
			List<ShareBean> shareList= new ArrayList<>();
			shareList.add(new ShareBean("QQ", R.drawable.icon_live_share_qq, 4));
			
			shareList.add(new ShareBean("微信", R.drawable.icon_live_share_wechat, 1));
			
			shareList.add(new ShareBean("QQ空间", R.drawable.icon_live_share_qzone, 5));
			
			shareList.add(new ShareBean("朋友圈", R.drawable.icon_live_share_wechat_moments, 2));
			
			webpageShareAdapter = new RoomShareAdapter(getActivity() , shareList);
		}
		sharePopupWindow.setAdapter(webpageShareAdapter);
		sharePopupWindow.setBackgroundColor(getResources().getColor(R.color.transparent_80));
		sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick (AdapterView<?> parent , View view , int position , long id) {
				sharePopupWindow.dismiss();
				ShareContentWebpage activityShareContentWebpage;
				// The last entry gets an empty second argument instead of the shortened URL; every
				// other entry passes shrinkToken() for both.
				if (position == webpageShareAdapter.getCount() - 1) {
					activityShareContentWebpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText().toString() , "" ,shrinkToken() );
				} else {
					activityShareContentWebpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText().toString() , shrinkToken() ,shrinkToken());
				}
				YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
					@Override
					public void success(int shareType) {
					}
					
					@Override
					public void fail(String result) {
						YzToastUtils.show(result);
					}
				}).share(activityShareContentWebpage , webpageShareAdapter.getItem(position).shareType , null,(shareType == 0)?0:shareType);
			}
		});
		// The header image spans the width with a 20dp top margin, converted to pixels for the
		// current density.
		ImageView shareHead = new ImageView(getActivity());
		shareHead.setImageResource(R.drawable.icon_live_share_to);
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		ivParams.topMargin = DensityUtil.dip2px(YzApplication.context,20);
		ivParams.gravity =  Gravity.CENTER_HORIZONTAL;
		shareHead.setLayoutParams(ivParams);
		sharePopupWindow.addHeadView(shareHead);
		
		sharePopupWindow.show();
	}
	
	
	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Runs on every progress update, so the title keeps following the page title and
			// overrides any rightText.
			titleTextView.setText(view.getTitle());
		}
	};
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			LogUtils.i("加载网页:" + url);
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			LogUtils.i("SslError" + error);
			// Cancelling makes the WebView abandon the resource whose certificate check failed
			// instead of loading it.
			handler.cancel();
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.i("shouldOverrideUrlLoading" + url);
			
			// Returning true keeps the WebView from loading the URL itself; false lets it navigate
			// normally.
			return handleWebRequest(url);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterEventBus();
		ViewGroup view = (ViewGroup) getView();
		// The root's children, including the WebView, are detached before the WebView is
		// destroyed.
		view.removeAllViews();
		destroyWebView();
		LinkMovementMethod.getInstance();
	}
	
	/**
	 * 彻底销毁Web View
	 */
	protected void destroyWebView() {
		// Clients are cleared first so no further callback reaches this fragment's views or
		// handleWebRequest.
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.destroy();
	}
	
	private void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * 拦截网页中的特殊链接并处理，返回是否已处理
	 */
	
	private boolean handleWebRequest(String url) {
		boolean handle;
		if (url == null) {
			// 没获取到数据,不处理
			handle = false;
		} else if (url.endsWith("_lockWx")) {
			webView.stopLoading();
			// 绑定微信
			bindThirdAccount(2);
			handle = true;
		} else if (url.endsWith("_zone")) {
			webView.stopLoading();
			int startIndex = url.indexOf("_");
			int endIndex = url.lastIndexOf("_");
			if (startIndex != -1 && endIndex != -1) {
				String uid = url.substring(startIndex + 1, endIndex);
				LogUtils.i("截取到zone的uid是" + uid);
				if (!StringUtils.isEmpty(uid)) {
					if (uid.equals(AccountInfoUtils.getCurrentUid())) {
						// 进我的空间
						BusinessHelper.getInstance().goMyZone(this);
						
					} else {
						BusinessHelper.getInstance().goOtherZone(this, uid);
					}
				}
			}
			
			handle = true;
			
		} else if (url.endsWith("_room")) {
			webView.stopLoading();
			// On a screen that already hosts a LiveManagerFragment, the room link is swallowed
			// without opening anything.
			if (!isCanOpenNewViewerToWatch()) {
				return true;
			}
			int startIndex = url.indexOf("_");
			int endIndex = url.lastIndexOf("_");
			if (startIndex != -1 && endIndex != -1) {
				String uid = url.substring(startIndex + 1, endIndex);
				LogUtils.i("截取到的room的uid是" + uid);
				if (!StringUtils.isEmpty(uid)) {
					// Room ids must parse as integers; a non-numeric id is only logged.
					try {
						YzBusinessUtils.startToRoom(Integer.parseInt(uid), "", null, null, getActivity(), null);
					} catch (NumberFormatException e) {
						LogUtils.i("room的uid格式不正确" + uid);
					}
				}
			}
			
			handle = true;
			
		} else if (url.endsWith("_store_car")) {
			// 跳转座驾商店
			GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
			handle = true;
		} else if (url.endsWith(".apk")) {
			Intent service = new Intent(getActivity(), YzService.class);
			handle = true;
		} else if (url.endsWith("_recharge")) {
			webView.stopLoading();
			FragmentIntent intent = new FragmentIntent(BuyDiamondFragment.class);
			startFragmentForResult(intent, 4);
			handle = true;
			
		} else {
			handle = false;
		}
		return handle;
		
	}
	
	private void bindThirdAccount(int loginType) {
		ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType, new ThirdBindHelper.ThirdBindCallBack() {
			@Override
			public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
				YzToastUtils.show("绑定成功");
				// Reloads so that the page is fetched again once the account is bound.
				webView.reload();
			}
			
			@Override
			public void onBindFailed(String failedMsg) {
				YzToastUtils.show(failedMsg);
			}
		});
	}
	
	@Override
	public boolean onBackPressed() {
		
		if(! backKeyReturn){
			finish();
		} else {
			goBack();
		}
		
		// Back is always consumed here, whichever branch runs.
		return true;
	}
	
	/**
	 * 是否可以进入房间，查看属于直播间下面的进入web，是否还可以进入房间
	 */
	private boolean isCanOpenNewViewerToWatch() {
		boolean isCanOpen = true;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof LiveManagerFragment) {
				isCanOpen = false;
				return isCanOpen;
			}
		}
		return isCanOpen;
	}
	
	@Subscribe
	public void onEventMainThread(UpdateAccountEvent event) {
		// Only event type 600 has an effect, reloading the page when the WebView exists; all other
		// types are ignored.
		switch (event.eventType) {
			case 600:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				break;
		}
	}
}
