/*
 * Builds its content as three stacked LinearLayouts (head, items, foot) in a root. It shows at the
 * bottom of the activity found by unwrapping the context. The items are rebuilt from the adapter
 * on setAdapter and on each data change, and every item view is wired to the item listener. The
 * caller's dismiss listener is kept in a field and run by an internal listener that first restores
 * the window alpha when dimming is on, so show and dismiss dim and undim as a pair.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Full-width popup at the bottom of the screen listing the items of an adapter, with optional
 * head and foot views above and below them. Type 0 lays the items out in one row sharing the
 * width (share targets), type 1 stacks them (option lists). Item positions count only the
 * adapter's items, not the head or foot views. Touching outside or back closes it.
 */
public class ListPopupWindow extends PopupWindow {

    /**
     * Only 0 gives a horizontal row; any other type value stacks the items.
     */
    public static final int TYPE_HORIZONTAL = 0;
    public static final int TYPE_VERTICAL = 1;

    /**
     * The activity window takes this alpha while a dimmed popup shows, and goes back to 1 on
     * dismiss.
     */
    private static final float DIM_ALPHA = 0.5f;

    private final Context context;
    private final LinearLayout rootLayout;
    private final LinearLayout headLayout;
    private final LinearLayout itemLayout;
    private final LinearLayout footLayout;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private boolean dimBackground;

    public ListPopupWindow(Context context, int type) {
        super(context);
        this.context = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        headLayout = new LinearLayout(context);
        headLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(type == TYPE_HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        footLayout = new LinearLayout(context);
        footLayout.setOrientation(LinearLayout.VERTICAL);
        // Each child gets its own copy of these params so that a change to one child's params
        // cannot reach another.
        LinearLayout.LayoutParams full = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(headLayout, full);
        rootLayout.addView(itemLayout, new LinearLayout.LayoutParams(full));
        rootLayout.addView(footLayout, new LinearLayout.LayoutParams(full));
        setContentView(rootLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null, transparent background lets outside touches and back close the popup while
        // drawing nothing; setBackgroundColor colours the root instead.
        setBackgroundDrawable(new ColorDrawable(0));
        // The super setter is called only here. The override below just stores the caller's
        // listener, so this internal listener is never replaced.
        super.setOnDismissListener(() -> {
            if (dimBackground) {
                setWindowAlpha(1f);
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /** Dims the screen behind the popup while it shows. */
    public void setDimbackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /** The item views are built from the adapter now and again on each data change. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Each change the adapter reports rebuilds the whole item row.
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                fillItems();
            }
        });
        fillItems();
    }

    /** May be set before or after show. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // The listener is stored rather than passed to super, so the internal listener keeps
        // undimming first and then calls this one.
        this.onDismissListener = listener;
    }

    public void addHeadView(View view) {
        headLayout.addView(view);
    }

    public void addFootView(View view) {
        footLayout.addView(view);
    }

    /** Shows the popup at the bottom of the context's activity window. */
    public void show() {
        // This is null when the context wraps no Activity, for example an application context;
        // then the popup is not shown at all.
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The window is dimmed before showing; the dismiss listener sets it back to 1.
        if (dimBackground) {
            setWindowAlpha(DIM_ALPHA);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void fillItems() {
        // All views are dropped and made anew with no convertView, so an adapter of 3 items yields
        // 3 fresh views on each rebuild.
        itemLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View itemView = adapter.getView(i, null, itemLayout);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The parent argument is null because no AdapterView exists. The position is
                    // the adapter index, so head views are not counted, and the id comes from the
                    // adapter.
                    onItemClickListener.onItemClick(null, itemView, position, adapter.getItemId(position));
                }
            });
            // A view that already carries LinearLayout params keeps them. Otherwise, in a row each
            // view gets width 0 and weight 1, so 4 items take a quarter of the width each; stacked
            // views fill the width.
            if (itemView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                itemLayout.addView(itemView);
            } else if (itemLayout.getOrientation() == LinearLayout.HORIZONTAL) {
                itemLayout.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                itemLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setWindowAlpha(float alpha) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha applies to the whole activity window; 0.5 draws it half transparent behind the
        // popup.
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        // Walks down through getBaseContext until it meets an Activity; reaching a context that is
        // not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
