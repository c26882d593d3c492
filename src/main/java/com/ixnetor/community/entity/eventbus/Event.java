package com.ixnetor.community.entity.eventbus;

/**
 * 只带一份数据的事件, 订阅方按 data 的类型区分
 */
public class Event<T> {
    public T data;

    public Event(T data) {
        this.data = data;
    }
}
