/*
 * Holds a system tip for the room chat and turns it into a styled SpannableString. The static
 * factories fill msg and, for some tips, the color and mark lists. getColorfulString then covers
 * "#LV:n#" tokens with level icons, applies the colors, and attaches click spans. Last, it inserts
 * a space at each imgMark position to carry an icon chosen by getColorfulWithIconString. The lists
 * are parallel: index i of clickMark, clickType and clickParam describes one clickable range, and
 * index i of imgMark and imgType describes one icon.
 */
package com.ixnetor.community.entity.im.room.msg;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.ui.widget.VerticalCenterImageSpan;
import com.ixnetor.community.ui.widget.VerticalCenterWithSpacingLineSpan;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsMsg extends BaseRoomMessage {
    public List<String> color;
    public List<String> mark;
    public List<String> clickMark;
    public List<Integer> imgMark;
    public List<String> imgType;
    public List<Integer> clickType;
    public List<ClickParamEntity> clickParam;

    /**
     * Looks up the cue by the secure_tips string resource; the cue and its tips object are used
     * without null checks, so both must be present.
     */
    public static TipsMsg getGreenTips() {
        RespUserConfig.CueEntity cueEntity = UserConfigHelper.getInstance().getRoomServiceCue
                (YzApplication.context.getResources().getString(R.string
                                .secure_tips));
        TipsMsg tipsMsg = new TipsMsg();
        tipsMsg.msg = cueEntity.content;
        tipsMsg.color = cueEntity.tips.color;
        tipsMsg.mark = cueEntity.tips.mark;
        return tipsMsg;
    }

    public static TipsMsg getNetworkGPRSTips(boolean isAnchor) {
        TipsMsg tips = new TipsMsg();
        if (isAnchor) {
            tips.msg = YzApplication.context.getString(R.string.anchor_tips_your_using_gprs_data);
        } else {
            tips.msg = YzApplication.context.getString(R.string.viewer_tips_your_using_gprs_data);
        }
        return tips;
    }

    public static TipsMsg getBarrageSendTips() {
        TipsMsg tips = new TipsMsg();
        tips.color = new ArrayList<>();
        tips.msg = YzApplication.context.getString(R.string.tips_barrage_must_level_more_than_three);
        tips.color.add("e0e0e0");
        tips.mark = new ArrayList<>();
        // Marks the whole message as one range, for example "0-19" for a 20-character message, to
        // be colored with the single entry added to color.
        tips.mark.add("0-" + (tips.msg.length() - 1));
        return tips;
    }

    public interface TipsClickListener {
        void click(int uid);
    }

    public SpannableString getColorfulString(TextView textView, final TipsClickListener listener) {
        SpannableString spannable = new SpannableString(msg);
        try {
            // "#LV:n#" 替换为等级图标
            Pattern p = Pattern.compile("#LV:(\\d+)#");
            Matcher m = p.matcher(msg);
            while (m.find()) {
                int level = Integer.valueOf(m.group(1));
                ImageSpan span = new VerticalCenterImageSpan(textView,
                                                             LevelManagerHelper.getLevelIconByLevel(level),
                                                             LevelHotDataUiUpdateUtils.getInstance().getIconUrlByLevel(level)
                );
                spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The coloring step returns a new value, which replaces spannable and must carry the
            // level spans forward.
            spannable = YzBusinessUtils.getColorfulString(spannable, color, mark);
            // A null clickMark means no click spans. clickType and clickParam must hold at least
            // as many entries as clickMark.
            for (int i = 0; i < (clickMark == null ? 0 : clickMark.size()); i++) {
                YzBusinessUtils.SpMark mark = YzBusinessUtils.getSpMark(clickMark.get(i));
                // One unparseable click mark ends the method early, skipping the remaining click
                // marks and every image mark.
                if (mark == null) return spannable;
                if (clickType.get(i) == 1) {
                    // The index is copied into a final local so the click handler reports the uid
                    // of the matching clickParam entry.
                    final int finalI = i;
                    StringUtils.setClickSpan(textView, mark.start, mark.end, spannable, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.click(clickParam.get(finalI).uid);
                        }
                    });
                }

            }
        } catch (Exception e) {
            LogUtils.e("liveChatMsg -> " + msg);
            e.printStackTrace();
            return spannable;
        }
        if (imgMark == null || imgMark.size() == 0) {
            return spannable;
        }
        // 在每个图片位置插入一个空格作为图标占位
        SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
        try {
            for (int i = 0; i < imgMark.size(); i++) {
                // Each earlier insertion shifts later text right by one, so i is added. This is
                // correct when imgMark is ascending: for [2, 5], spaces go in at 2 and then at 6.
                int start = imgMark.get(i) + i;
                ssb.insert(start, " ");
            }
            spannable = new SpannableString(ssb);
            for (int i = 0; i < imgMark.size(); i++) {
                int start = imgMark.get(i) + i;
                int res = getColorfulWithIconString(i);
                // An entry whose type maps to no drawable keeps a plain space.
                if (res != -1) {
                    Drawable drawable = YzApplication.context.getResources().getDrawable(res);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new VerticalCenterWithSpacingLineSpan(drawable);
                    spannable.setSpan(imageSpan, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

        } catch (Exception e) {

        }
        return spannable;
    }

    /**
     * Maps the imgType entry at index to a drawable resource. Only "newer" is recognized; any
     * other value, or an index past the list, gives -1.
     */
    public int getColorfulWithIconString(Integer index) {
        if (imgType == null || imgType.size() == 0 || index >= imgType.size()) return -1;
        int i = -1;
        String type = imgType.get(index);
        switch (type) {
            case "newer":
                i = R.mipmap.icon_new_person_tag;
                break;

            default:

                break;
        }
        return i;

    }

    public static class ClickParamEntity {
        public int uid;
    }

    /**
     * Builds a tip with only text and no styling lists, so getColorfulString adds nothing beyond
     * level-token icons.
     */
    public static TipsMsg buildNormalTips(String msg) {
        TipsMsg tips = new TipsMsg();
        tips.msg = msg;
        return tips;
    }

    @Override
    public String toString() {
        return "TipsMsg{" +
                "msg='" + msg + '\'' +
                ", color=" + color +
                ", mark=" + mark +
                ", clickMark=" + clickMark +
                ", imgMark=" + imgMark +
                ", imgType=" + imgType +
                ", clickType=" + clickType +
                ", clickParam=" + clickParam +
                '}';
    }
}
