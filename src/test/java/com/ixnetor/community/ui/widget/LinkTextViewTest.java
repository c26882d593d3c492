/*
 * Checks that LinkTextView finds URLs in plain text and reports a tapped link's URL to its link
 * listener. Taps anywhere else go to the ordinary click listener. tapAt turns a character offset
 * into view coordinates using the text layout, then sends a down and up pair at that point.
 */
package com.ixnetor.community.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Native graphics, so that the text layout has real character widths to tap on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkTextViewTest {

    /** Taps the middle of the character at offset. */
    private static void tapAt(LinkTextView view, int offset) {
        Layout layout = view.getLayout();
        // The tap point is the middle of the character's box: halfway between the horizontal
        // positions of this offset and the next, and halfway down the line, shifted by the
        // padding.
        int line = layout.getLineForOffset(offset);
        float x = view.getTotalPaddingLeft()
                + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2f;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 10 ms after the down at the same point, so it reads as a tap rather than a
        // drag or long press.
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Idling runs what the view posted in response, such as a click callback, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnLinkReportsItsUrlAndTapElsewhereIsAnOrdinaryClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkTextView view = new LinkTextView(activity);
        // Wrap-content parameters plus the idle below let the view be measured and laid out, so
        // getLayout in tapAt returns a layout.
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> urls = new ArrayList<>();
        // A one-element array lets the lambda count clicks.
        int[] rowClicks = {0};
        view.setOnLinkClickListener((v, url) -> urls.add(url));
        view.setOnClickListener(v -> rowClicks[0]++);
        String text = "看http://a.cn/x?y=1, 和www.b.com。";
        view.setLinkText(text);
        shadowOf(Looper.getMainLooper()).idle();

        tapAt(view, text.indexOf("a.cn"));
        // Trailing punctuation is not part of the link; "www." links get a scheme.
        tapAt(view, text.indexOf("b.com"));
        assertEquals(2, urls.size());
        assertEquals("http://a.cn/x?y=1", urls.get(0));
        assertEquals("http://www.b.com", urls.get(1));
        assertEquals(0, rowClicks[0]);

        tapAt(view, text.indexOf("和"));
        // Both taps land outside any link, so each reaches the click listener once and the link
        // list stays at two.
        tapAt(view, text.indexOf(","));
        assertEquals(2, urls.size());
        assertEquals(2, rowClicks[0]);
    }
}
