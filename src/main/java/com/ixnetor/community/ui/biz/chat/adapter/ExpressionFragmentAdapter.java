/*
 * Pages the expression panel by serving the fragment at each index of the given list as the page
 * at that index.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情面板的分页: 一页一个表情 fragment, 顺序即页码
 */
public class ExpressionFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ExpressionFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }
}
