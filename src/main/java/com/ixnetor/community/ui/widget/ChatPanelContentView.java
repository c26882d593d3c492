package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound view whose layout root becomes its only direct child; every constructor chains to the
 * three-argument one, so the layout is inflated exactly once whichever one the framework calls.
 */
public class ChatPanelContentView extends FrameLayout {
    private ViewGroup rootView;
    private List<View> views;

    public ChatPanelContentView(Context context) {
        this(context, null);
    }

    public ChatPanelContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatPanelContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * With attachToRoot true the inflated layout is added to this view, so child 0 is the layout's
     * root. Only that root's direct children are collected into views, not nested ones.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_chat_pannel_content, this, true);
        rootView = (ViewGroup) getChildAt(0);
        views = new ArrayList<>();
        int childCount = rootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            views.add(rootView.getChildAt(i));
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

}
