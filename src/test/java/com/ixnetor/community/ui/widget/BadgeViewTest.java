/*
 * Checks two behaviours of BadgeView under Robolectric with a plain Application: how a count sets
 * the badge's visibility and text, and how attaching it to a target view rewraps that target
 * inside the target's parent.
 */
package com.ixnetor.community.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BadgeViewTest {

    @Test
    public void hidesAtZeroAndCapsAt99() {
        BadgeView badge = new BadgeView(RuntimeEnvironment.getApplication());
        // Zero hides the badge; 99 is the largest count shown as it is, while 100 and above read
        // "99+".
        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        badge.setBadgeCount(99);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99", badge.getText().toString());
        badge.setBadgeCount(100);
        assertEquals("99+", badge.getText().toString());
        // Dropping back to zero after being visible hides the badge again, so hiding is not only
        // its starting state.
        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The tab keeps its place in its parent; the badge sits on it in a wrapping frame. */
    @Test
    public void targetIsWrappedInPlace() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View first = new View(RuntimeEnvironment.getApplication());
        View target = new View(RuntimeEnvironment.getApplication());
        // A sibling is added first so the target sits at index 1, and the check below proves that
        // index is kept rather than reset to 0.
        parent.addView(first);
        parent.addView(target);
        BadgeView badge = new BadgeView(RuntimeEnvironment.getApplication());
        badge.setTargetView(target);
        // The frame takes the target's index 1 and holds the target first and the badge second, so
        // in the FrameLayout the badge draws over the target.
        FrameLayout frame = (FrameLayout) parent.getChildAt(1);
        assertSame(target, frame.getChildAt(0));
        assertSame(badge, frame.getChildAt(1));
    }
}
