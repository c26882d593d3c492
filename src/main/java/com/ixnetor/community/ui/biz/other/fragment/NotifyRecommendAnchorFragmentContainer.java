package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTakecareLayoutBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐主播通知 (push cid 5000) page: a title bar over an AnchorRecommendFragment. MainFragment
 * passes the push's raw json under "json_key"; its "recommend" list (the same anchor entries as
 * a home page room list) is handed to the child under "data_key". The page closes once the
 * follow succeeded, or at once when the push carries no anchor.
 */
public class NotifyRecommendAnchorFragmentContainer extends YzBaseFragment<FragmentTakecareLayoutBinding, NullModel, NullPresenter>
        implements AnchorRecommendFragment.RefreshCareAnchorLayoutListener {

    public static final String JSON_KEY = "json_key";
    private String json;

    @Override
    protected int getLayoutId() {
        // Same frame as the follow list container: title bar + fragment_container.
        return R.layout.fragment_takecare_layout;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        json = intent.getString(JSON_KEY);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        ((TextView) binding.myZoneTitlebar.getTitleView()).setText(R.string.recommend_anchor_title);
        binding.myZoneTitlebar.getLeftView().setOnClickListener(v -> finish());

        ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = parseAnchors(json);
        if (dataList.isEmpty()) {
            LogUtils.e("推荐主播通知没有主播: " + json);
            finish();
            return;
        }
        // After a recreation the child fragment manager restores the child by itself.
        if (savedInstance != null) {
            return;
        }
        AnchorRecommendFragment fragment = new AnchorRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data_key", dataList);
        fragment.setArguments(bundle);
        fragment.setRefreshCareAnchorLayoutListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Null, unparsable json or json without a "recommend" list gives an empty list.
     */
    static ArrayList<HomePageRoomDataBean.RecommendEntity> parseAnchors(String json) {
        ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();
        HomePageRoomDataBean bean = JsonUtils.getBean(HomePageRoomDataBean.class, json);
        if (bean != null) {
            List<HomePageRoomDataBean.RecommendEntity> recommend = bean.getRecommend();
            if (recommend != null) {
                dataList.addAll(recommend);
            }
        }
        return dataList;
    }

    /**
     * The checked anchors were followed; the notification page has done its job.
     */
    @Override
    public void refreshCareAnchorData() {
        finish();
    }
}
