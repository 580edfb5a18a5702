/*
 * Reports whether a RecyclerView's items overflow the screen by checking whether the last
 * completely visible item is the adapter's last item; a null view, a null layout manager or any
 * other manager type gives false.
 */
package com.pingan.baselib.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public class RecyclerViewUtils {

    public static boolean checkFullPage(RecyclerView rv) {
        boolean isFullPage = false;
        if (null != rv) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (null != lm) {
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    // Example: with 10 items and item 9 fully shown, 9 + 1 = 10 equals the count,
                    // so false; with no item fully shown the position is -1, giving 0, so true
                    // unless the adapter is empty.
                    isFullPage = (llm.findLastCompletelyVisibleItemPosition() + 1) != rv.getAdapter().getItemCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager gm = (StaggeredGridLayoutManager) lm;
                    // One slot per span, at least two, filled by the manager; after sorting, the
                    // last slot holds the largest fully visible position across all spans.
                    int[] positions = new int[Math.max(2, gm.getSpanCount())];
                    gm.findLastCompletelyVisibleItemPositions(positions);
                    Arrays.sort(positions);
                    int pos = positions[positions.length - 1] + 1;
                    isFullPage = pos != rv.getAdapter().getItemCount();
                }
            }
        }
        return isFullPage;
    }

}
