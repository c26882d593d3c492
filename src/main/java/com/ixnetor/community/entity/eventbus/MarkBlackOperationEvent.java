package com.ixnetor.community.entity.eventbus;

/**
 * 拉黑或取消拉黑了某人, 不带数据
 */
public class MarkBlackOperationEvent {
}
