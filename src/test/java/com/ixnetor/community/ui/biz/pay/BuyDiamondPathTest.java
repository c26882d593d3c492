package com.ixnetor.community.ui.biz.pay;

import android.widget.ListView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.DiamondRechargeFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.PhoneCardRechargeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** From the main screen's left menu through my diamonds and a package to a pay way, tapping the buttons ButterKnife binds. */
@RunWith(RobolectricTestRunner.class)
public class BuyDiamondPathTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        ServerSettings.write(server.start(0));
    }

    @After
    public void stopTheStandIn() {
        AccountInfoUtils.exitCurrentUser();
        server.stop();
    }

    @Test
    public void myDiamondsBuyButtonLeadsThroughRechargeToPhoneCard() throws Exception {
        AppStart.addLiveAccount(server.domain());
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        main.findViewById(R.id.left_menu_my_diamond).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.top(main) instanceof MyDiamondFragment);
        AppStart.top(main).getView().findViewById(R.id.CommonListItem_buy_diamond).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.top(main) instanceof BuyDiamondFragment);
        ListView packages = AppStart.top(main).getView().findViewById(R.id.lv_buy_diamond_list);
        for (int i = 0; i < 50 && (packages.getAdapter() == null || packages.getAdapter().isEmpty()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        packages.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.top(main) instanceof DiamondRechargeFragment);
        AppStart.top(main).getView().findViewById(R.id.rl_cmcc_recharge_card).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.top(main) instanceof PhoneCardRechargeFragment);
    }
}
