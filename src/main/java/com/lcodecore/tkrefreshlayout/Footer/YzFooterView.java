package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * The app's load-more footer, used as a TwinklingRefreshLayout bottom view or on its own below a
 * list. It shows one of three states in text: getting data (with a spinner), no more data, or
 * getting data failed. The getting-data and no-more texts can be replaced by the caller.
 */
public class YzFooterView extends FrameLayout implements IBottomView {

    /** The result of a load-more, passed to TwinklingRefreshLayout.finishLoadmore. */
    public enum LOAD_MORE_FLAG {
        /** Data came; the footer goes back to idle. */
        LOAD_SUCCESS,
        /** Loading failed; the footer says so, and pulling up tries again. */
        LOAD_FAIL,
        /** The last page was reached; the footer says so and load-more stays off. */
        NO_MORE_DATA
    }

    /** The footer's content row; the footer itself is only its frame. */
    private final View contentView;
    private final ProgressBar progressBar;
    private final TextView textView;
    private String gettingDataText;
    private String noMoreText;

    public YzFooterView(Context context) {
        this(context, null);
    }

    public YzFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_yz_footer, this, true);
        contentView = findViewById(R.id.tk_footer_content);
        progressBar = (ProgressBar) findViewById(R.id.tk_footer_progress);
        textView = (TextView) findViewById(R.id.tk_footer_text);
        gettingDataText = context.getString(R.string.tk_footer_getting_data);
        noMoreText = context.getString(R.string.tk_footer_no_more);
        showIdle();
    }

    /** The inner content row, which can be hidden while the footer keeps its place. */
    public View getView() {
        return contentView;
    }

    public void setGettingDataText(String text) {
        gettingDataText = text;
    }

    public void setNoMoreText(String text) {
        noMoreText = text;
    }

    public void setFooterText(String gettingDataText, String noMoreText) {
        setGettingDataText(gettingDataText);
        setNoMoreText(noMoreText);
    }

    public void showGettingData() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(gettingDataText);
    }

    public void showNoMore() {
        progressBar.setVisibility(View.GONE);
        textView.setText(noMoreText);
    }

    public void showGetDataFail() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.tk_footer_load_fail);
    }

    private void showIdle() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.tk_footer_pull_up);
    }

    @Override
    public void onPullingUp(float fraction) {
        progressBar.setVisibility(View.GONE);
        textView.setText(fraction >= 1f ? R.string.tk_footer_release : R.string.tk_footer_pull_up);
    }

    @Override
    public void startAnim() {
        showGettingData();
    }

    @Override
    public void onFinish(LOAD_MORE_FLAG flag) {
        switch (flag) {
            case NO_MORE_DATA:
                showNoMore();
                break;
            case LOAD_FAIL:
                showGetDataFail();
                break;
            default:
                showIdle();
                break;
        }
    }
}
