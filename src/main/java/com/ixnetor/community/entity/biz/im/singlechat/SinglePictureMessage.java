package com.ixnetor.community.entity.biz.im.singlechat;

public class SinglePictureMessage extends BaseSingleContentMessage {
    /**
     * 环信给这条消息的id, 发送有结果后填入
     */
    public String msgid_;
    /**
     * 上传后服务器的图片key
     */
    public String imgKey;
    /**
     * 中等图(缩略图)路径
     */
    public String thumbnail_path;
    /**
     * 缩略图还没缓存好时用的临时缩略图
     */
    public String thumbnail_path_temp;
    /**
     * 大图路径: 发送时是本地原图, 接收时是远程地址
     */
    public String object_path;
    public String content;
    /**
     * 图片状态。发送: 1 开始上传, 2 上传中, 4 已发送, 8 发送失败(可重发);
     * 接收: 256/512 待下载, 1024 已下载, 2048 下载失败(点击重试), 16/4096 已失效
     */
    public int state;
    /**
     * 上传进度, 0 到 100
     */
    public int percent;
    /**
     * 原图需要旋转的角度
     */
    public int rotation;
    /**
     * 正在显示这张图片的控件, 只在内存中, 不保存
     */
    private transient Object tag;

    public SinglePictureMessage() {
        msgType = TYPE_PICTURE;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
