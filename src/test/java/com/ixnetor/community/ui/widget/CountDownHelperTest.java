/*
 * Checks CountDownHelper on a TextView, with time advanced on Robolectric's main looper. While
 * counting, it writes the remaining seconds into its template and keeps the view disabled. Once
 * time runs out, it shows the finish text and enables the view.
 */
package com.ixnetor.community.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownHelperTest {

    /** The sms-code button counts down each second while disabled, then offers the code again. */
    @Test
    public void countsDownThenReEnablesWithFinishText() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        // The first argument is the total in milliseconds; #Number# in the template is replaced by
        // the whole seconds left, 60 at the start.
        new CountDownHelper(60 * 1000, button, "#Number#s重新获取", "获取验证码").startTimer();
        assertEquals("60s重新获取", button.getText().toString());
        assertFalse(button.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s重新获取", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("1s重新获取", button.getText().toString());
        assertFalse(button.isEnabled());

        // The sixtieth second ends the count: the template gives way to the finish text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
