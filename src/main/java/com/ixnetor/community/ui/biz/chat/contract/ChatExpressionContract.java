/*
 * Declares the single model call that the expression panel relies on: an observable list of
 * expression entities.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ExpressionEntity;

import java.util.List;

/**
 * 聊天表情面板
 */
public interface ChatExpressionContract {

    interface Model extends BaseModel {
        /**
         * 热数据里的表情, 没有缓存时先去拉取
         */
        ObservableWrapper<List<ExpressionEntity>> getExpressions();
    }
}
