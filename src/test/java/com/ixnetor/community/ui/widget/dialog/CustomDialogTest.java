/*
 * Checks that CustomDialog inflates the given layout and, once shown, hands itself to the
 * view-created listener. The listener fills texts and wires buttons, and a button wired there can
 * dismiss the dialog.
 */
package com.ixnetor.community.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixnetor.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomDialogTest {

    /** The layout's views are filled and its button wired once the dialog is shown. */
    @Test
    public void viewCreatedListenerWiresTextsAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the click lambda record the tap.
        boolean[] clicked = {false};
        CustomDialog dialog = new CustomDialog(R.layout.activity_service_dialog, activity);
        // The listener gets the dialog itself, so view lookups, setText and dismiss all go through
        // d.
        dialog.setOnViewCreatedListener(d -> {
            d.setText(R.id.tv_service_dialog_content, "内容", 16);
            d.findViewById(R.id.tv_service_dialog_confirm).setOnClickListener(v -> {
                clicked[0] = true;
                d.dismiss();
            });
        });
        dialog.show();
        TextView content = (TextView) dialog.findViewById(R.id.tv_service_dialog_content);
        assertEquals("内容", content.getText().toString());
        assertTrue(dialog.isShowing());

        // The click runs the handler set in the listener, which both flags the tap and dismisses,
        // so the dialog is no longer showing.
        dialog.findViewById(R.id.tv_service_dialog_confirm).performClick();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
