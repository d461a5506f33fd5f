/*
 * Checks that MRecyclerViewAdapter and its load-more subclass announce each added page to
 * registered observers so that an observer's running row count keeps matching getItemCount. Rows
 * starts from the adapter's count when it registers and then moves only with insert and remove
 * announcements. Each test adds a page of two and then a page of one before comparing the two
 * counts.
 */
package com.android.ctrip.gs.ui.widget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page added to a list is announced to the RecyclerView as rows inserted after the listed ones,
 * so the count the list keeps from the announcements is the adapter's count.
 */
@RunWith(RobolectricTestRunner.class)
public class MRecyclerViewAdapterTest {

    /** The row count a RecyclerView keeps from the adapter's announcements. */
    static class Rows extends RecyclerView.AdapterDataObserver {
        /**
         * Starts from getItemCount at registration and changes only through announcements, so a
         * change the adapter makes without announcing it shows up as a mismatch with getItemCount.
         */
        int count;
        /**
         * Stays -1 until an insertion is announced; after that it holds the start position of the
         * latest one.
         */
        int firstInserted = -1;

        Rows(RecyclerView.Adapter<?> adapter) {
            // The count is read before registering, so every announcement made after construction
            // is applied on top of it.
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        public void onItemRangeInserted(int start, int n) {
            firstInserted = start;
            // For the one-item second page in the first test, start is 2 and n is 1, so a count of
            // 2 becomes 3.
            count += n;
        }

        public void onItemRangeRemoved(int start, int n) {
            count -= n;
        }
    }

    @Test
    public void aPageAddedToAnEmptyListIsAnnouncedAsInsertedRows() {
        MRecyclerViewAdapter<String, RecyclerView.ViewHolder> adapter =
                new MRecyclerViewAdapter<String, RecyclerView.ViewHolder>(null, new ArrayList<String>()) {
            // Nothing in these tests asks the adapter for views, so the holder methods are left
            // empty.
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return null;
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        Rows rows = new Rows(adapter);
        adapter.addItems(Arrays.asList("故宫", "长城"));
        // The list starts empty, so the first page must be announced from position 0.
        assertEquals(0, rows.firstInserted);
        adapter.addItems(Arrays.asList("西湖"));
        // The second page goes after the two rows already listed, so it starts at 2 and the count
        // becomes 0 + 2 + 1 = 3.
        assertEquals(2, rows.firstInserted);
        assertEquals(adapter.getItemCount(), rows.count);
    }

    @Test
    public void aPageAddedAboveTheLoadMoreRowKeepsTheCountsEqual() {
        // The page must be announced above the load-more row; whatever the adapter counted at
        // registration, the observer's count must still equal getItemCount after both pages.
        MRecyclerViewAdapterWithLoadMore<String, RecyclerView.ViewHolder> adapter =
                new MRecyclerViewAdapterWithLoadMore<String, RecyclerView.ViewHolder>(null, new ArrayList<String>()) {
            public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
                return null;
            }

            public RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent, int type) {
                return null;
            }

            public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public void bindLoadMoreViewHolder(RecyclerView.ViewHolder holder, int position, LoadMoreViewStatus status) {
            }
        };
        Rows rows = new Rows(adapter);
        adapter.addItems(Arrays.asList("故宫", "长城"));
        adapter.addItems(Arrays.asList("西湖"));
        assertEquals(adapter.getItemCount(), rows.count);
    }
}
