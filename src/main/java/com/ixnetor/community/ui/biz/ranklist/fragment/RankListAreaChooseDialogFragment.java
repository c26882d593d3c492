/*
 * Dialog listing area names in a plain ArrayAdapter, with one level of drill-down into cities.
 * shownAreas holds the areas behind the rows in the same order, so a tapped row's position indexes
 * straight into it. setData may come before or after the view is built: before, onCreateView shows
 * the stored top-level areas; after, setData refreshes at once. A city list shows the back label,
 * which goes back to the top-level areas.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.ui.widget.YzTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜地域选择: lists the areas; an area with cities opens its cities, an area without cities is
 * chosen, reported to the listener and the dialog closes.
 */
public class RankListAreaChooseDialogFragment extends DialogFragment {

    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaId, String areaName);
    }

    private RankListAreaBean areaBean;
    private String currentAreaName;
    private OnAreaSelectedListener onAreaSelectedListener;
    // The areas listed now: the top level, or the cities of the area opened.
    private List<RankListAreaBean.AreaEntity> shownAreas = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private YzTextView ytv_area_title;
    private YzTextView ytv_area_back;

    /**
     * The uid is put in the arguments; nothing in this class reads it back.
     */
    public static RankListAreaChooseDialogFragment newInstance(String uid) {
        RankListAreaChooseDialogFragment fragment = new RankListAreaChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param currentAreaName the area shown now, named in the title
     */
    public void setData(RankListAreaBean areaBean, String currentAreaName) {
        this.areaBean = areaBean;
        this.currentAreaName = currentAreaName;
        // A non-null adapter means the view exists; before that the data is only stored and
        // onCreateView shows it. areaBean must not be null here, since its data is read.
        if (adapter != null) {
            showAreas(areaBean.data, false);
        }
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener onAreaSelectedListener) {
        this.onAreaSelectedListener = onAreaSelectedListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list_area_choose, container, false);
        ytv_area_title = (YzTextView) view.findViewById(R.id.ytv_area_title);
        ytv_area_back = (YzTextView) view.findViewById(R.id.ytv_area_back);
        ListView lv_area = (ListView) view.findViewById(R.id.lv_area);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_area.setAdapter(adapter);
        // The row position indexes shownAreas because showAreas fills it and the adapter in the
        // same order.
        lv_area.setOnItemClickListener((parent, v, position, id) -> onAreaClick(shownAreas.get(position)));
        // Reads areaBean.data, so areaBean must be set; the label is only visible after a city
        // list opened from those areas.
        ytv_area_back.setOnClickListener(v -> showAreas(areaBean.data, false));
        showAreas(areaBean == null ? null : areaBean.data, false);
        return view;
    }

    private void onAreaClick(RankListAreaBean.AreaEntity area) {
        // Only an area without cities is chosen; one with cities opens them instead.
        if (CollectionsUtils.isNotEmpty(area.cities)) {
            showAreas(area.cities, true);
            return;
        }
        if (onAreaSelectedListener != null) {
            onAreaSelectedListener.onAreaSelected(area.areaId, area.areaName);
        }
        // The dialog closes after a choice even when no listener is set.
        dismiss();
    }

    private void showAreas(List<RankListAreaBean.AreaEntity> areas, boolean isCities) {
        // Cleared and refilled each time, so a null list shows no rows rather than stale ones.
        shownAreas.clear();
        if (areas != null) {
            shownAreas.addAll(areas);
        }
        List<String> names = new ArrayList<>();
        for (RankListAreaBean.AreaEntity area : shownAreas) {
            names.add(area.areaName);
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
        ytv_area_back.setVisibility(isCities ? View.VISIBLE : View.GONE);
        // The title names currentAreaName, empty when null, not the area whose cities are open.
        ytv_area_title.setText("当前地区:" + (currentAreaName == null ? "" : currentAreaName));
    }
}
