/*
 * Checks, under Robolectric, that the choose-friend adapter maps index letters to row positions
 * and shows the catalog letter only on each group's first row. Rows built by a helper go to the
 * adapter in order; the test queries section positions, then builds each row view and reads its
 * holder's catalog visibility.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.entity.biz.Friend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The choose-friend list groups rows by the first letter of the nickname's pinyin ("#" for
 * anything else): the index bar jumps to each group's first row, which alone shows the letter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseFriendListAdapterTest {

    /**
     * Each row is a map holding a Friend under "friend" and an unselected "isSelect" flag; uid
     * reuses the nickname.
     */
    private static Map<String, Object> row(String nickname) {
        Friend friend = new Friend();
        friend.uid = nickname;
        friend.nickname = nickname;
        Map<String, Object> map = new HashMap<>();
        map.put("friend", friend);
        map.put("isSelect", false);
        return map;
    }

    @Test
    public void groupsByFirstLetter() {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Order matters: both B names sit together and the digit name comes last, giving positions
        // 0, 1 and 3.
        rows.add(row("阿明"));
        rows.add(row("白雪"));
        rows.add(row("包子"));
        rows.add(row("123"));
        ChooseFriendListAdapter adapter = new ChooseFriendListAdapter(RuntimeEnvironment.getApplication(), rows, 1);

        assertEquals(0, adapter.getPositionForSection('A'));
        assertEquals(1, adapter.getPositionForSection('B'));
        assertEquals(3, adapter.getPositionForSection('#'));
        // No C row exists, so -1.
        assertEquals(-1, adapter.getPositionForSection('C'));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Row 2 follows another B row, so its header is hidden.
        int[] expected = {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < rows.size(); i++) {
            View view = adapter.getView(i, null, parent);
            ChooseFriendListAdapter.ViewHolder holder = (ChooseFriendListAdapter.ViewHolder) view.getTag();
            assertEquals("row " + i, expected[i], holder.tv_catalog.getVisibility());
        }
    }
}
