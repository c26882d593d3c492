/*
 * Builds the styled chat line for a room text message: the sender's nickname, a full-width colon,
 * then the message body. When the sender's level is above zero, or the sender is flagged as new,
 * an icon is inserted right after the nickname. setChatText composes the plain string first, with
 * a placeholder token where the icon goes. It then lays an image span over that token, optionally
 * makes the nickname clickable, colors the nickname by level, and finally sets the result on the
 * TextView.
 */
package com.ixnetor.community.entity.im.room.msg;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.BaseViewerMessage;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

public class TextRoomMessage extends BaseViewerMessage {
    public String toNickName;
    public int danmu;
    public int isnew;
    // 聊天图标占位符
    private final String LEVEL_CONTAINER = "#LEVEL";

    public TextRoomMessage() {
        this.type = 1;

    }

    /**
     * 显示 "昵称：消息"，并按等级或新人标记插入图标
     *
     * @param tvMsg
     * @param listener
     */
    public void setChatText(TextView tvMsg, View.OnClickListener listener) {
        // A null nickname becomes an empty string so the concatenations and length calls below
        // still work; the icon span then starts at index 0.
        if (nickname == null) {
            LogUtils.e("nickName为空!");
            nickname = "";
        }

        SpannableString sps;
        // Level takes priority over the new flag, so a sender with a level above zero who is also
        // new shows only the level icon.
        if (level > 0) {
            sps = new SpannableString(nickname + LEVEL_CONTAINER + "：" + msg);
            VerticalCenterImageSpan urlImageSpan = new VerticalCenterImageSpan(tvMsg, LevelManagerHelper.getLevelIconByLevel
                    (level), LevelHotDataUiUpdateUtils.getInstance().getIconUrlByLevel(level));
            // Example: nickname "Ann" gives a span from 3 to 9, which covers exactly the six
            // characters of the placeholder.
            setTextIcon(urlImageSpan, sps, nickname.length(), (nickname + LEVEL_CONTAINER).length());
        } else {
            if (isnew == 1) {
                sps = new SpannableString(nickname + LEVEL_CONTAINER + "：" + msg);
                Drawable drawable = YzApplication.context.getResources().getDrawable(R.mipmap.icon_new_person_tag);
                // An ImageSpan draws its drawable within the drawable's bounds, which start empty,
                // so the intrinsic size is set here before the span is built.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(drawable);
                setTextIcon(imageSpan, sps, nickname.length(), (nickname + LEVEL_CONTAINER).length());
            } else {
                sps = new SpannableString(nickname + "：" + msg);
            }
        }

        // With a listener, only the nickname range becomes clickable; the icon and message body
        // are not.
        if (listener != null) {
            StringUtils.setClickSpan(tvMsg, 0, nickname.length(), sps, listener);
        }

        // The nickname is colored even at level 0 and with an empty nickname, where the range is 0
        // to 0.
        setTextWithColor(sps, 0, nickname.length(), tvMsg.getResources().getColor(LevelManagerHelper.getLevelColorByLevel
                (level, false)));

        tvMsg.setText(sps);
    }

    private void setTextWithColor(SpannableString spannableString, int start, int end, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // SPAN_INCLUSIVE_EXCLUSIVE takes in text inserted at the start of the range and leaves out
        // text inserted at its end.
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setTextIcon(ImageSpan imageSpan, SpannableString spannableString, int start, int end) {
        spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public String toString() {
        return "TextRoomMessage{" +
                "msg='" + msg + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", danmu=" + danmu +
                ", isnew=" + isnew +
                ", LEVEL_CONTAINER='" + LEVEL_CONTAINER + '\'' +
                '}';
    }
}
