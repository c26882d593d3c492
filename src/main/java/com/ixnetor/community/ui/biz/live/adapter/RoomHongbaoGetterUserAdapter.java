/*
 * Lists the users who received a room hongbao, one RecyclerView row each with amount, nickname,
 * level-styled face frame and avatar. Callers append batches through addGetterUser, which is the
 * only place entries change, so the list only grows. onCreateViewHolder looks up a row's views
 * once and stores them on the holder, and onBindViewHolder fills them from the entry at the row's
 * position.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class RoomHongbaoGetterUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Starts empty rather than null so getItemCount returns 0 before any batch arrives.
     */
    private List<RespRoomHongbaoDetail.GetterUser> getterUsers = new ArrayList<>();

    /**
     * Appends after the existing rows instead of replacing them; a null batch is ignored and
     * triggers no refresh, while an empty batch still refreshes the whole list.
     */
    public void addGetterUser(List<RespRoomHongbaoDetail.GetterUser> getterUsers) {
        if (getterUsers != null) {
            this.getterUsers.addAll(getterUsers);
            notifyDataSetChanged();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_hongbao_detail, parent, false);
       MyViewHolder myViewHolder=new MyViewHolder(itemView);
        // Views are found once per holder here, so binding, which runs on every reuse while
        // scrolling, does no lookups.
        myViewHolder.chengzuan_count = (TextView) itemView.findViewById(R.id.tv_chengzuan_count);
        myViewHolder.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        myViewHolder.faceview = (RichBgWithIconView) itemView.findViewById(R.id.faceview);
        myViewHolder.yz_imageview = (YzImageView) itemView.findViewById(R.id.yz_imageview);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RespRoomHongbaoDetail.GetterUser user=getterUsers.get(position);
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // The count is followed by the unit text, so num 20 shows as "20橙钻".
        myViewHolder.chengzuan_count.setText( user.num+"橙钻");
        myViewHolder.tv_name.setText(user.nickname);
        // The name colour is a resource id picked from the user's level and resolved through the
        // application context.
        myViewHolder.tv_name.setTextColor(YzApplication.context.getResources()
                .getColor(LevelManagerHelper.getLevelColorByLevel(user.level,true)));
        myViewHolder.faceview.setFaceBgAndLevelIconByLevel(user.level);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(user.face),myViewHolder.yz_imageview);
    }

    @Override
    public int getItemCount() {
        return getterUsers.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        TextView chengzuan_count;
        TextView tv_name;
        RichBgWithIconView faceview;
        YzImageView yz_imageview;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
