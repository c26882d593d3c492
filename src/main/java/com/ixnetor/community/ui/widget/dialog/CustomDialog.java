package com.ixnetor.community.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * A borderless dialog whose content is one layout. The layout is set in onCreate, i.e. on the
 * first show, and then the OnViewCreatedListener fills the views. Buttons and their listeners
 * live in the layout and are wired by the listener (see CustomDialogUtils).
 */
public class CustomDialog extends Dialog {

    /** Called once after the layout has been set, to fill texts and hook up buttons. */
    public interface OnViewCreatedListener {
        void onViewCreated(CustomDialog dialog);
    }

    private final int layoutId;
    private OnViewCreatedListener onViewCreatedListener;
    /** Window width in px; 0 keeps the layout's own width. */
    private int width;

    public CustomDialog(int layoutId, Context context) {
        this(layoutId, context, R.style.CustomDialog);
    }

    public CustomDialog(int layoutId, Context context, int themeResId) {
        super(context, themeResId);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        applyWidth();
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onViewCreated(this);
        }
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.onViewCreatedListener = listener;
    }

    /** Width of the dialog window in px; may be called before or after show. */
    public void setWidth(int width) {
        this.width = width;
        applyWidth();
    }

    private void applyWidth() {
        Window window = getWindow();
        if (width <= 0 || window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    /** Sets the text of the TextView with that id; does nothing when the view is missing. */
    public void setText(int viewId, CharSequence text) {
        TextView textView = (TextView) findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** As setText, with the text size in sp; a size of 0 or less keeps the layout's size. */
    public void setText(int viewId, CharSequence text, int textSizeSp) {
        setText(viewId, text);
        TextView textView = (TextView) findViewById(viewId);
        if (textView != null && textSizeSp > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    /** Sets a drawable resource on the ImageView with that id. */
    public void setImageResrouce(int viewId, int resId) {
        ImageView imageView = (ImageView) findViewById(viewId);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
