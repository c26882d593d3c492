package com.ixnetor.community.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetor.community.R;

import java.util.Locale;

/**
 * 空间上传视频/音频的进度框：提示文字、横向进度条和百分比。不可取消，上传结束由调用方关闭。
 */
public class UpLoadVideoDialog extends Dialog {

    /**
     * 进度条内部按千分比显示，避免字节数超过 int
     */
    private static final int BAR_MAX = 1000;

    private final String tips;
    private long maxProgress = 0;
    private long currentProgress = 0;
    private ProgressBar progressBar;
    private TextView percentTv;

    private UpLoadVideoDialog(Context context, String tips) {
        super(context, R.style.CustomDialog);
        this.tips = tips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static UpLoadVideoDialog newInstance(Context context, String tips) {
        return new UpLoadVideoDialog(context, tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView tipsTv = new TextView(context);
        tipsTv.setText(tips);
        tipsTv.setTextColor(Color.parseColor("#333333"));
        root.addView(tipsTv);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(BAR_MAX);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        percentTv = new TextView(context);
        percentTv.setTextColor(Color.parseColor("#999999"));
        root.addView(percentTv);
        setContentView(root);
        refresh();
    }

    public void setMaxProgress(long max) {
        maxProgress = max;
        refresh();
    }

    public void setCurrentProgress(long current) {
        currentProgress = current;
        refresh();
    }

    /**
     * 当前进度的千分比，最大值未知（0）时为0，超过最大值时为1000
     */
    static int permille(long current, long max) {
        if (max <= 0 || current <= 0) {
            return 0;
        }
        return (int) Math.min(BAR_MAX, current * BAR_MAX / max);
    }

    private void refresh() {
        if (progressBar == null) {
            return;
        }
        int value = permille(currentProgress, maxProgress);
        progressBar.setProgress(value);
        percentTv.setText(String.format(Locale.US, "%d%%", value / 10));
    }
}
