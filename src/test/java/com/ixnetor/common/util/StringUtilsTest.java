package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilsTest {

    @Test
    public void inputLimitsCountNonAsciiAsTwo() {
        assertEquals(0, StringUtils.getStringLength(null));
        assertEquals(7, StringUtils.getStringLength("ab中文c"));
        assertEquals(4, StringUtils.getStringLength("a\uD83D\uDE00b"));
        // A character that would cross the limit is dropped whole.
        assertEquals("ab", StringUtils.getLimitSubString("ab中文", 3));
        assertEquals("ab中", StringUtils.getLimitSubString("ab中文", 4));
        assertEquals("a", StringUtils.getLimitSubString("a\uD83D\uDE00", 2));
    }

    @Test
    public void parsingRules() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(" \t"));
        assertFalse(StringUtils.isEmpty("a"));
        assertEquals(42, StringUtils.toInt(" 42 "));
        assertEquals(0, StringUtils.toInt("4x"));
        assertEquals(0xFFFF5500, StringUtils.getColorFromHexString("FF5500"));
        assertEquals(0x80FF5500, StringUtils.getColorFromHexString("#80FF5500"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void badColorThrowsForTheCallerToCatch() {
        StringUtils.getColorFromHexString("red");
    }

    @Test
    public void processColorMarksEveryKeyAndTheSlashRange() {
        SpannableString keys = StringUtils.processColor("ab ab c", 0xFF000000, new String[]{"ab", null, ""});
        ForegroundColorSpan[] spans = keys.getSpans(0, keys.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(3, keys.getSpanStart(spans[1]));

        // The search hint "ab/cd/e" is shown as "abcde" with "cd" marked.
        String hint = "ab/cd/e";
        int first = hint.indexOf('/');
        SpannableString marked = StringUtils.processColor(hint.replace("/", ""),
                hint.substring(first, hint.lastIndexOf('/') - 1), first);
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, marked.getSpanStart(span));
        assertEquals(4, marked.getSpanEnd(span));
    }

    @Test
    public void clickSpanRunsListenerAndSkipsMissingRange() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        final int[] clicks = {0};
        SpannableString text = new SpannableString("加为宅友");
        StringUtils.setClickSpan(textView, 2, 4, text, 0xFF00FF00, v -> clicks[0]++);
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(0, 4, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(textView);
        assertEquals(1, clicks[0]);

        SpannableString plain = new SpannableString("abc");
        StringUtils.setClickSpan(textView, -1, 3, plain, v -> clicks[0]++);
        assertEquals(0, plain.getSpans(0, 3, ClickableSpan.class).length);
    }
}
