/*
 * Drives BladeView with raw touch events to check three things: how a vertical touch position
 * picks a letter, that the attached TextView shows the current letter while the view is touched,
 * and that the listener hears each change of letter only once.
 */
package com.ixnetor.community.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BladeViewTest {

    /**
     * Builds a single event at x 5, inside the 30 px wide view, and recycles it after dispatch
     * because obtain draws from a shared pool.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** 27 letters over 270 px: each letter owns 10 px, top to bottom, "#" last. */
    @Test
    public void touchPositionMapsToLetterAndEachLetterIsReportedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BladeView blade = new BladeView(activity);
        TextView dialog = new TextView(activity);
        blade.setTextView(dialog);
        List<String> reported = new ArrayList<>();
        blade.setOnTouchingLetterChangedListener(reported::add);
        // These bounds give the 270 px height that the letter slots are cut from; a view that is
        // never laid out would have zero height.
        blade.layout(0, 0, 30, 270);

        touch(blade, MotionEvent.ACTION_DOWN, 5);
        assertEquals("A", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // y 9 is still inside A's slot (0 to 10), so A is not reported a second time; 25 falls in
        // slot 2, which is C.
        touch(blade, MotionEvent.ACTION_MOVE, 9);
        touch(blade, MotionEvent.ACTION_MOVE, 25);
        // y 265 is in the last slot, #, and 400 lies below the view yet adds nothing new to the
        // list.
        touch(blade, MotionEvent.ACTION_MOVE, 265);
        touch(blade, MotionEvent.ACTION_MOVE, 400);
        touch(blade, MotionEvent.ACTION_UP, 400);

        assertEquals(Arrays.asList("A", "C", "#"), reported);
        assertEquals(View.GONE, dialog.getVisibility());

        // With the letters the list has, they share the height instead.
        reported.clear();
        blade.setDataList(Arrays.asList("B", "D", "#"));
        // Three letters over 270 px give 90 px each, so y 100 picks D, and a move above the top
        // reports B, the first letter.
        touch(blade, MotionEvent.ACTION_DOWN, 100);
        touch(blade, MotionEvent.ACTION_MOVE, -20);
        assertEquals(Arrays.asList("D", "B"), reported);
    }
}
