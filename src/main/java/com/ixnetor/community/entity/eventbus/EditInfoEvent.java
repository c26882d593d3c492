package com.ixnetor.community.entity.eventbus;

/**
 * 个人资料被编辑。type 说明改了哪一项 (1 头像, 3 昵称, 6 学校, 7 个人描述, 8 星座, 9 收入,
 * 16 身高, 17 体重 ...), value 是新值, 只有文字项才带。
 */
public class EditInfoEvent {
    public int type;
    public String value;

    public EditInfoEvent(int type) {
        this.type = type;
    }

    public EditInfoEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
