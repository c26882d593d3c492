/*
 * A pull-to-refresh header whose four callbacks each set both the spinner visibility and the text,
 * so each state fully replaces the one before. Only startAnim shows the spinner.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * The app's pull-to-refresh header: a line of text telling the user what pulling does now, with a
 * spinner while the refresh runs.
 */
public class YzHeaderView extends FrameLayout implements IHeaderView {

    private final ProgressBar progressBar;
    private final TextView textView;

    public YzHeaderView(Context context) {
        this(context, null);
    }

    public YzHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_yz_header, this, true);
        progressBar = (ProgressBar) findViewById(R.id.tk_header_progress);
        textView = (TextView) findViewById(R.id.tk_header_text);
        // Starts in the reset state, so the header reads pull-down before any callback arrives.
        reset();
    }

    @Override
    public void onPullingDown(float fraction) {
        progressBar.setVisibility(View.GONE);
        // At a fraction of 1 or more, the text switches from pull-down to release; e.g. 0.6 still
        // shows pull-down.
        textView.setText(fraction >= 1f ? R.string.tk_header_release : R.string.tk_header_pull_down);
    }

    @Override
    public void startAnim() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.tk_header_refreshing);
    }

    @Override
    public void onFinish(boolean success) {
        progressBar.setVisibility(View.GONE);
        // The text reports success or failure from the flag, and a later reset puts the pull-down
        // text back.
        textView.setText(success ? R.string.tk_header_refresh_success : R.string.tk_header_refresh_fail);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.tk_header_pull_down);
    }
}
