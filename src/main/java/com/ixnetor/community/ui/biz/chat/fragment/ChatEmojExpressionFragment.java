/*
 * Shows a grid of the 80 native emoji code points from U+1F600 to U+1F64F, eight per row. The
 * emoji list is built once per fragment instance as EmojiBean objects. The grid and its adapter
 * are created in code, and each cell is a TextView showing the bean's emoji string. Tapping a cell
 * passes that bean to the listener registered with setOnSendExpressionListener, if one is set.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生 emoji 面板: 表情脸 U+1F600 到 U+1F64F, 点一个交给监听者拼进输入框
 */
public class ChatEmojExpressionFragment extends Fragment {

    public interface OnSendExpressionListener {
        void sendExpression(EmojiBean expressionEntity);
    }

    /**
     * Both bounds are inclusive: 0x1F64F - 0x1F600 + 1 = 80 emoji.
     */
    static final int FIRST_EMOJI = 0x1F600;
    static final int LAST_EMOJI = 0x1F64F;

    private OnSendExpressionListener onSendExpressionListener;
    /**
     * The list is filled in the field initializer, so it is ready before onCreateView builds the
     * grid.
     */
    private final List<EmojiBean> emojis = buildEmojis();

    public void setOnSendExpressionListener(OnSendExpressionListener listener) {
        this.onSendExpressionListener = listener;
    }

    static List<EmojiBean> buildEmojis() {
        // The capacity is the exact count, 80, so the list never grows.
        List<EmojiBean> list = new ArrayList<>(LAST_EMOJI - FIRST_EMOJI + 1);
        for (int code = FIRST_EMOJI; code <= LAST_EMOJI; code++) {
            list.add(new EmojiBean(code));
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(8);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public EmojiBean getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The code point serves as the item id, which is unique and stable within this
                // range.
                return emojis.get(position).getUnicode();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) convertView;
                // Gravity and the 24sp size are set only when a TextView is first created.
                // Recycled views keep them, and only their text changes.
                if (textView == null) {
                    textView = new TextView(parent.getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                textView.setText(emojis.get(position).getEmojiString());
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before a listener is registered are ignored.
                if (onSendExpressionListener != null) {
                    onSendExpressionListener.sendExpression(emojis.get(position));
                }
            }
        });
        return gridView;
    }
}
