/*
 * End-to-end wallet checks driven from the side menu after a login from LoggedInJobTest. Every pay
 * way is refused and leaves the balance unchanged; bonds are exchanged for diamonds against the
 * balances set on the backend user record me; the income page opens the withdraw record; and a
 * share task pays its prize once. Results are read back from both the screen and the backend's
 * records.
 */
package com.ixnetor.community.ui.biz.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.pay.fragment.DiamondRechargeFragment;
import com.ixnetor.community.ui.biz.pay.fragment.PayResultFragment;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs as a user runs them from the side menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends LoggedInJobTest {

    @Test
    public void buyDiamondsEachPayWayIsRefusedAndTheBalanceStays() throws Exception {
        logIn();
        tap(R.id.left_menu_my_diamond);
        tap(R.id.CommonListItem_buy_diamond);
        // The diamond balance before any payment; it must still match at the end.
        int diamonds = me.i("diamond");
        TextView referrer = (TextView) screen().findViewById(R.id.edit_pay_referrer);
        // Naming oneself as referrer is refused with a toast before any pay screen opens.
        referrer.setText(AccountInfoUtils.getCurrentUid());
        chooseAmount(0);
        assertEquals("不能推荐自己", ShadowToast.getTextOfLatestToast());
        referrer.setText("");
        chooseAmount(0);
        assertTrue(AppStart.top(main) instanceof DiamondRechargeFragment);
        // payIsRefused taps the pay way, waits for the result screen, checks the refusal and
        // returns to the recharge screen, so the next amount can be chosen.
        payIsRefused(R.id.rl_ali_pay, "支付已取消");
        chooseAmount(1);
        assertTrue(shows("¥30"));
        payIsRefused(R.id.rl_union_pay, "未安装银联支付控件");
        chooseAmount(1);
        // WeChat pay stops at a toast, so unlike the other ways it opens no result screen.
        tap(R.id.rl_wechat_pay);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(R.id.rl_cmcc_recharge_card);
        ((TextView) screen().findViewById(R.id.ll_card_number).findViewById(R.id.et_input_tip)).setText("1234567890");
        ((TextView) screen().findViewById(R.id.ll_card_password).findViewById(R.id.et_input_tip)).setText("0987654321");
        payIsRefused(R.id.tv_commit, "充值卡无效");
        // Three orders: Alipay, UnionPay and the phone card; the WeChat attempt created none.
        assertEquals(3, server.domain().orders.where(o -> o.i("uid") == me.i("uid")).size());
        assertEquals(diamonds, me.i("diamond"));
        // The shown count must equal the backend's unchanged balance.
        assertEquals(String.valueOf(diamonds), ((TextView) screen().findViewById(R.id.tv_my_diamond_count)).getText().toString());
    }

    /** Balances as the backend holds them; bonds exchange 100 for 10 diamonds until they run short. */
    @Test
    public void walletShowsTheBackendBalancesAndExchangesBonds() throws Exception {
        // Balances are set on the backend record before login, so the app loads them at login.
        me.set("diamond", 120).set("gold", 345).set("money", 6).set("bonds", 150).set("activebonds", 150);
        logIn();
        tap(R.id.left_menu_my_diamond);
        assertTrue(shows("120", "345"));
        main.onBackPressed();
        tap(R.id.left_menu_my_income);
        assertTrue(shows("6元", "150"));
        tap(R.id.yztv_exchange_diamond);
        tap(R.id.tv_exchange_zhaiquan_num);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        // One exchange takes 100 bonds for 10 diamonds: 120 + 10 = 130 diamonds and 150 - 100 = 50
        // bonds.
        assertTrue(shows("130", "50"));
        assertEquals(130, me.i("diamond"));
        tap(R.id.tv_exchange_zhaiquan_num);
        // Only 50 active bonds are left, fewer than the 100 one exchange needs, so this one is
        // refused and the count stays at 50.
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        assertTrue(AppStart.waitFor(() -> AppStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "翟券不足")));
        assertEquals(50, me.i("activebonds"));
    }

    /** My income's title bar leads to the withdraw record page. */
    @Test
    public void incomeOpensTheWithdrawRecord() throws Exception {
        logIn();
        tap(R.id.left_menu_my_income);
        AppStart.tap(AppStart.shown("提现记录"::equals, true));
        assertTrue(AppStart.top(main) instanceof WebViewFragment);
        // The web page must be opened with the withdraw record URL as its extra_url argument.
        assertEquals(HttpUrls.URL_WITHDRAW_RECORD, ((WebViewFragment) AppStart.top(main)).getIntent().getString("extra_url"));
    }

    /** A share task: shared through the system's share panel, reported done, its prize taken once. */
    @Test
    public void shareTaskEarnsItsCoinsOnce() throws Exception {
        logIn();
        tap(R.id.left_menu_my_diamond);
        tap(R.id.CommonListItem_earn_zhaibi);
        RecyclerView tasks = (RecyclerView) screen().findViewById(R.id.rv_task_list);
        assertTrue(AppStart.waitFor(() -> tasks.findViewHolderForAdapterPosition(0) != null));
        AppStart.tap(tasks.findViewHolderForAdapterPosition(0).itemView);
        // The prize is credited once the task is reported done, shown as a gold balance of 1020.
        assertTrue(AppStart.waitFor(() -> "奖励已领取，宅币余额1020".equals(ShadowToast.getTextOfLatestToast())));
        // The share went through the system chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main.getApplication()).getNextStartedActivity().getAction());
        // A second tap on the same task is refused, and the gold stays at 1020.
        AppStart.tap(tasks.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(AppStart.waitFor(() -> "奖励已经领过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1020, me.i("gold"));
    }

    /** Taps the pay way, waits for the result screen with the refusal, then leaves it to pay again. */
    private void payIsRefused(int payWay, String refusal) throws Exception {
        tap(payWay);
        // The phone card page asks for the order's state 2 s later: the clock moves with the wait.
        assertTrue(AppStart.waitFor(() -> {
            // Each poll moves the main looper's clock 100 ms ahead, so the phone card page's check
            // two seconds later comes due within the wait.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return AppStart.top(main) instanceof PayResultFragment;
        }));
        assertTrue(AppStart.shows(screen(), refusal));
        // Paying again leaves the result screen for the recharge screen.
        tap(R.id.tv_pay_again);
    }
}
