/*
 * Turns a pushed notification entity into a typed message object and builds its display text. The
 * static factory picks a subclass from the entity's numeric type, and each subclass fills its own
 * content from the entity's item list using the protected helpers here. Those helpers read one
 * item by index, turning its icon name into a drawable resource, its color into an int and its
 * mark into a coloured span. Titles and marks are grouped as Item objects, then merged into one
 * multi-line Spannable.
 */
package com.ixnetor.community.entity.biz.im.notify;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.List;

/**
 * 通知消息，继承子类，为了统一消息获取的出口，使用多态的特性
 * 不同的消息内容交给具体的子类去填充
 * 防止"获取各种消息内容"的逻辑在各个界面中都要写一遍
 */

public class NotifyMessage {
    
    /**
     * Neither constructor here nor the factory sets this, so it stays 0 until setType is called.
     */
    private int type;
    protected long time;
    protected String title;//标题
    protected String content;//内容
    
    public NotifyMessage() {
    }
    
    /**
     * Copies only the top-level fields; the entity's topTime becomes the message time. A null
     * entity throws NullPointerException.
     */
    public NotifyMessage(YzNotifyMessage.PushInfoEntity entity) {
        this.time = entity.topTime;
        this.title = entity.title;
        this.content = entity.content;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getTitle() {
        return title;
    }
    
    public long getTime() {
        return time;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    /**
     * 没有特殊包装类的消息复用数据，所以在这里统一处理
     */
    protected String getName(YzNotifyMessage.PushInfoEntity entity, int index) {
        // The index must be within entity.items, otherwise List.get throws
        // IndexOutOfBoundsException; the same holds for the other per-item helpers below.
        return entity.items.get(index).name;
    }
    
    /**
     * 没有特殊包装类的消息复用数据，所以在这里统一处理
     */
    protected String getContent(YzNotifyMessage.PushInfoEntity entity, int index) {
        return entity.items.get(index).cont;
    }
    
    /**
     * 通过参数判断出图标的资源地址
     */
    protected int getIcon(String icon) {
        //当前逻辑就只有显示钻石和金币，所以这个地方逻辑比较简单
        return icon.equals("diamond") ? R.mipmap.icon_currency_diamond : R.mipmap.icon_currency_coin;
    }
    
    /**
     * 没有特殊包装类的消息复用数据，所以在这里统一处理
     */
    protected IconEntity getIconEntity(YzNotifyMessage.PushInfoEntity entity, int index) {
        // An icon of "diamond" maps to the diamond resource and any other value maps to the coin
        // one. The item's cont must be a plain integer, for example "30" gives num 30, or parseInt
        // throws NumberFormatException.
        return new IconEntity(getIcon(entity.items.get(index).icon),
                Integer.parseInt(entity.items.get(index).cont));
    }
    
    protected ColorfulSplitItem getColorfulSplitItem(YzNotifyMessage.PushInfoEntity entity, int
            index) {
        // A "#" is prefixed, so the item's color must be bare hex digits such as "FF8800";
        // Color.parseColor throws IllegalArgumentException otherwise. The mark comes from the
        // item's cont and must be in the "start-end" form that getColorfulString(Item) reads.
        ColorfulSplitItem item = new ColorfulSplitItem(Color.parseColor("#" + entity
                .items.get(index).color), getContent(entity, index));
        return item;
    }
    
    /**
     * Each Item becomes one line, and SpannableStringBuilder keeps each line's colour span when it
     * is appended.
     */
    protected Spannable getColorfulString(List<Item<ColorfulSplitItem>> colorfulContent) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < colorfulContent.size(); i++) {
            Item<ColorfulSplitItem> item = colorfulContent.get(i);
            Spannable spannableString = getColorfulString(item);
            
            ssb.append(spannableString);
            
            //换行
            if (i != colorfulContent.size() - 1) {
                // A newline goes only between entries, so three items give two newlines and no
                // trailing one; an empty list returns an empty builder.
                ssb.append('\n');
            }
        }
        return ssb;
    }
    
    protected Spannable getColorfulString(Item<ColorfulSplitItem> item) {
        SpannableString spannableString = new SpannableString(item.title);//标题
        // A mark without exactly one "-", for example "5" or "1-2-3", leaves the title uncoloured.
        // Non-digit parts make parseInt throw NumberFormatException.
        String[] marks = item.content.mark.split("-"); //数字是"start-end"的格式, 使用"-"切割
        //补充标题中的特殊内容（例如数字）
        if (marks.length == 2) {
            int start = Integer.parseInt(marks[0]);
            // The mark's end is inclusive, so 1 is added to get the exclusive end that setSpan
            // expects: with the title "Recharged 100" and mark "10-12", start is 10 and end is 13,
            // which colours "100".
            int end = Integer.parseInt(marks[1]) + 1;
            // A range running past the title or an empty range is skipped, and the title is
            // returned without a span instead of setSpan throwing.
            if (end <= spannableString.length() && start < end) {
                spannableString.setSpan(new ForegroundColorSpan(item.content.color),
                        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
    
    //工厂方法，根据提供的类型、数据生成对应的实例并返回
    public static NotifyMessage fromPushInfoEntity(YzNotifyMessage.PushInfoEntity entity) {
        NotifyMessage message = null;
        // Types not listed here, such as 1 to 3 or 13, leave message null, so callers must check
        // the result before using it.
        switch (entity.type) {
            case 4:
                message = new RechargeFailMessage(entity);
                break;
            case 5:
                message = new RechargeSuccessMessage(entity);
                break;
            case 6:
                message = new ImportantHelperReplaceMessage(entity);
                break;
            case 7:
                message = new LiveOverMessage(entity);
                break;
            case 8:
                message = new CharmRankMessage(entity);
                break;
            case 9:
                message = new RichLevelUpMessage(entity);
                break;
            case 10:
                message = new GeneralMessage(entity);
                break;
            case 11:
                message = new GetCashMessage(entity);
                break;
            case 12:
                message = new RichRankMessage(entity);
                break;
            case 14:
                message = new LevelUpMessage(entity);
                break;
            case 15:
                message = new FriendApplyRefundDiamondMsg(entity);
                break;
        }
        return message;
    }
    
    public static class IconEntity {
        public int icon;
        public int num;
        
        public IconEntity(int icon, int num) {
            this.icon = icon;
            this.num = num;
        }
    }
    
    /**
     * 用于组装显示内容的实体对象
     */
    public static class Item<T> {
        public String title;
        public T content;
        
        public Item(String title, T content) {
            this.title = title;
            this.content = content;
        }
    }
    
    /**
     * 彩色内容的字符串
     */
    public static class ColorfulSplitItem {
        public int color;
        public String mark;
        
        public ColorfulSplitItem(int color, String mark) {
            this.color = color;
            this.mark = mark;
        }
    }
    
    /**
     * 普通内容的字符串
     */
    public static class GeneralContent {
        public String color;
        public String content;
        
        public GeneralContent(String color, String content) {
            this.color = color;
            this.content = content;
        }
    }
}
