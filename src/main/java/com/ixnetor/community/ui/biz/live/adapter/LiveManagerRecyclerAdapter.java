/*
 * Lists a room's managers with avatar, name, level badges and a toggle, and collects the ones
 * toggled on for removal. Toggle state lives in each bean's isCheck: onBindViewHolder restores it
 * from the bean and clicks flip the bean directly. commitRemoveManager then reads the same flags
 * to build the list of uids, so state survives scrolling and recycling.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Used as given and never copied, so toggles change the caller's beans too.
     */
    private List<RespLiveManager.LiveManagerBean> list;

    public LiveManagerRecyclerAdapter(List<RespLiveManager.LiveManagerBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_live_manager, parent, false);
        return new LiveManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LiveManagerViewHolder liveManagerViewHolder = (LiveManagerViewHolder) holder;
        int margin = 0;
        // The divider under the last row runs full width, while every other divider is indented by
        // 55dp, which is converted to pixels for the screen density.
        if (position == list.size() - 1) {

            margin = 0;
        } else {

            margin = DensityUtil.dip2px(context, 55);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveManagerViewHolder.line.getLayoutParams();
        layoutParams.leftMargin = margin;
        liveManagerViewHolder.line.setLayoutParams(layoutParams);
        final RespLiveManager.LiveManagerBean bean = list.get(position);
        liveManagerViewHolder.circle_tv_user_grade.setTextContent("" + bean.lev);
        liveManagerViewHolder.rich_bg_with_icon.setFaceBgAndLevelIconByLevel(bean.level);
        ImageLoaderHelper.getInstance().showMiddleImage(UiTool.getSrcPic(bean.faceimg), liveManagerViewHolder.yiv_rank_face, R.mipmap.default_place_holder_circle);
        liveManagerViewHolder.ytv_name.setText(bean.nickname);
        liveManagerViewHolder.iv_toggle.setSelected(bean.isCheck);
        // A new listener is set on every bind so a recycled toggle flips the bean of its current
        // row, not the one it showed before.
        liveManagerViewHolder.iv_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.isCheck = !bean.isCheck;
                liveManagerViewHolder.iv_toggle.setSelected(bean.isCheck);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the uids of checked managers in list order, or null rather than an empty list when
     * none are checked, so callers must handle null.
     */
    public List<Integer> commitRemoveManager(){
        List<Integer> uids = new ArrayList<>();
        for(RespLiveManager.LiveManagerBean liveManagerBean : list){
            if (liveManagerBean.isCheck){
                uids.add(liveManagerBean.uid);
            }
        }
        if (uids.isEmpty()){
            uids = null;
        }

        return uids;
    }

    private class LiveManagerViewHolder extends RecyclerView.ViewHolder{
        private CircleTextView circle_tv_user_grade;
        private RichBgWithIconView rich_bg_with_icon;
        private YzImageView yiv_rank_face;
        private YzTextView ytv_name;
        private View line;
        private ImageView iv_toggle;

        public LiveManagerViewHolder(View itemView) {
            super(itemView);
            circle_tv_user_grade = (CircleTextView) itemView.findViewById(R.id.circle_tv_user_grade);
            line = itemView.findViewById(R.id.line);
            iv_toggle = (ImageView) itemView.findViewById(R.id.iv_toggle);
            yiv_rank_face = (YzImageView) itemView.findViewById(R.id.yiv_rank_face);
            ytv_name = (YzTextView) itemView.findViewById(R.id.ytv_name);
            rich_bg_with_icon = (RichBgWithIconView) itemView.findViewById(R.id.rich_bg_with_icon);
            circle_tv_user_grade = (CircleTextView) itemView.findViewById(R.id.circle_tv_user_grade);
        }
    }
}
