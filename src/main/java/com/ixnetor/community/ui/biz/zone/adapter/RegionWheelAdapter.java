/*
 * Wheel adapter backed by a String array that setItems can swap. Count and item text both read
 * that array, and it starts empty, so an adapter with no items set shows nothing.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮的文字列表（省、市以及资料编辑里的各选择框）
 */
public class RegionWheelAdapter extends AbstractWheelTextAdapter {

    private String[] items = new String[0];

    public RegionWheelAdapter(Context context) {
        super(context);
    }

    /**
     * null 当作空列表
     */
    public void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    /**
     * An out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public String getItem(int index) {
        return items[index];
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }
}
