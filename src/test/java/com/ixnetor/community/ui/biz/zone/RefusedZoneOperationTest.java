/*
 * Logs in, opens the user's own zone, and asks to delete a photo URL that the server's album does
 * not hold. The server refuses. The test checks that the server's message is shown as a toast and
 * that the loading dialog shown for the request has closed.
 */
package com.ixnetor.community.ui.biz.zone;

import android.app.Dialog;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.util.BusinessHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A zone operation the server refuses shows the server's message and closes the loading dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefusedZoneOperationTest {

    /**
     * Set inside the test, so stopTheStandIn can stop the server after it.
     */
    private BackendServer server;

    @After
    public void stopTheStandIn() {
        AppStart.stopBackend(server);
    }

    /** The photo was deleted elsewhere after the zone showed it: deleting it here is refused. */
    @Test
    public void deletingAPhotoGoneFromTheAlbumShowsTheServersMessage() throws Exception {
        server = AppStart.startBackend();
        AppStart.addLiveAccount(server.domain());
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        BusinessHelper.getInstance().goMyZone((BaseView) AppStart.top(main));
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof MyZonePageFragment));

        ((MyZonePageFragment) AppStart.top(main)).itemLongClick(0, HttpUrls.ALI_SERVER_ADDRESS + "zone/gone.jpg");
        // Lets the long-click menu show before its bottom entry is tapped.
        AppStart.idle();
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_bottom));
        // Taken right after the tap, when the latest dialog is the loading dialog of the delete
        // request.
        Dialog loading = ShadowDialog.getLatestDialog();
        // 相册里没有这张图片 ("the album has no such picture") is the server's message.
        assertTrue(AppStart.waitFor(() -> "相册里没有这张图片".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
    }
}
