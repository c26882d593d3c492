/*
 * Base for custom item views built on a RelativeLayout. Both constructors inflate the subclass's
 * layout into this view when getLayoutId returns non-zero, then call init. Subclasses fill their
 * content through setData, which takes a type flag. Helpers cover view lookup, dp/px conversion
 * and resource reads.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 公用自定义View 提取
 */

public abstract class BaseCommonItemView<T> extends RelativeLayout implements View.OnClickListener {
    public BaseCommonItemView(Context context) {
        super(context);
        initSomething();
    }

    public BaseCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSomething();
    }

    protected void registerClick() {
        setOnClickListener(this);
    }

    /**
     * getLayoutId and init run inside the superclass constructor, so a subclass's own field
     * initializers have not run yet when they are called.
     */
    private void initSomething() {
        if (getLayoutId() != 0) {
            inflate(getContext(), getLayoutId(), this);
        }
        init();
    }


    public abstract int getLayoutId();

    public abstract void init();

    public abstract void setData(T data,int type);

    public <V extends View> V fv(int id) {
        return (V) findViewById(id);
    }

    protected int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: at density 1.5, 3 dp gives 4.5 + 0.5 =
        // 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    protected int pxToDp(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    protected String getResString(int resId) {
        return getContext() == null ? "" : getContext().getResources().getString(resId);
    }

    protected int getResColor(int resId) {
        return getContext() == null ? 0 : getContext().getResources().getColor(resId);
    }
}
