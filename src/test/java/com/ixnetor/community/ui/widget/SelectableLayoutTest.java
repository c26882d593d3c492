/*
 * Checks SelectableLayout's single-selection rule over its child views. A click selects a child
 * and clears the others, and a second click clears it. cancelSelected clears without calling the
 * listener. The event log at the end records exactly what the listener heard.
 */
package com.ixnetor.community.ui.widget;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectableLayoutTest {

    @Test
    public void oneButtonSelectedAtATimeAndCancelIsSilent() {
        SelectableLayout layout = new SelectableLayout(RuntimeEnvironment.getApplication());
        View expression = new View(RuntimeEnvironment.getApplication());
        View camera = new View(RuntimeEnvironment.getApplication());
        layout.addView(expression);
        layout.addView(camera);
        final List<String> events = new ArrayList<>();
        layout.setOnSelectedListener(new SelectableLayout.OnSelectedListener() {
            @Override
            public void onSelected(View view, boolean selected) {
                // Ids are read when an event arrives, so setting them after the listener is
                // registered still labels each event.
                events.add((view.getId() == 1 ? "expression" : "camera") + ":" + selected);
            }
        });
        expression.setId(1);
        camera.setId(2);

        expression.performClick();
        // Selecting camera unselects expression, yet the log holds no expression:false, so only
        // the tapped child is reported.
        camera.performClick();
        assertFalse(expression.isSelected());
        assertTrue(camera.isSelected());

        // A second tap on the selected button clears it.
        camera.performClick();
        assertFalse(camera.isSelected());

        expression.performClick();
        layout.cancelSelected();
        assertFalse(expression.isSelected());
        // After a cancel the next tap selects again instead of toggling off.
        expression.performClick();
        assertTrue(expression.isSelected());

        // Five clicks give five events and the cancel adds none; the switch from expression to
        // camera shows up only as camera:true.
        assertEquals("[expression:true, camera:true, camera:false, expression:true, expression:true]",
                events.toString());
    }
}
