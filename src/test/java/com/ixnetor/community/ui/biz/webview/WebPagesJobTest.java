/*
 * Opens web pages from several screens and checks the URL the WebViewFragment last loaded. One
 * test starts logged out to reach the registration agreement. It then logs in, buys diamonds to
 * reach the pay result and its customer-service page, and shares from that page. The other test
 * seeds a friend on the server and in the chat client, has the friend send a message with a link,
 * and taps the link in the chat.
 */
package com.ixnetor.community.ui.biz.webview;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.pay.fragment.PayResultFragment;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.widget.LinkTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the user agreement from registration, customer service from a pay result, a share from that page, a link in a message. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest extends LoggedInJobTest {

    @Test
    public void agreementCustomerServiceAndShareWithTheAppMissing() throws Exception {
        // Launched without logging in, so the registration button is on screen.
        main = AppStart.launch();
        tap(R.id.btn_register);
        tap(R.id.tv_license);
        assertTrue(loaded().endsWith("/agreement/comm.html"));
        // Two back presses leave the web page and the registration screen before logging in.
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
        View wechat = AppStart.find(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof TextView && "微信".contentEquals(((TextView) v).getText()));
        // The label itself has no click listener, so parents are climbed until one holds it.
        while (!wechat.hasOnClickListeners()) {
            wechat = (View) wechat.getParent();
        }
        AppStart.tap(wechat);
        // Robolectric has no app installed for the share target, so the app's failure toast is
        // expected.
        assertEquals("分享失败：没有安装要分享到的应用", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void logOutOfEasemob() {
        // Logs out of the chat client after each test, so a session does not carry into the next
        // one.
        if (EMClient.getInstance().isConnected()) {
            EMClient.getInstance().logout(true);
        }
    }

    /** A friend's message with a link, opened from the messages tab; tapping the link opens the app's web page at it. */
    @Test
    public void linkInAFriendsMessage() throws Exception {
        Domain domain = server.domain();
        String friend;
        // The new user and both friend rows are written while holding the domain's monitor.
        synchronized (domain) {
            friend = String.valueOf(domain.newUser(null, "", "小红", 2).i("uid"));
            domain.friends.insert(Rec.of("uid", me.i("uid"), "fid", Integer.parseInt(friend), "group", 1, "markname", "", "time", domain.now()));
            domain.friends.insert(Rec.of("uid", Integer.parseInt(friend), "fid", me.i("uid"), "group", 1, "markname", "", "time", domain.now()));
        }
        // The friend needs a chat account, with password pw followed by its uid, to send from.
        EMClient.getInstance().createAccount(friend, "pw" + friend);
        logIn();
        assertTrue(AppStart.waitFor(() -> EMClient.getInstance().isConnected() && FriendManager.getInstance().getFriendByUid(friend) != null));
        // the friend sends through the Easemob stand-in, then the session goes back to the app's user
        EMMessage message = EMMessage.createTxtSendMessage("看看 http://www.example.com/news.html 这个", AccountInfoUtils.getCurrentUid());
        message.setAttribute("text_type", "1");
        message.setAttribute("msgid", "m" + System.nanoTime());
        // The send is made logged in as the friend; logging back in as the user lets the app
        // receive it.
        logInToEasemob(friend, "pw" + friend);
        EMClient.getInstance().chatManager().sendMessage(message);
        logInToEasemob(AccountInfoUtils.getCurrentUid(), me.s("imPwd"));

        tap(R.id.relative_content_zhaixin);
        assertTrue(shows("看看"));
        View row = screen().findViewById(R.id.tv_subtitle);
        // Climbs from the subtitle to the RecyclerView's direct child, the row that takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppStart.tap(row);
        assertTrue(AppStart.top(main) instanceof SingleChatFragment);
        assertTrue(shows("news.html"));
        // The text view needs a layout before getLayout can give positions.
        layOut();
        LinkTextView text = screen().findViewById(R.id.tv_message_content);
        Layout layout = text.getLayout();
        int middle = text.getText().toString().indexOf("example");
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle);
        // The point is at the start of "example" and one pixel above its line's baseline, so it
        // falls inside the line.
        float y = text.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(middle)) - 1;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms later at the same point make a tap on the link.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle();
        assertEquals("http://www.example.com/news.html", loaded());
    }

    private static void logInToEasemob(String uid, String password) {
        EMClient.getInstance().login(uid, password, new EMCallBack() {
            @Override public void onSuccess() { }
            // A failed login throws AssertionError carrying the code and message.
            @Override public void onError(int code, String error) { throw new AssertionError(code + error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    /** Lays the screen out at the display's size (the test's clock runs no frames). */
    private void layOut() {
        View decor = main.getWindow().getDecorView();
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
    }

    /**
     * Fails unless a WebViewFragment is on top, then reads the last URL its WebView loaded from
     * the shadow.
     */
    private String loaded() {
        assertTrue(AppStart.top(main) instanceof WebViewFragment);
        return shadowOf((WebView) screen().findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
