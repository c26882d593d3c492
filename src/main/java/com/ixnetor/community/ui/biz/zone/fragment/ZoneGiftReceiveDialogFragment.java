/*
 * Shows a dialog, built entirely in code, with the gifts a user has received: a title, a 4-column
 * grid and an empty-state text laid over it. onCreate reads the uid argument, onCreateView builds
 * the views and starts the request, and showGifts joins each returned gift id and count with the
 * cached gift config to fill mCells, which GiftAdapter draws. Entries with a count of zero or less
 * are dropped. The request is held in an RxManage and cancelled in onDestroyView, where mEmptyTv
 * is also set to null so that a late response is ignored.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间礼物盒：某个用户（参数 uid）收到的礼物，每种礼物一格，显示图片、名字和数量。
 * 本地礼物配置里没有的礼物不显示。
 */
public class ZoneGiftReceiveDialogFragment extends DialogFragment {

    /**
     * Grid width in cells; each gift takes one cell, so 6 gifts fill a row of 4 and put 2 on the
     * next row.
     */
    private static final int COLUMNS = 4;
    /**
     * Stays empty unless newInstance set a uid, and is passed to the request as it is.
     */
    private String mUserId = "";
    /**
     * Rebuilt by showGifts on each successful response; GiftAdapter reads it directly.
     */
    private final List<Cell> mCells = new ArrayList<>();
    /**
     * Holds the gift request so that onDestroyView can cancel it.
     */
    private final RxManage manage = new RxManage();
    private GiftAdapter mAdapter;
    /**
     * Also serves as a view-alive flag: it is null after onDestroyView, and onSuccess returns
     * early when it is.
     */
    private TextView mEmptyTv;

    /**
     * The uid goes into the arguments so it survives the fragment being recreated; onCreate reads
     * it back.
     */
    public static ZoneGiftReceiveDialogFragment newInstance(String uid) {
        ZoneGiftReceiveDialogFragment fragment = new ZoneGiftReceiveDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's own title bar; the visible title is the TextView
        // added in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_guiren_activity_dialog);
        if (getArguments() != null && getArguments().getString("uid") != null) {
            mUserId = getArguments().getString("uid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.zone_gift_box);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(getResources().getColor(R.color.db_text_main));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        mAdapter = new GiftAdapter();
        recyclerView.setAdapter(mAdapter);
        content.addView(recyclerView);
        mEmptyTv = new TextView(context);
        mEmptyTv.setText(R.string.zone_gift_box_empty);
        mEmptyTv.setTextColor(getResources().getColor(R.color.db_text_hint));
        mEmptyTv.setVisibility(View.GONE);
        content.addView(mEmptyTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The fixed 260dp height keeps the dialog the same size whether the grid is empty or full,
        // and the empty text is centred in that box.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 260)));
        // The request starts only after mAdapter and mEmptyTv exist, because the success callback
        // uses both.
        requestGifts();
        return root;
    }

    private static int dp(Context context, int value) {
        // applyDimension multiplies by the display density and the int cast drops the fraction, so
        // 12dp at density 1.5 gives 18 and 7dp gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private void requestGifts() {
        manage.add(HttpUtils.getZoneGiftList(mUserId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ZoneGiftListEntity>() {
            @Override
            public void onSuccess(ZoneGiftListEntity result) {
                // mEmptyTv is null once the view is destroyed, so the response is dropped instead
                // of updating views that are gone.
                if (mEmptyTv == null) {
                    return;
                }
                // On a server-side error the detail is shown and the grid keeps whatever it showed
                // before.
                if (!result.httpRequestSuccess()) {
                    result.toastDetail();
                    return;
                }
                showGifts(result.getData());
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // A network failure only shows a toast; showGifts is not called, so on a first
                // load the empty text stays hidden.
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private void showGifts(List<ZoneGiftListEntity.GiftCount> counts) {
        // Clearing first means a second response replaces the cells instead of adding to them.
        mCells.clear();
        // Names and images come from the cached gift config; only the id and count are read from
        // the response.
        RespGiftHotData hotData = HotDataUpdateHelper.getInstance().getGiftHotData();
        // If either the counts or the config is null the loop does not run, and the empty text is
        // shown.
        for (int i = 0; counts != null && hotData != null && i < counts.size(); i++) {
            RespGiftHotData.DataEntity gift = hotData.findGiftDataByGid(counts.get(i).getGid());
            // For counts {A, 3} and {B, 0}, with both gifts in the config, only A gets a cell,
            // shown as x3.
            if (gift != null && counts.get(i).getNum() > 0) {
                mCells.add(new Cell(gift, counts.get(i).getNum()));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty text appears only when no cell survived the filtering.
        mEmptyTv.setVisibility(mCells.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling it makes onSuccess return early if it still runs after this point.
        mEmptyTv = null;
        manage.unsubscribe();
    }

    /**
     * One grid cell: the config entry for a gift and how many were received; num is always
     * positive because showGifts is the only place that builds a Cell.
     */
    private static class Cell {
        final RespGiftHotData.DataEntity gift;
        final int num;

        Cell(RespGiftHotData.DataEntity gift, int num) {
            this.gift = gift;
            this.num = num;
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, dp(context, 6), 0, dp(context, 6));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(cell);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Cell cell = mCells.get(position);
            holder.name.setText(cell.gift.name);
            holder.num.setText("x" + cell.num);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(cell.gift.resource), holder.icon);
        }

        @Override
        public int getItemCount() {
            return mCells.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name, num;

            /**
             * Children are added as icon, name, then count, so each cell reads top to bottom in
             * that order under a 44dp square icon.
             */
            Holder(LinearLayout cell) {
                super(cell);
                Context context = cell.getContext();
                icon = new ImageView(context);
                cell.addView(icon, new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44)));
                name = new TextView(context);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                name.setTextColor(context.getResources().getColor(R.color.db_text_main));
                cell.addView(name);
                num = new TextView(context);
                num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                num.setTextColor(context.getResources().getColor(R.color.db_text_orange));
                cell.addView(num);
            }
        }
    }
}
