/*
 * Serves a fixed, growing list of views to a ViewPager, using each view itself as its page key.
 * Pages can be added with setViews but never removed, and a page is moved out of any parent before
 * the pager adds it.
 */
package com.ixnetor.community.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over ready-made views: each setViews call appends pages in call order.
 */
public class BaseViewPagerAdapter extends PagerAdapter {

    /**
     * Only ever appended to, so positions stay stable once a page is added.
     */
    private final List<View> views = new ArrayList<>();

    public void setViews(View... pages) {
        for (View page : pages) {
            views.add(page);
        }
        // Notifies even when no pages are passed.
        notifyDataSetChanged();
    }

    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        // A View can have only one parent, so a page still attached elsewhere is removed before
        // being added to the pager.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page stays in views, so it can be added again the next time its position is created.
        container.removeView((View) object);
    }
}
