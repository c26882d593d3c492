/*
 * Bottom panel of a live share dialog. It shows a spread count, the user's face inside a level
 * frame, a tips line with one highlighted phrase, and a loading spinner. init inflates the layout
 * and builds the tips once. setData fills the count and face from a ShareSpreadDialogBean.
 * showLoadingProgress and showNetworkErrorTip switch between request states, and the error tip
 * reuses the count text view.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.util.UiTool;

public class LiveShareBottomView extends FrameLayout {


    private TextView tv_spread_degree, tv_tips;

    private ImageView iv_Progress;
    private YzImageView yiv_user;
    private RichBgWithIconView richBgWithIconView;
    private String roomId;

    public LiveShareBottomView(Context context) {
        this(context, null);
    }

    public LiveShareBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_live_share_bottom, this);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        tv_spread_degree = (TextView) findViewById(R.id.tv_spread_degree);
        yiv_user = (YzImageView) findViewById(R.id.yiv_user);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_Progress = (ImageView) findViewById(R.id.iv_Progress);
        // processColor colors the quoted phrase passed in the array in orange wherever it appears
        // in the tips string. The quote marks are part of the phrase being matched.
        SpannableString spannableString = StringUtils.processColor(getResources().getString(R.string.share_bottom_tips), ContextCompat.getColor(getContext(), R.color.orange_text_color), new String[]{"\"\u8fd4\u56de\u4e2b\u64ad\""});
        tv_tips.setText(spannableString);
    }

    /**
     * A null bean is ignored, and the previous count and face stay on screen.
     */
    public void setData(ShareSpreadDialogBean shareSpreadDialogBean) {
        if (shareSpreadDialogBean != null) {
            tv_spread_degree.setText(shareSpreadDialogBean.num + "");
            richBgWithIconView.setFaceBgAndLevelIconByLevel(shareSpreadDialogBean.level);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(shareSpreadDialogBean.face), yiv_user, R.mipmap.default_place_holder_circle);
        }
    }


    /**
     * 请求中，show  == true 生效
     */
    public void showLoadingProgress(boolean show) {
        // INVISIBLE keeps the spinner's space, so the layout does not shift. Hiding the spinner
        // does not stop its animation, and the drawable must be an AnimationDrawable or the cast
        // throws.
        iv_Progress.setVisibility(show ? VISIBLE : INVISIBLE);
        if (show && iv_Progress.getDrawable() != null) {
            ((AnimationDrawable) iv_Progress.getDrawable()).start();
        }
    }

    public void showNetworkErrorTip() {
        // The error text overwrites the count, so setData must run again before the count
        // reappears.
        tv_spread_degree.setText(getResources() == null ? "" : getResources().getString(R.string.share_bottom_network_error));
    }
}
