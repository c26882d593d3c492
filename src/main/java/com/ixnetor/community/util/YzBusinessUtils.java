/*
 * Colors parts of a SpannableString from parallel lists of hex colors and start-end index marks,
 * and checks for one fixed official account id.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;

import java.util.List;

/**
 * 业务相关的工具类
 */
@Deprecated
public class YzBusinessUtils {

    /**
     * 官方人员账号是否一致
     */
    public static boolean isOfficialUid(String id) {
        // Exact string match; a null id throws NullPointerException.
        return id.equals("1000");
    }

    /**
     * Works on a copy of sp and pairs colorList[i] with colorListMark[i]. Any exception, such as a
     * mark list shorter than the color list, ends the loop silently, and spans already set stay.
     * Empty lists return the copy uncolored.
     */
    public static SpannableString getColorfulString(SpannableString sp, List<String> colorList, List<String> colorListMark) {
        SpannableString spannableString = new SpannableString(sp);
        try {
            if (!CollectionsUtils.isEmpty(colorList) && !CollectionsUtils.isEmpty(colorListMark)) {
                for (int i = 0; i < colorList.size(); i++) {
                    setColor(spannableString, colorListMark.get(i), colorList.get(i));
                }
            }
        } catch (Exception e) {
            //解析过程中发生异常
        }
        return spannableString;
    }

    private static void setColor(SpannableString spannableString, String markString, String colorString1) {
        int color = StringUtils.getColorFromHexString(colorString1);
        CharacterStyle chStyle = new ForegroundColorSpan(color);
        SpMark mark = getSpMark(markString);
        if (mark != null) {
            // With INCLUSIVE_EXCLUSIVE, text inserted later at the start takes the color and text
            // inserted at the end does not.
            spannableString.setSpan(chStyle, mark.start, mark.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Reads start-end with an inclusive end and stores an exclusive one: 2-5 becomes start 2, end
     * 6, covering characters 2 to 5. Without a dash, marks[1] throws, null is returned and
     * setColor skips that mark.
     */
    public static SpMark getSpMark(String markString) {
        SpMark mark = null;
        try {
            String[] marks = markString.split("-");
            int startMark = StringUtils.toInt(marks[0]);
            int end = StringUtils.toInt(marks[1]) + 1;
            mark = new SpMark(startMark, end);
        } catch (Exception e) {

        }
        return mark;
    }

    public static class SpMark {
        public int start;
        public int end;

        public SpMark(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static void startToRoom(final int clickOrliveid, final String attentionUid, final String destUid, final Bitmap bm, final Context context, final String bgUrl) {
        startToRoom(clickOrliveid, attentionUid, destUid, bm, context, bgUrl, 0, null, null);
    }

    public static void startToRoom(final int clickOrliveid, final String attentionUid, final String destUid, final Bitmap bm, final Context context, final String bgUrl, int typeFrom, String params, final CreateRoomCallback callback) {
        YzToastUtils.show("跳转到包房， 需要实现")  ;
    }
    public interface CreateRoomCallback{
    }

}
