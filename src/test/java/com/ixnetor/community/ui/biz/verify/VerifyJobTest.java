/*
 * Walks a logged-in user from the going-live button into real-name verification and back. Going
 * live first brings up a prompt whose first button opens the verify form. The form rejects a
 * 14-digit ID number on the spot, then a wrong SMS code through the server, and accepts the code
 * the server recorded. After that, going live reaches the anchor screen.
 */
package com.ixnetor.community.ui.biz.verify;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.UserVerifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification asked for when going live, refused until its number and code are right. */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobTest extends LoggedInJobTest {

    @Test
    public void identityRefusedThenAcceptedAndGoingLivePasses() throws Exception {
        logIn();
        // Granted in advance so the app's camera and microphone checks pass without a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(R.id.btn_room);
        // If the first tap leaves another fragment on top, one more tap is made to reach the start
        // screen.
        if (!(AppStart.top(main) instanceof StartStreamFragment)) {
            tap(R.id.btn_room);
        }
        startLive();
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yztv_first_btn) != null));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yztv_first_btn));
        assertTrue(AppStart.top(main) instanceof UserVerifyFragment);

        fill(R.id.edt_name, "小明");
        fill(R.id.edt_id_card, "11010119900101");
        fill(R.id.edt_phone, AppStart.PHONE);
        fill(R.id.edt_code, "000000");
        tap(R.id.tv_submit);
        assertEquals("身份证号格式不对", ShadowToast.getTextOfLatestToast());
        fill(R.id.edt_id_card, "110101199001011234");
        tap(R.id.tv_get_code);
        assertTrue(AppStart.waitFor(() -> server.domain().lastSmsCode(AppStart.PHONE) != null));
        // 000000 is still in the code field, so the server answers with 验证码错误 ("wrong code").
        tap(R.id.tv_submit);
        assertTrue(AppStart.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The right code is read from the server's record of the last SMS sent to the phone.
        fill(R.id.edt_code, server.domain().lastSmsCode(AppStart.PHONE));
        tap(R.id.tv_submit);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof StartStreamFragment));
        assertEquals(1, me.i("identityState"));

        startLive();
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof AnchorFragment));
    }

    /** The start view's button, which has no id. */
    private void startLive() throws Exception {
        // Taps each direct TextView child of start_view whose text equals the start-live string;
        // with no match nothing is tapped, and idle then lets the app act on the tap.
        ViewGroup startView = (ViewGroup) screen().findViewById(R.id.start_view);
        String start = main.getString(R.string.start_live_button);
        for (int i = 0; i < startView.getChildCount(); i++) {
            if (startView.getChildAt(i) instanceof TextView && start.contentEquals(((TextView) startView.getChildAt(i)).getText())) {
                AppStart.tap(startView.getChildAt(i));
            }
        }
        AppStart.idle();
    }

    private void fill(int id, String text) {
        ((TextView) screen().findViewById(id)).setText(text);
    }
}
