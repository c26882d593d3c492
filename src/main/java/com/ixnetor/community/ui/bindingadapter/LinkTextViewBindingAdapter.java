package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.LinkTextView;
import com.ixnetor.community.util.ExpressionUtils;

public class LinkTextViewBindingAdapter {

    /**
     * Shows chat text with its expressions ("[开心]") drawn as images and its urls as links.
     * expressionSize is the expression's side in pixels; 0 or less sizes it to the text's line
     * height. Null text clears the view.
     */
    @BindingAdapter(value = {"linkText", "expressionSize"}, requireAll = false)
    public static void setLinkTextAndExpression(LinkTextView textView, String text, int expressionSize) {
        if (text == null) {
            textView.setLinkText("");
            return;
        }
        int size = expressionSize > 0 ? expressionSize : textView.getLineHeight();
        CharSequence withExpressions = ExpressionUtils.replaceExpressionStub(text, ExpressionUtils.findExpression(text), size);
        textView.setLinkText(withExpressions);
    }

    /**
     * The onLinkClick attribute receives the url of the link that was tapped.
     */
    @BindingAdapter("onLinkClick")
    public static void setOnLinkClickListener(LinkTextView textView, LinkTextView.OnLinkClickListener listener) {
        textView.setOnLinkClickListener(listener);
    }
}
