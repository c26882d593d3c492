/*
 * Shows a red packet's detail from a Parcelable extra as a ListView whose header and rows are
 * built in code. initView copies the getter list into users, adds a header from buildHeader and
 * sets GetterAdapter, which reads the same users list. Sizes are given in dp and converted by
 * dp(), and text sizes in sp.
 */
package com.ixnetor.community.ui.biz.hongbao.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityHongBaoDetailBinding;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情: 头部是发红包的人, 祝福语 (口令) 和总额, 下面是领到的人和各自的橙钻。
 * 数据由 "extra_hongbao_info" (RespRoomHongbaoDetail) 带入。
 */
public class HongBaoDetailActivity extends BaseActivity<ActivityHongBaoDetailBinding, NullModel, NullPresenter> {

    private RespRoomHongbaoDetail info;
    /**
     * Filled once from info.users; the header's count and the adapter both read this list, so a
     * null users list shows zero getters.
     */
    private final List<RespRoomHongbaoDetail.GetterUser> users = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hong_bao_detail;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        info = getIntent().getParcelableExtra("extra_hongbao_info");
        if (info == null) {
            finish();
            return;
        }
        if (info.users != null) {
            users.addAll(info.users);
        }
        // The header is added before setAdapter, which older platform versions require; passing
        // false for isSelectable keeps taps on it from acting as item clicks.
        binding.listview.addHeaderView(buildHeader(), null, false);
        binding.listview.setAdapter(new GetterAdapter());
    }

    /**
     * "xx的红包" 标题: 自己发的写 "我"
     */
    static String titleOf(RespRoomHongbaoDetail info, String mine) {
        // Example: fromMe true with mine set to 我 gives 我的红包, whatever nickname holds.
        return (info.fromMe ? mine : StringUtils.getNotNullString(info.nickname)) + "的红包";
    }

    private View buildHeader() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(16);
        header.setPadding(padding, padding, padding, padding);
        ImageView face = new ImageView(this);
        face.setLayoutParams(new LinearLayout.LayoutParams(dp(60), dp(60)));
        if (StringUtils.isNotEmpty(info.face)) {
            Glide.with(this).load(info.face).into(face);
        }
        header.addView(face);
        header.addView(text(titleOf(info, getString(R.string.hongbao_me)), 16));
        // For type 2 the command prefix is joined to content; any other type shows content alone.
        String content = info.type == 2 ? getString(R.string.hongbao_command_prefix) + info.content : info.content;
        header.addView(text(StringUtils.getNotNullString(content), 14));
        // The getter count here is users.size(), the rows in the list, not a separate total from
        // the reply.
        header.addView(text(getString(R.string.hongbao_total_diamond, info.diamond, users.size()), 14));
        return header;
    }

    private TextView text(String value, int sp) {
        TextView textView = new TextView(this);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(4), 0, 0);
        return textView;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating so the result rounds: dp(10) at density 2.75 is 27.5, plus
        // 0.5 is 28.0, so 28 px instead of the truncated 27.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void onTitlebarClick(int position) {
        // 0 是左边的返回
        if (position == 0) {
            finish();
        }
    }

    private class GetterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public RespRoomHongbaoDetail.GetterUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; the child order set up at creation (face,
            // name, amount) is what the bind code below indexes into.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(8), dp(16), dp(8));
                ImageView face = new ImageView(parent.getContext());
                face.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
                row.addView(face);
                TextView name = new TextView(parent.getContext());
                // Zero width with weight 1 lets the name take the space left between the avatar
                // and the amount.
                name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                name.setPadding(dp(10), 0, 0, 0);
                row.addView(name);
                row.addView(new TextView(parent.getContext()));
            }
            RespRoomHongbaoDetail.GetterUser user = users.get(position);
            ImageView face = (ImageView) row.getChildAt(0);
            if (StringUtils.isNotEmpty(user.face)) {
                Glide.with(HongBaoDetailActivity.this).load(user.face).into(face);
            } else {
                // Clearing the image matters for recycled rows, or a previous user's avatar would
                // stay.
                face.setImageDrawable(null);
            }
            ((TextView) row.getChildAt(1)).setText(StringUtils.getNotNullString(user.nickname));
            ((TextView) row.getChildAt(2)).setText(getString(R.string.hongbao_getter_diamond, user.num));
            return row;
        }
    }
}
