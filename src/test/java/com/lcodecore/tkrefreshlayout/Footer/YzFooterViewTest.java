/*
 * Builds a TwinklingRefreshLayout around a blank content view with the app's YzHeaderView and
 * YzFooterView, then drives it with synthetic touch drags on a Robolectric main looper. Each drag
 * is followed by a result call, and the test compares the header or footer text with the app's
 * string resources.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The app's header and footer inside the refresh layout show the state of a pull and its result as text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YzFooterViewTest {

    private TwinklingRefreshLayout layout;
    private YzHeaderView header;
    private YzFooterView footer;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new TwinklingRefreshLayout(activity);
        // A blank child that fills the layout gives the pull some content to move.
        layout.addView(new View(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        header = new YzHeaderView(activity);
        footer = new YzFooterView(activity);
        layout.setHeaderView(header);
        layout.setBottomView(footer);
        activity.setContentView(layout);
        // Runs the layout passes and posted work from setContentView before any touch arrives.
        idle();
    }

    @Test
    public void headerShowsRefreshingThenTheResult() {
        // Dragging down the screen, from 100 to 400, pulls the header, while the footer test drags
        // upward from 400 to 100.
        drag(100, 400);
        assertEquals(text(R.string.tk_header_refreshing), headerText());
        layout.finishRefreshing(false);
        assertEquals(text(R.string.tk_header_refresh_fail), headerText());
    }

    @Test
    public void footerShowsLoadingThenTheResult() {
        drag(400, 100);
        assertEquals(text(R.string.tk_footer_getting_data), footerText());
        layout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        assertEquals(text(R.string.tk_footer_load_fail), footerText());
        // Runs the work posted after the failure result before the second pull starts another
        // load.
        idle();
        drag(400, 100);
        layout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
        assertEquals(text(R.string.tk_footer_no_more), footerText());
    }

    /**
     * Sends one down, ten evenly spaced moves and one up, 10 ms apart. For 100 to 400 the step is
     * 30, so the moves reach 130, 160 and on to 400, and the up comes at 120 ms.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float step = (toY - fromY) / 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        // Runs the main-looper work the release posted before the caller reads any text.
        idle();
    }

    private void idle() {
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reads the expected text from the app's resources through the layout's context, so the check
     * does not depend on the wording.
     */
    private String text(int resId) {
        return layout.getContext().getString(resId);
    }

    private String headerText() {
        return ((TextView) header.findViewById(R.id.tk_header_text)).getText().toString();
    }

    private String footerText() {
        return ((TextView) footer.findViewById(R.id.tk_footer_text)).getText().toString();
    }
}
