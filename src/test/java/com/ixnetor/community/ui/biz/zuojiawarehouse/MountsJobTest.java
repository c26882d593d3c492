package com.ixnetor.community.ui.biz.zuojiawarehouse;

import android.support.v7.widget.RecyclerView;

import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zuojiawarehouse.fragment.ZuojiaWarehouseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The garage from my zone: a mount is chosen, then another; one the backend no longer holds is refused;
 * back in my zone, the chosen one shows. */
@RunWith(RobolectricTestRunner.class)
public class MountsJobTest extends LoggedInJobTest {

    @Test
    public void chooseMountsAndOneNoLongerHeldIsRefused() throws Exception {
        // the zone shows the mount row, the way to the garage, with a mount in use
        me.set("mounts", new ArrayList<>(Arrays.asList("1", "2"))).set("vehicle", "1");
        logIn();
        tap(R.id.left_menu_my_zone);
        assertTrue(AppStart.waitFor(() -> AppStart.find(screen(), v -> v.getId() == R.id.ll_zone_motoring) != null));
        tap(R.id.ll_zone_motoring);
        assertTrue(AppStart.top(main) instanceof ZuojiaWarehouseFragment);
        RecyclerView mounts = (RecyclerView) screen().findViewById(R.id.rcv_zuojia);
        assertTrue(AppStart.waitFor(() -> mounts.findViewHolderForAdapterPosition(1) != null));
        choose(mounts, 0, "已装备自行车");
        assertEquals("1", me.s("vehicle"));
        choose(mounts, 1, "已装备跑车");
        assertEquals("2", me.s("vehicle"));
        me.<String>list("mounts").remove("1");
        choose(mounts, 0, "没有这个座驾");
        assertEquals("2", me.s("vehicle"));
        main.onBackPressed();
        AppStart.idle();
        assertTrue(AppStart.top(main) instanceof MyZonePageFragment && shows("跑车"));
    }

    private void choose(RecyclerView mounts, int position, String toast) throws Exception {
        AppStart.tap(mounts.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(AppStart.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }
}
