/*
 * Shows the app's own expressions in a grid and passes the tapped one to a listener. onCreateView
 * builds the grid in code and subscribes to ChatExpressionModel.getExpressions() through
 * RxSchedulers.io_main(). Each emitted list replaces the shared expressions list and refreshes the
 * adapter, and onDestroyView ends the subscription. Subclasses change only the column count,
 * through getNumColumns. Images are loaded with Glide from the assets folder using each entity's
 * path.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.ui.biz.chat.model.ChatExpressionModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 聊天的自定义表情面板: 表情来自热数据, 点一个交给监听者拼进输入框
 */
public class ChatExpressionFragment extends Fragment {

    public interface OnSendExpressionListener {
        void sendExpression(ExpressionEntity expressionEntity);
    }

    private OnSendExpressionListener onSendExpressionListener;
    /**
     * The adapter and the click listener share this list, and only onNext changes its contents.
     */
    private final List<ExpressionEntity> expressions = new ArrayList<>();
    private final ChatExpressionModel model = new ChatExpressionModel();
    private ExpressionAdapter adapter;
    /**
     * Kept so that onDestroyView can unsubscribe and stop onNext from touching an adapter whose
     * grid is gone.
     */
    private Subscription subscription;

    public void setOnSendExpressionListener(OnSendExpressionListener listener) {
        this.onSendExpressionListener = listener;
    }

    /**
     * 每行几个表情
     */
    protected int getNumColumns() {
        // This is the override point; ChatKeFuExpressionFragment returns 5.
        return 7;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(getNumColumns());
        // The same 8dp value serves as the padding on every side and as the vertical spacing
        // between rows.
        int padding = dp(8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        adapter = new ExpressionAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSendExpressionListener != null) {
                    onSendExpressionListener.sendExpression(expressions.get(position));
                }
            }
        });
        // Loading starts each time the view is created, so a view that is recreated loads its
        // expressions again.
        loadExpressions();
        return gridView;
    }

    private void loadExpressions() {
        subscription = model.getExpressions().compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<ExpressionEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the grid keeps whatever it showed before, which is
                        // nothing on the first load.
                        LogUtils.e("加载表情失败");
                    }

                    @Override
                    public void onNext(List<ExpressionEntity> list) {
                        // Clearing first makes each emission replace the list rather than append
                        // to it; a null emission leaves the grid empty.
                        expressions.clear();
                        if (list != null) {
                            expressions.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 1.33, 8dp gives 10.64 + 0.5 = 11.14, which
        // becomes 11px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expressions.size();
        }

        @Override
        public ExpressionEntity getItem(int position) {
            return expressions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The entity's id doubles as the adapter's item id.
            return expressions.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                // Each cell is a fixed 32dp square, and FIT_CENTER keeps the whole image visible
                // inside it.
                imageView.setLayoutParams(new GridView.LayoutParams(dp(32), dp(32)));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            ExpressionEntity entity = expressions.get(position);
            imageView.setContentDescription(entity.name);
            // 表情图在 assets 里
            Glide.with(ChatExpressionFragment.this).load("file:///android_asset/" + entity.path)
                    .into(imageView);
            return imageView;
        }
    }
}
