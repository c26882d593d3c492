/*
 * Recycler adapter for the verification list. Each row shows an item's icon, name and state, and
 * all of them are chosen from the item's key and whether its state is 1. Every row uses the same
 * layout. Keys that match no case fall back to the credit name and icons.
 */
package com.ixnetor.community.ui.biz.verify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.VerifyBean;

/**
 * 认证列表: one row per verification item, in the order VerifyUtils.formatData gives. State 1 is
 * verified; the row then shows the verified icon and no arrow.
 */
public class VerifyAdapter extends BaseRecyclerAdapter<VerifyBean.ResultBean> {

    public VerifyAdapter(Context context, RecyclerView recyclerView) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so every row shares a single type.
        return R.layout.view_verify_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, VerifyBean.ResultBean item, int position) {
        // Only state 1 counts as verified; every other value shows the row as unverified.
        boolean verified = item.getState() == 1;
        ((ImageView) holder.get(R.id.iv_verify_item_icon)).setImageResource(getIcon(item.getKey(), verified));
        ((TextView) holder.get(R.id.tv_verify_item_name)).setText(getName(item.getKey()));
        TextView tvState = (TextView) holder.get(R.id.tv_verify_item_state);
        tvState.setText(verified ? R.string.verify_state_verified : R.string.verify_state_unverified);
        // A verified row uses the hint color and an unverified row uses orange.
        tvState.setTextColor(mContext.getResources().getColor(verified ? R.color.db_text_hint : R.color.db_text_orange));
        // The arrow is made INVISIBLE rather than GONE, so the row keeps the same width.
        holder.get(R.id.iv_verify_item_arrow).setVisibility(verified ? View.INVISIBLE : View.VISIBLE);
    }

    private static int getName(String key) {
        switch (key) {
            case "phoneState":
                return R.string.verify_item_phone;
            case "identityState":
                return R.string.verify_item_identity;
            case "alipayState":
                return R.string.verify_item_alipay;
            case "weChatState":
                return R.string.verify_item_wechat;
            case "sinaState":
                return R.string.verify_item_sina;
            // phoneState, identityState, alipayState, weChatState and sinaState have their own
            // names; every other key, for example creditState, gets the credit name.
            default:
                return R.string.verify_item_credit;
        }
    }

    private static int getIcon(String key, boolean verified) {
        switch (key) {
            case "phoneState":
                return verified ? R.mipmap.icon_verify_phonestate_verified : R.mipmap.icon_verify_phonestate_unverified;
            case "identityState":
                return verified ? R.mipmap.icon_verify_identitystate_verified : R.mipmap.icon_verify_identitystate_unverified;
            case "alipayState":
                return verified ? R.mipmap.icon_verify_alipaystate_verified : R.mipmap.icon_verify_alipaystate_unverified;
            case "weChatState":
                return verified ? R.mipmap.icon_verify_wechatstate_verified : R.mipmap.icon_verify_wechatstate_unverified;
            case "sinaState":
                return verified ? R.mipmap.icon_verify_sinastate_verified : R.mipmap.icon_verify_sinastate_unverified;
            // The same fallback as getName: any key not listed gets the credit icons, so a name
            // and its icon always match.
            default:
                return verified ? R.mipmap.icon_verify_creditstate_verified : R.mipmap.icon_verify_creditstate_unverified;
        }
    }
}
