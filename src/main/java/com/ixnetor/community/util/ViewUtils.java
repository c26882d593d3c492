/*
 * Small Android view helpers: a one-shot pre-draw hook, the last visible position of a
 * RecyclerView across its layout manager types, a colored clickable span set into a TextView, and
 * replacing one compound drawable of a TextView while passing the other three through.
 */
package com.ixnetor.community.util;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 视图相关的小工具
 */
public class ViewUtils {

    public interface PreDrawCallBack {
        void call();
    }

    /** 视图下一次绘制前回调一次 */
    public static void whenViewPredrawCallBack(final View view, final PreDrawCallBack callBack) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before calling back, so the callback runs once even
                // if more frames follow; callBack must not be null.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                callBack.call();
                // Returning true lets this frame go on to draw.
                return true;
            }
        });
    }

    /** 列表最后一个可见项的位置, 没有布局管理器或未知类型时为 -1 */
    public static int getRecyclerViewLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager 也是 LinearLayoutManager
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, with one position per span.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // The largest span position wins; e.g. spans showing 7 and 9 give 9, and -1 stays if
            // every span reports -1.
            int last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    /** start 到 end 的文字着色并可点击 */
    public static void setTextViewClickWithProcessColor(TextView textView, SpannableString spannableString,
                                                        final int color, final View.OnClickListener listener,
                                                        int start, int end) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener may be null; the span then still shows its color, but a click does
                // nothing.
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // This replaces the default link look, so the span takes the given color and has
                // no underline.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass touches on to the ClickableSpan,
        // so onClick would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setDrawableTop(TextView textView, int resId) {
        Drawable drawable = textView.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = textView.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom in that order; only index 1 is
        // replaced.
        textView.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    /** resId 为 null 时去掉左边的图 */
    public static void setDrawableLeft(TextView textView, Integer resId) {
        Drawable drawable = null;
        if (resId != null) {
            drawable = textView.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        // Slot 0 is the left drawable; the other three are read back and passed through unchanged.
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
