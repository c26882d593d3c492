package com.ixnetor.community.ui.biz.chat.viewmodel;

/**
 * 一个原生 emoji: 存 Unicode 码位, 发送时拼成字符串
 */
public class EmojiBean {

    private final int unicode;

    public EmojiBean(int unicode) {
        this.unicode = unicode;
    }

    public int getUnicode() {
        return unicode;
    }

    /**
     * 码位转成的字符串, 超出 BMP 的码位得到一对代理字符
     */
    public String getEmojiString() {
        return new String(Character.toChars(unicode));
    }
}
