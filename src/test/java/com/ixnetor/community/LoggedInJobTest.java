package com.ixnetor.community;

import android.view.View;
import android.widget.ListView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;

/**
 * Steps shared by the jobs' tests: the stand-in with AppStart's live account (me, which a test may
 * change before logIn), login through the app, and taps on what the top screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LoggedInJobTest {

    protected BackendServer server;
    protected MainActivity main;
    protected Rec me;

    @Before
    public void startBackend() throws Exception {
        server = AppStart.startBackend();
        AppStart.addLiveAccount(server.domain());
        me = server.domain().users.first(u -> AppStart.PHONE.equals(u.s("phone")));
    }

    @After
    public void stopBackend() {
        AppStart.stopBackend(server);
    }

    protected void logIn() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
    }

    protected View screen() {
        return AppStart.top(main).getView();
    }

    /** Taps the view of the top screen, or of the main screen's menu (opened by the home tab's face). */
    protected void tap(int id) throws Exception {
        AppStart.idle();
        View view = screen().findViewById(id) != null ? screen().findViewById(id) : main.findViewById(id);
        if (!view.isShown() && main.findViewById(R.id.slidingmenu_menu).findViewById(id) == view) {
            AppStart.tap(main.findViewById(R.id.yziv_title_bar_userface));
        }
        AppStart.tap(view);
    }

    /** On the buy diamonds screen: the amount in that row of the list, once the list is there. */
    protected void chooseAmount(int position) throws Exception {
        ListView list = (ListView) screen().findViewById(R.id.lv_buy_diamond_list);
        AppStart.waitFor(() -> list.getAdapter() != null && list.getChildCount() > position);
        AppStart.tap(list.getChildAt(position));
    }

    /** Lets the app run until the top screen shows all the texts; returns whether it does. */
    protected boolean shows(String... texts) throws Exception {
        return AppStart.waitFor(() -> {
            for (String text : texts) {
                if (!AppStart.shows(screen(), text)) {
                    return false;
                }
            }
            return true;
        });
    }
}
