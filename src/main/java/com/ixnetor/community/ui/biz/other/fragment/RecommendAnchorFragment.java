/*
 * Keeps the fetched anchors in mList and their checked state in mChecked, and the adapter reads
 * that same set instance instead of a copy. Because of this, a row tap only has to update the set
 * and redraw that one row. loadAnchors rebuilds both collections from the response and checks
 * every anchor. careChecked sends the checked uids, in list order, together with the current
 * user's uid in one request. Network failures only show a toast and leave the current list in
 * place.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.GetReconmmendAnchorList;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.yzmsg.fragment.BaseMsgListFragment;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推荐主播 (chatType 106): 列出推荐的主播, 默认全选, 点一行切换选中; 底部按钮一次关注选中的主播
 * (uids 以逗号分隔), 成功后关闭。
 */
public class RecommendAnchorFragment extends BaseMsgListFragment {
    /**
     * Its order sets the order of the rows and of the uids sent; it is cleared and refilled on
     * every successful load.
     */
    private final List<GetReconmmendAnchorList.AnchorEntity> mList = new ArrayList<>();
    /**
     * Keyed by uid rather than row position, so two rows with the same uid share one checked
     * state.
     */
    private final Set<Integer> mChecked = new HashSet<>();
    private AnchorAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstance) {
        setTitle(getResString(R.string.recommend_anchor_title));
        // Passes the same set instance the fragment mutates, so binding a row always reflects the
        // latest toggles.
        mAdapter = new AnchorAdapter(activity, mChecked);
        mAdapter.setData(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The uid is read from mList, so this relies on the adapter's positions matching
                // mList one to one.
                int uid = mList.get(position).uid;
                // Set.remove returns false when the uid was absent, so this one call both unchecks
                // and decides whether to check instead: a checked uid 42 is removed, while an
                // unchecked one makes remove return false and is then added.
                if (!mChecked.remove(uid)) {
                    mChecked.add(uid);
                }
                // Only the tapped row is rebound, since only its check mark changed.
                mAdapter.notifyItemChanged(position);
            }
        });
        tvBottomAction.setText(R.string.recommend_anchor_care_all);
        tvBottomAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careChecked();
            }
        });
        loadAnchors();
    }

    private void loadAnchors() {
        HttpUtils.getReconmmendAnchorList().subscribeUiHttpRequest(new RxCallbackSubscriber<GetReconmmendAnchorList>() {
            @Override
            public void onSuccess(GetReconmmendAnchorList result) {
                // Both collections are cleared before refilling so a uid checked in an earlier
                // load cannot survive if it is missing from the new list; with null data both stay
                // empty.
                mList.clear();
                mChecked.clear();
                if (result.data != null) {
                    mList.addAll(result.data);
                    for (GetReconmmendAnchorList.AnchorEntity anchor : result.data) {
                        mChecked.add(anchor.uid);
                    }
                }
                mAdapter.notifyDataSetChanged();
                showEmpty(mList.isEmpty(), getResString(R.string.recommend_anchor_empty));
                // With no anchors the follow button is hidden, so careChecked is reached only
                // while the list has entries.
                tvBottomAction.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the previous list and checks stay as they were.
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }

    /**
     * 选中主播的uid, 按列表顺序以逗号连接
     */
    static String joinCheckedUids(List<GetReconmmendAnchorList.AnchorEntity> list, Set<Integer> checked) {
        StringBuilder uids = new StringBuilder();
        for (GetReconmmendAnchorList.AnchorEntity anchor : list) {
            // Walking the list instead of the set gives list order and skips any checked uid that
            // is no longer listed; with uids 7, 3, 9 and only 3 and 9 checked the result is "3,9".
            if (checked.contains(anchor.uid)) {
                // The comma goes only before the second and later uids, so nothing checked yields
                // the empty string.
                if (uids.length() > 0) {
                    uids.append(',');
                }
                uids.append(anchor.uid);
            }
        }
        return uids.toString();
    }

    private void careChecked() {
        String uids = joinCheckedUids(mList, mChecked);
        // An empty string means nothing is checked, and no request is sent.
        if (uids.isEmpty()) {
            YzToastUtils.show(getResString(R.string.recommend_anchor_choose_none));
            return;
        }
        HttpUtils.mutileCareAboutAnchor(AccountInfoUtils.getCurrentUid(), uids).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                YzToastUtils.show(getResString(R.string.recommend_anchor_care_success));
                // The page closes only after the server accepts the follow; on failure it stays
                // open with the same checks.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }

    /**
     * Holds no selection of its own and reads the fragment's set each time a row is bound.
     */
    static class AnchorAdapter extends BaseRecyclerAdapter<GetReconmmendAnchorList.AnchorEntity> {
        private final Set<Integer> checked;

        AnchorAdapter(Context context, Set<Integer> checked) {
            super(context);
            this.checked = checked;
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_msg_row;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, GetReconmmendAnchorList.AnchorEntity item, int position) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getMiddleSizePic(item.face),
                    (ImageView) holder.get(R.id.iv_face), R.mipmap.default_place_holder_circle);
            ((TextView) holder.get(R.id.tv_name)).setText(StringUtils.getNotNullString(item.nickname));
            ((TextView) holder.get(R.id.tv_content)).setText(StringUtils.getNotNullString(item.intro));
            View check = holder.get(R.id.iv_check);
            check.setVisibility(View.VISIBLE);
            // The check view's selected state follows membership of the row's uid in the shared
            // set.
            check.setSelected(checked.contains(item.uid));
        }
    }
}
