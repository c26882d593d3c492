/*
 * Shows a vertical ListPopupWindow over a resumed Robolectric activity with three text rows and a
 * head view. It checks that the dim sets the window alpha to 0.5 while the popup shows and back to
 * 1 after dismiss, and that a row tap reaches a listener set after show.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListPopupWindowTest {

    /**
     * The sex chooser maps position 0 and 1 to its rows and the last one to cancel: the head view
     * must not shift positions, and a listener set after show must still get the taps.
     */
    @Test
    public void itemPositionsSkipHeadViewAndListenerMaySetAfterShow() {
        // setup() takes the activity through create, start and resume, so it has a window whose
        // attributes the dim can change.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListPopupWindow popup = new ListPopupWindow(activity, ListPopupWindow.TYPE_VERTICAL);
        popup.setDimbackground(true);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("男", "女", "取消")));
        popup.addHeadView(new TextView(activity));
        popup.show();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.001f);

        // A one-element array lets the lambda write the position, because a captured local must be
        // effectively final.
        int[] clicked = {-1};
        popup.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        // The test takes the content view's second child as the container of the rows, so its
        // child 1 is the 女 row.
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(1);
        items.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);

        popup.dismiss();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }
}
