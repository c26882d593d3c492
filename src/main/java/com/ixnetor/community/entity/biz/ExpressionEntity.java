package com.ixnetor.community.entity.biz;

/**
 * 聊天表情: name 是消息里的写法 (例如 "[开心]"), path 是 assets 里的 gif。
 */
public class ExpressionEntity {
    public int id;
    public String name;
    public String path;

    public ExpressionEntity(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
