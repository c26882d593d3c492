package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * An input whose hint sits in the middle while it is empty. Once text is entered it is laid out
 * with the gravity the layout gave (start and vertically centred by default).
 */
public class CenterEditText extends EditText {

    private int mTypingGravity;
    private boolean mReady;

    public CenterEditText(Context context) {
        this(context, null);
    }

    public CenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTypingGravity = getGravity();
        mReady = true;
        updateGravity(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor sets the text before the typing gravity is known.
        if (mReady) {
            updateGravity(text);
        }
    }

    private void updateGravity(CharSequence text) {
        int gravity = text == null || text.length() == 0 ? Gravity.CENTER : mTypingGravity;
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
    }
}
