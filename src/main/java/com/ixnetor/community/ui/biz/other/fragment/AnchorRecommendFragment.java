/*
 * Shows recommended anchors in a grid, each with a check mark, and follows the checked ones in one
 * request. The list comes from the "data_key" parcelable argument and every uid goes into
 * checkedUids. A tap on an item toggles its uid and repaints the adapter. The follow button turns
 * the set into a uid string for HttpUtils. Only a successful response reaches the listener; other
 * responses show the server detail.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推荐主播: shown in the followed-live page while the user follows no live room. Every anchor
 * starts checked; a tap toggles it, and the button follows all checked anchors at once.
 */
public class AnchorRecommendFragment extends Fragment {

    /**
     * Told after the follow succeeded, so the followed rooms are loaded again.
     */
    public interface RefreshCareAnchorLayoutListener {
        void refreshCareAnchorData();
    }

    /**
     * Optional; when unset, a successful follow changes nothing on screen.
     */
    private RefreshCareAnchorLayoutListener refreshCareAnchorLayoutListener;
    /**
     * Filled from the arguments; the adapter and the click handler index into it by position.
     */
    private List<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();
    /**
     * Holds uids, not positions, so duplicate uids in the list share one check state.
     */
    private Set<Integer> checkedUids = new HashSet<>();
    private AnchorAdapter adapter;

    public void setRefreshCareAnchorLayoutListener(RefreshCareAnchorLayoutListener listener) {
        this.refreshCareAnchorLayoutListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_recommend, container, false);
        // Missing arguments or a missing list leave dataList empty, giving an empty grid.
        if (getArguments() != null) {
            List<HomePageRoomDataBean.RecommendEntity> list = getArguments().getParcelableArrayList("data_key");
            if (list != null) {
                // Cleared first so a second onCreateView on the same instance does not double the
                // list.
                dataList.clear();
                dataList.addAll(list);
            }
        }
        // Runs on each view creation and only adds, so anchors unchecked before a view recreation
        // come back checked.
        for (HomePageRoomDataBean.RecommendEntity entity : dataList) {
            checkedUids.add(entity.uid);
        }
        GridView gv_anchor = (GridView) view.findViewById(R.id.gv_anchor);
        adapter = new AnchorAdapter();
        gv_anchor.setAdapter(adapter);
        gv_anchor.setOnItemClickListener((parent, v, position, id) -> {
            int uid = dataList.get(position).uid;
            // remove reports whether the uid was present, so a checked uid is dropped and an
            // unchecked one added back; tapping uid 7 twice leaves it checked.
            if (!checkedUids.remove(uid)) {
                checkedUids.add(uid);
            }
            // Repaints every cell, since each getView reads its check state from the set.
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.ytv_care_all).setOnClickListener(v -> careCheckedAnchors());
        return view;
    }

    /**
     * The checked uids are sent comma separated, in list order.
     */
    private void careCheckedAnchors() {
        // Walking dataList rather than the set keeps list order; e.g. anchors 3, 8, 5 with 8
        // unchecked give "3,5".
        StringBuilder uids = new StringBuilder();
        for (HomePageRoomDataBean.RecommendEntity entity : dataList) {
            if (checkedUids.contains(entity.uid)) {
                // A comma goes before every uid except the first, so there is no leading or
                // trailing separator.
                if (uids.length() > 0) {
                    uids.append(",");
                }
                uids.append(entity.uid);
            }
        }
        if (uids.length() == 0) {
            YzToastUtils.show("请选择要关注的主播");
            return;
        }
        HttpUtils.mutileCareAboutAnchor(AccountInfoUtils.getCurrentUid(), uids.toString())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // A response that arrives but reports failure shows the server detail; the
                        // listener is told only on success.
                        if (result.httpRequestSuccess()) {
                            if (refreshCareAnchorLayoutListener != null) {
                                refreshCareAnchorLayoutListener.refreshCareAnchorData();
                            }
                        } else {
                            YzToastUtils.show(result.getDetail());
                        }
                    }
                });
    }

    private class AnchorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is rebound in full below, check mark included, so it never keeps
            // another anchor's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_recommend, parent, false);
            }
            HomePageRoomDataBean.RecommendEntity entity = dataList.get(position);
            YzImageView yiv_face = (YzImageView) convertView.findViewById(R.id.yiv_face);
            YzTextView ytv_name = (YzTextView) convertView.findViewById(R.id.ytv_name);
            ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.face), yiv_face, R.mipmap.default_place_holder_circle);
            ytv_name.setText(entity.nickname);
            // The selected state drives the check icon and is read from checkedUids for this uid.
            iv_check.setSelected(checkedUids.contains(entity.uid));
            return convertView;
        }
    }
}
