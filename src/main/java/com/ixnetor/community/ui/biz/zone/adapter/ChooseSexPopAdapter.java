/*
 * List adapter for the sex-choice popup. Items come from the caller, and getView reuses
 * convertView when it is a TextView; otherwise it builds a centred 16sp white row with 12dp
 * padding in code. It then sets the row's text and colour.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 修改性别弹窗的选项（男、女、取消），每项一行居中文字，最后一项为取消。
 */
public class ChooseSexPopAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public ChooseSexPopAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain TextViews, so any TextView convertView can be reused; a view of another
        // type is replaced by a new row.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createItemView();
        view.setText(items.get(position));
        // 取消项与选项分开显示
        view.setTextColor(position == items.size() - 1 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        return view;
    }

    private TextView createItemView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setBackgroundColor(Color.WHITE);
        // 12dp is converted to pixels for this display, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
