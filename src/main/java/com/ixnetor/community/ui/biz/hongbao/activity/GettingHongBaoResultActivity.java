/*
 * Shows the outcome of opening a red packet from a Serializable extra and, when allowed, opens the
 * detail page after fetching its data. getLayoutId returns 0, and showContent calls setContentView
 * itself once the extra is known to be present. resultText turns the count and unit into the
 * result line.
 */
package com.ixnetor.community.ui.biz.hongbao.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.Serializable;

/**
 * 红包结果: 抢到的橙钻, 或自己发出还没被领的红包。visibleDetail 时可去看领取详情。
 * 数据由 "extra_getting_hongbao" (GettingHongBaoExtra) 带入。
 */
public class GettingHongBaoResultActivity extends BaseActivity<ViewDataBinding, NullModel, NullPresenter> {

    /**
     * Carried through the intent as Serializable; every field is a primitive or a String.
     */
    public static class GettingHongBaoExtra implements Serializable {
        public String bId;
        /** 1 普通红包 2 口令红包 */
        public int type;
        /** 1 私聊 */
        public int from;
        /** 发红包的人 */
        public long uid;
        public String face;
        public String nickName;
        public int sex;
        /** 祝福语或口令 */
        public String msg;
        public int state;
        /** 抢到的数目, 0 表示没抢到或自己发的 */
        public int chengzuanCount;
        /** 数目的单位, 空时为橙钻 */
        public String unit;
        /** 是否显示 "查看领取详情" */
        public boolean visibleDetail;
    }

    private GettingHongBaoExtra extra;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Without the extra the activity finishes and showContent never runs, so its fields are
        // never dereferenced.
        extra = (GettingHongBaoExtra) getIntent().getSerializableExtra("extra_getting_hongbao");
        if (extra == null) {
            finish();
            return;
        }
        showContent();
    }

    /**
     * 结果那一行: 抢到时是数目加单位, 否则是等待领取的提示
     */
    static String resultText(GettingHongBaoExtra extra, String defaultUnit, String waiting) {
        // Example: count 5 with an empty unit gives 5 followed by the default unit; count 0 gives
        // the waiting text even if a unit is set.
        if (extra.chengzuanCount > 0) {
            return extra.chengzuanCount + (StringUtils.isEmpty(extra.unit) ? defaultUnit : extra.unit);
        }
        return waiting;
    }

    private void showContent() {
        setContentView(R.layout.activity_getting_hong_bao_result);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The avatar is loaded only when a face URL is present; otherwise the layout's own image
        // stays.
        if (StringUtils.isNotEmpty(extra.face)) {
            Glide.with(this).load(extra.face).into((ImageView) findViewById(R.id.iv_face));
        }
        ((TextView) findViewById(R.id.tv_nickname)).setText(getString(R.string.hongbao_title_of,
                StringUtils.getNotNullString(extra.nickName)));
        ((TextView) findViewById(R.id.tv_msg)).setText(StringUtils.getNotNullString(extra.msg));
        ((TextView) findViewById(R.id.tv_result)).setText(resultText(extra, getString(R.string.hongbao_unit_diamond),
                getString(R.string.hongbao_wait_open)));
        // The detail link is shown and wired only when visibleDetail is set; otherwise it keeps
        // the layout's visibility.
        if (extra.visibleDetail) {
            View detail = findViewById(R.id.tv_see_detail);
            detail.setVisibility(View.VISIBLE);
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail();
                }
            });
        }
    }

    /**
     * 先取详情, 取到后打开详情页
     */
    private void gotoDetail() {
        // The detail page opens only when the request succeeds; an exception shows a network error
        // toast instead.
        HttpUtils.requestHongbaoDetail(extra.bId)
                .subscribeHttpRequest(new RxCallbackSubscriber<RespGetHongbaoDetail>() {
                    @Override
                    public void onSuccess(RespGetHongbaoDetail result) {
                        Intent intent = new Intent(GettingHongBaoResultActivity.this, HongBaoDetailActivity.class);
                        // Sender name, id, face, type and sex come from this screen's extra rather
                        // than the reply, with uid passed as a string.
                        intent.putExtra("extra_hongbao_info", result.toRoomRedPacketDetailInfo(false,
                                extra.nickName, String.valueOf(extra.uid), extra.face, extra.type, extra.sex,
                                0L));
                        startActivity(intent);
                    }

                    @Override
                    public void onException(Throwable e) {
                        YzToastUtils.showNetWorkError();
                    }
                });
    }
}
