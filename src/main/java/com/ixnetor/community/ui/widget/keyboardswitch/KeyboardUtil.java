package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard state and show/hide helpers. The showing flag and the keyboard height are kept by
 * CustomRootLayout, which watches the window shrink when the keyboard opens.
 */
public class KeyboardUtil {
    private static boolean keyboardShowing;
    private static int keyboardHeight;

    private KeyboardUtil() {
    }

    public static boolean isKeybordShowing() {
        return keyboardShowing;
    }

    /**
     * Last measured keyboard height in pixels, 0 until the keyboard has been seen once.
     */
    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Records a change seen by a root layout; returns true only when the showing state changed.
     */
    static boolean onKeyboardChanged(boolean showing, int height) {
        if (showing && height > 0) {
            keyboardHeight = height;
        }
        if (keyboardShowing == showing) {
            return false;
        }
        keyboardShowing = showing;
        return true;
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
