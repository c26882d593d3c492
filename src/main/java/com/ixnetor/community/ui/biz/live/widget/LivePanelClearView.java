/*
 * A blank panel whose initView adds no children, so it shows only what BaseCustomView itself
 * draws.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class LivePanelClearView extends BaseCustomView {

    public LivePanelClearView(@NonNull Context context) {
        super(context);
    }

    public LivePanelClearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }
}
