package com.ixnetor.common.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * String rules shared by the screens: emptiness, the display length used by input limits (an ASCII
 * character counts 1, any other character 2), and coloured or clickable spans.
 */
public class StringUtils {
    /** Colour of the part marked by processColor(text, part, start). */
    private static final int HIGHLIGHT_COLOR = 0xFFFF7E00;

    /**
     * null, "" and text made only of whitespace are empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }

    /** Null-safe: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** 0 for null, otherwise String.hashCode. */
    public static int hashCode(String str) {
        return str == null ? 0 : str.hashCode();
    }

    public static String format(String format, Object... args) {
        return format == null ? "" : String.format(format, args);
    }

    /**
     * Decimal integer, surrounding whitespace ignored. null or anything unparsable gives 0.
     */
    public static int toInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "RRGGBB" or "AARRGGBB", with or without a leading '#'. Six digits are fully opaque.
     *
     * @throws IllegalArgumentException for any other text
     */
    public static int getColorFromHexString(String hex) {
        String s = hex == null ? "" : hex.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.length() != 6 && s.length() != 8) {
            throw new IllegalArgumentException("Unknown color: " + hex);
        }
        long value;
        try {
            value = Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown color: " + hex);
        }
        if (s.length() == 6) {
            value |= 0xFF000000L;
        }
        return (int) value;
    }

    /**
     * Display length: 1 per ASCII character, 2 per other character (Chinese, full-width, emoji
     * counted once per code point). null counts 0.
     */
    public static int getStringLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            length += unitLength(cp);
            i += Character.charCount(cp);
        }
        return length;
    }

    /**
     * The longest prefix whose getStringLength is at most maxLength. A character that would cross
     * the limit is dropped whole, so "ab中" with limit 3 gives "ab".
     */
    public static String getLimitSubString(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        int length = 0;
        int i = 0;
        while (i < str.length()) {
            int cp = str.codePointAt(i);
            if (length + unitLength(cp) > maxLength) {
                break;
            }
            length += unitLength(cp);
            i += Character.charCount(cp);
        }
        return str.substring(0, i);
    }

    private static int unitLength(int codePoint) {
        return codePoint < 0x80 ? 1 : 2;
    }

    /**
     * Colours every occurrence of each non-empty key in text. A null text gives an empty string.
     */
    public static SpannableString processColor(String text, int color, String[] keys) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || keys == null) {
            return span;
        }
        for (String key : keys) {
            if (key == null || key.length() == 0) {
                continue;
            }
            int from = text.indexOf(key);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(color), from, from + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(key, from + key.length());
            }
        }
        return span;
    }

    /**
     * Colours part.length() characters of text from start, in the highlight colour. Only the
     * length of part is used, so the caller may pass the marked text before markers were removed.
     * A range outside the text is clipped.
     */
    public static SpannableString processColor(String text, String part, int start) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int from = Math.max(0, start);
        int to = Math.min(span.length(), start + (part == null ? 0 : part.length()));
        if (from < to) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Makes start..end of spannable clickable, keeping its colour and without underline, and lets
     * textView deliver link clicks. The caller sets the text afterwards.
     */
    public static void setClickSpan(TextView textView, int start, int end, Spannable spannable,
                                    View.OnClickListener listener) {
        addClickSpan(textView, start, end, spannable, null, listener);
    }

    /**
     * Like the version without colour, but the clickable part is drawn in color and the text is
     * set on textView here.
     */
    public static void setClickSpan(TextView textView, int start, int end, Spannable spannable, int color,
                                    View.OnClickListener listener) {
        addClickSpan(textView, start, end, spannable, color, listener);
        textView.setText(spannable);
    }

    private static void addClickSpan(TextView textView, int start, int end, Spannable spannable,
                                     final Integer color, final View.OnClickListener listener) {
        // A range not found in the text (e.g. start -1) leaves the text plain.
        if (start < 0 || end > spannable.length() || start >= end) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (color != null) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // No grey block behind the link while pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
