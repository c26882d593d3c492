package com.ixnetor.community.ui.biz.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.pay.fragment.PayResultFragment;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the user agreement from registration, customer service from a pay result, and a share from that page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest extends LoggedInJobTest {

    @Test
    public void agreementCustomerServiceAndShareWithTheAppMissing() throws Exception {
        main = AppStart.launch();
        tap(R.id.btn_register);
        tap(R.id.tv_license);
        assertTrue(loaded().endsWith("/agreement/comm.html"));
        main.onBackPressed();
        main.onBackPressed();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);

        tap(R.id.left_menu_my_diamond);
        tap(R.id.CommonListItem_buy_diamond);
        chooseAmount(0);
        tap(R.id.rl_ali_pay);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof PayResultFragment));
        tap(R.id.tv_payresult_contact_service);
        assertTrue(loaded().contains("/redirect/concat.html"));

        tap(R.id.yziv_webpage_share);
        View wechat = find(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "微信");
        while (!wechat.hasOnClickListeners()) {
            wechat = (View) wechat.getParent();
        }
        wechat.performClick();
        assertEquals("分享失败：没有安装要分享到的应用", ShadowToast.getTextOfLatestToast());
    }

    private String loaded() {
        assertTrue(AppStart.top(main) instanceof WebViewFragment);
        return shadowOf((WebView) screen().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
