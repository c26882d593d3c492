package com.ixnetor.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnetor.common.R;

/**
 * Shows a button as loading: the button's text is hidden and a spinner of the button's size is
 * laid over it. Being a dialog it also keeps the page from taking taps, so the button cannot be
 * pressed twice. Dismissing (or cancelling with back) gives the button its text back.
 */
public class ButtonLoadingDialog extends Dialog {

    private TextView button;
    private CharSequence buttonText;

    public ButtonLoadingDialog(Context context) {
        super(context, R.style.ButtonLoadingDialog);
        setContentView(R.layout.dialog_button_loading);
        setCanceledOnTouchOutside(false);
    }

    /** Shows the loading state over btn; a button still loading from an earlier call gets its text back first. */
    public void show(TextView btn) {
        restoreButton();
        button = btn;
        buttonText = btn.getText();
        btn.setText("");
        Window window = getWindow();
        if (window != null) {
            int[] location = new int[2];
            btn.getLocationOnScreen(location);
            // Screen coordinates, so the window is laid out against the whole screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = location[0];
            lp.y = location[1];
            lp.width = btn.getWidth() > 0 ? btn.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = btn.getHeight() > 0 ? btn.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        show();
    }

    @Override
    public void dismiss() {
        restoreButton();
        super.dismiss();
    }

    private void restoreButton() {
        if (button != null) {
            button.setText(buttonText);
            button = null;
            buttonText = null;
        }
    }
}
