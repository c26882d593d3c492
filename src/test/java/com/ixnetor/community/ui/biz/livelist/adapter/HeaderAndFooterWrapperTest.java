/*
 * Checks HeaderAndFooterWrapper on a two-row inner adapter. Header positions come first, and the
 * view types of row positions pass through from the inner adapter. Binding a row position reaches
 * the inner adapter at that position minus the header count. A null header view is skipped and
 * leaves the counts unchanged.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot list's banner sits above the rooms: headers take the first positions, rows reach the
 * inner adapter shifted back by the header count, and a banner not built yet (null) adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderAndFooterWrapperTest {

    /** Two rows of view type 7; records the positions it is asked to bind. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the inner positions passed to onBindViewHolder, in call order; header binds must
         * not appear here.
         */
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemViewType(int position) {
            // A fixed type that the wrapper must pass through for row positions.
            return 7;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Test
    public void headerComesFirstAndRowsAreShifted() {
        Rows rows = new Rows();
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(rows);
        wrapper.addHeaderView(null);
        assertEquals(0, wrapper.getHeadersCount());
        assertEquals(2, wrapper.getItemCount());

        View banner = new View(RuntimeEnvironment.application);
        wrapper.addHeaderView(banner);
        assertEquals(1, wrapper.getHeadersCount());
        assertEquals(3, wrapper.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.application);
        // Position 0 is the header, and its view type makes the wrapper return a holder around the
        // banner itself.
        RecyclerView.ViewHolder header = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(0));
        assertSame(banner, header.itemView);
        wrapper.onBindViewHolder(header, 0);

        assertEquals(7, wrapper.getItemViewType(2));
        RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(parent, 7);
        // Positions 1 and 2, minus one header, map to inner positions 0 and 1, which is exactly
        // what bound records.
        wrapper.onBindViewHolder(row, 1);
        wrapper.onBindViewHolder(row, 2);
        assertEquals("[0, 1]", rows.bound.toString());
    }
}
