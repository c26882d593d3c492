/*
 * Checks how CustomRootLayout reports a hidden bottom gap to KeyboardUtil: the gaps 800 and 120
 * lie on either side of a quarter of the 1920 window, which is 480.
 */
package com.ixnetor.community.ui.widget.keyboardswitch;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRootLayoutTest {

    @Test
    public void keyboardIsAHiddenPartTallerThanAQuarterOfTheWindow() {
        // The layout is never attached to a window, because the test calls onKeyboardGap directly.
        CustomRootLayout root = new CustomRootLayout(RuntimeEnvironment.getApplication());

        root.onKeyboardGap(800, 1920);
        // KeyboardUtil is read through static calls, so its state outlives this layout and is
        // shared with anything else in the run.
        assertTrue(KeyboardUtil.isKeybordShowing());
        assertEquals(800, KeyboardUtil.getKeyboardHeight());

        // Only the navigation bar hidden: no keyboard, and its height is kept for the panel.
        root.onKeyboardGap(120, 1920);
        assertFalse(KeyboardUtil.isKeybordShowing());
        assertEquals(800, KeyboardUtil.getKeyboardHeight());
    }
}
