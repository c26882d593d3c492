/*
 * An immutable holder whose toShareText() joins the present parts into a single newline-separated
 * text for the share intent; the getters return the constructor values as given.
 */
package com.ixnetor.community.share;

import android.graphics.Bitmap;

/**
 * 分享的网页内容：标题、描述、链接（缩略图和图片地址不保存）
 */
public class ShareContentWebpage {
    private final String title;
    private final String content;
    private final String url;

    public ShareContentWebpage(String title, String content, String url, Bitmap thumb, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 发给分享目标的文字：标题、描述、链接，空的部分略过
     */
    public String toShareText() {
        StringBuilder builder = new StringBuilder();
        append(builder, title);
        append(builder, content);
        append(builder, url);
        return builder.toString();
    }

    /**
     * Adds a newline only before a part that follows another non-empty part, so the text has no
     * leading or doubled breaks; for example, title "A", content null and url "u" give "A\nu".
     */
    private static void append(StringBuilder builder, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(part);
    }
}
