/*
 * Checks that a layout limited by shrink(50) measures at that height when its child is taller,
 * tells its size listener once whether the content is expandable, and toggles between the limit
 * and the full child height. With a shorter child, the test expects it to measure at the child's
 * height and to stay unexpanded. layoutWithContent builds each layout in a started activity and
 * collects listener calls in reports. measure runs the main looper first, so posted calls and
 * layout passes finish before the height is read.
 */
package com.ixnetor.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableRelativeLayoutTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list and its
     * first entry is that layout's first report.
     */
    private final List<Boolean> reports = new ArrayList<Boolean>();

    private ExpandableRelativeLayout layoutWithContent(int contentHeight) {
        // Attached, because the listener is told through View.post.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableRelativeLayout layout = new ExpandableRelativeLayout(activity);
        layout.addView(new View(layout.getContext()),
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        layout.setOnSizeChangeListener(new ExpandableRelativeLayout.OnSizeChangeListener() {
            @Override
            public void onSizeChange(boolean isExpandable) {
                reports.add(isExpandable);
            }
        });
        // The limit is set before the layout is attached, so the first measure pass after
        // setContentView already uses 50.
        layout.shrink(50);
        // WRAP_CONTENT lets the layout's own measuring choose its height instead of the window
        // forcing it.
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int measure(ExpandableRelativeLayout layout) {
        shadowOf(Looper.getMainLooper()).idle();
        return layout.getMeasuredHeight();
    }

    @Test
    public void tallContentShrinksAndTogglesToFullHeight() {
        ExpandableRelativeLayout layout = layoutWithContent(200);
        // A 200 px child against the 50 px limit: the layout measures 50 and reports true once.
        assertEquals(50, measure(layout));
        assertEquals(1, reports.size());
        assertTrue(reports.get(0));

        layout.expandOrShrink();
        assertTrue(layout.isExpanded());
        assertEquals(200, measure(layout));

        layout.expandOrShrink();
        assertFalse(layout.isExpanded());
        assertEquals(50, measure(layout));
    }

    @Test
    public void contentThatFitsIsNotExpandable() {
        ExpandableRelativeLayout layout = layoutWithContent(30);
        // A 30 px child fits under 50, so the layout keeps the child's height and reports false.
        assertEquals(30, measure(layout));
        assertEquals(1, reports.size());
        assertFalse(reports.get(0));

        // Toggling content that already fits leaves the layout unexpanded.
        layout.expandOrShrink();
        assertFalse(layout.isExpanded());
    }
}
