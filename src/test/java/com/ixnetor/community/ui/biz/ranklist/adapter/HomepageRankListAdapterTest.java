package com.ixnetor.community.ui.biz.ranklist.adapter;

import static org.junit.Assert.assertEquals;

import com.ixnetor.community.entity.ranklist.RankListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The charm/rich list puts the first three entries in one header row and one entry per row after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomepageRankListAdapterTest {

    private static List<RankListEntity> entries(int count) {
        List<RankListEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new RankListEntity());
        }
        return list;
    }

    @Test
    public void headerRowHoldsTopThreeAndEachLaterEntryHasARow() {
        HomepageRankListAdapter<RankListEntity> adapter = new HomepageRankListAdapter<>(null, null);
        adapter.setDataList(entries(10));
        assertEquals(8, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        // Up to three entries, and no list at all, keep only the header row with its tabs.
        adapter.setDataList(entries(3));
        assertEquals(1, adapter.getItemCount());
        adapter.setDataList(null);
        assertEquals(1, adapter.getItemCount());
    }
}
