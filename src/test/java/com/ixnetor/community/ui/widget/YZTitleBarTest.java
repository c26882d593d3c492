/*
 * Checks YZTitleBar's two click modes. Without a listener, the left button finishes the hosting
 * activity. With a listener, both buttons report themselves and their click id, and the activity
 * stays open.
 */
package com.ixnetor.community.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YZTitleBarTest {

    /** Screens compare the click id with 0 (back) and 3 (right button). */
    @Test
    public void buttonsReportTheirClickIdsAndBackWithoutListenerPressesBack() {
        // The bar gets this activity as its context, and the test expects this same activity to be
        // finishing after a left click.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YZTitleBar bar = new YZTitleBar(activity);
        activity.setContentView(bar);

        bar.getLeftView().performClick();
        assertTrue("no listener: the back button presses back", activity.isFinishing());

        List<Integer> ids = new ArrayList<>();
        List<View> views = new ArrayList<>();
        // A fresh activity is needed because the first is already finishing, which would spoil the
        // check that a listener leaves its host open.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        YZTitleBar bar2 = new YZTitleBar(other);
        other.setContentView(bar2);
        bar2.setOnTitlebarClickListener((view, clickId) -> {
            views.add(view);
            ids.add(clickId);
        });
        bar2.getLeftView().performClick();
        bar2.getRightView().performClick();

        // Left reports 0 and right reports 3, and the view passed along is the button that was
        // clicked.
        assertEquals(0, (int) ids.get(0));
        assertEquals(3, (int) ids.get(1));
        assertSame(bar2.getLeftView(), views.get(0));
        assertSame(bar2.getRightView(), views.get(1));
        assertFalse("with a listener the back button only reports", other.isFinishing());
    }
}
