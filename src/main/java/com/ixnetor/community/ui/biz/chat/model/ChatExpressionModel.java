/*
 * Supplies the list of chat expressions as a stream that does its work when subscribed. If cached
 * expression hot data already exists, the list is emitted at once and the stream completes.
 * Otherwise an update request runs first, and the list is emitted only after that request
 * succeeds.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.chat.contract.ChatExpressionContract;
import com.ixnetor.community.util.ExpressionUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChatExpressionModel implements ChatExpressionContract.Model {

    @Override
    public ObservableWrapper<List<ExpressionEntity>> getExpressions() {

        return ObservableWrapper.create(new Observable.OnSubscribe<List<ExpressionEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ExpressionEntity>> subscriber) {
                ExpressionHotData expressionHotData = HotDataUpdateHelper.getInstance().getExpressionHotData();
                // A missing hot data record starts a fetch. The bean passed to onSuccess is not
                // used; the entities are read back through ExpressionUtils instead.
                if (expressionHotData == null) {
                    HotDataUpdateHelper.getInstance().updatingExpression()
                            .subscribeHttpRequest(new RxCallbackSubscriber<ExpressionHotData>() {
                                @Override
                                public void onSuccess(ExpressionHotData bean) {
                                    subscriber.onNext( ExpressionUtils.getExpressionEntities());
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onException(Throwable t) {
                                    // An exception or a failed request ends the stream with no
                                    // item and no error, so subscribers see only an empty
                                    // completion.
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailed(int errorCode, String message) {
                                    subscriber.onCompleted();
                                }
                            });
                } else {
                    subscriber.onNext( ExpressionUtils.getExpressionEntities());
                    subscriber.onCompleted();
                }
            }
        });
    }
}
