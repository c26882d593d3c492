package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixnetor.community.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that finds the web links in its text, shows them coloured and underlined, and
 * reports a tapped link's url to its OnLinkClickListener. A tap outside the links goes to the
 * view's own click and long-click listeners as usual.
 */
public class LinkTextView extends YzTextView {

    /**
     * Links start with http://, https:// or www. and run over url characters, so Chinese text
     * right after a link ends it.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "(?i)(?:https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    private OnLinkClickListener mLinkClickListener;
    private LinkSpan mPressedLink;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    /**
     * Shows the text with its links marked. Spans already in the text (such as expression
     * images) are kept.
     */
    public void setLinkText(CharSequence text) {
        mPressedLink = null;
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int linkColor = getResources().getColor(R.color.link_text_color);
        Matcher matcher = URL_PATTERN.matcher(builder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = trimTrailingPunctuation(builder, start, matcher.end());
            String url = builder.subSequence(start, end).toString();
            builder.setSpan(new LinkSpan(toWebUrl(url)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder, BufferType.SPANNABLE);
    }

    /** Sentence punctuation at the end of a match belongs to the text, not to the link. */
    private static int trimTrailingPunctuation(CharSequence text, int start, int end) {
        while (end > start && ".,;:!?)]'".indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return end;
    }

    /** "www." links get "http://" so that they can be opened as they are. */
    private static String toWebUrl(String url) {
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedLink = findLinkAt(event.getX(), event.getY());
            if (mPressedLink != null) {
                return true;
            }
        } else if (mPressedLink != null) {
            // The gesture began on a link, so it stays with the link: a release over the same
            // link reports it, anything else drops it.
            if (action == MotionEvent.ACTION_UP) {
                LinkSpan link = mPressedLink;
                mPressedLink = null;
                if (link == findLinkAt(event.getX(), event.getY()) && mLinkClickListener != null) {
                    mLinkClickListener.onClick(this, link.url);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressedLink = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The link under the point in view coordinates, or null when there is none. */
    private LinkSpan findLinkAt(float x, float y) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spannable)) {
            return null;
        }
        int px = (int) x - getTotalPaddingLeft() + getScrollX();
        int py = (int) y - getTotalPaddingTop() + getScrollY();
        if (py < 0 || py > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(py);
        // Points past the end of a line would otherwise map to the line's last character.
        if (px < layout.getLineLeft(line) || px > layout.getLineRight(line)) {
            return null;
        }
        // getOffsetForHorizontal gives the nearest character boundary; the character under the
        // point is the one before it when the point lies left of that boundary.
        int offset = layout.getOffsetForHorizontal(line, px);
        if (offset > layout.getLineStart(line) && px < layout.getPrimaryHorizontal(offset)) {
            offset--;
        }
        LinkSpan[] links = ((Spannable) text).getSpans(offset, offset, LinkSpan.class);
        for (LinkSpan link : links) {
            Spannable spannable = (Spannable) text;
            // getSpans also returns a link that ends exactly at the offset; that character is
            // not part of it.
            if (offset >= spannable.getSpanStart(link) && offset < spannable.getSpanEnd(link)) {
                return link;
            }
        }
        return null;
    }

    public interface OnLinkClickListener {
        void onClick(android.view.View view, String url);
    }

    /** Marks one link in the text and keeps the url it opens. */
    private static class LinkSpan {
        final String url;

        LinkSpan(String url) {
            this.url = url;
        }
    }
}
