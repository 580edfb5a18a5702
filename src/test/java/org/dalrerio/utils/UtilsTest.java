/*
 * Tests three helpers under Robolectric: ToastUtils' replacing of the toast on screen,
 * RecyclerViewUtils.checkFullPage on RecyclerViews built and laid out at a known size, and
 * TimeUtils.getTime's text for how long ago a moment was.
 */
package org.dalrerio.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pingan.baselib.util.RecyclerViewUtils;
import com.pingan.baselib.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dalrerio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aNewToastReplacesTheOneShowingAndAnEmptyOneShowsNone() {
        // A second toast cancels the first, and the loading string resource shows as "加载中…". An
        // empty string and null show nothing, so the count stays 2 and the latest toast is left
        // uncancelled.
        ToastUtils.toastMsg("第一条");
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.toastMsg(R.string.loading);
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("加载中…", ShadowToast.getTextOfLatestToast());
        ToastUtils.toastMsg("");
        ToastUtils.toastMsg(null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }

    /**
     * Builds a list of items rows, each 100 px tall, in a 480×800 view. Eight rows fill a
     * single-span list exactly, which sets where checkFullPage must turn true.
     */
    private static RecyclerView listOf(int items, RecyclerView.LayoutManager layoutManager) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return items;
            }
        });
        activity.setContentView(rv);
        // Measuring and laying out by hand sets the 480×800 size and lays the rows out at once,
        // before checkFullPage reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void checkFullPageIsTrueOnlyWhenTheItemsOverflow() {
        // A single span holds 30 rows, or 3000 px, which overflows 800, while 5 rows, or 500 px,
        // fit. In the grids, 30 items in 2 spans make 15 rows, or 1500 px, against 5 items in 3
        // rows and 6 items in 3 spans making 2 rows, both short of 800. A null view reads as not
        // full.
        assertTrue(RecyclerViewUtils.checkFullPage(listOf(30, new LinearLayoutManager(null))));
        assertFalse(RecyclerViewUtils.checkFullPage(listOf(5, new LinearLayoutManager(null))));
        int vertical = StaggeredGridLayoutManager.VERTICAL;
        assertTrue(RecyclerViewUtils.checkFullPage(listOf(30, new StaggeredGridLayoutManager(2, vertical))));
        assertFalse(RecyclerViewUtils.checkFullPage(listOf(5, new StaggeredGridLayoutManager(2, vertical))));
        assertFalse(RecyclerViewUtils.checkFullPage(listOf(6, new StaggeredGridLayoutManager(3, vertical))));
        assertFalse(RecyclerViewUtils.checkFullPage(null));
    }

    @Test
    public void getTimeNamesHowLongAgo() {
        long now = System.currentTimeMillis();
        long minute = 60_000L, hour = 60 * minute, day = 24 * hour;
        // Each offset goes a second or an hour past the whole unit, so elapsed time is not on a
        // boundary: 5 min + 1 s gives 5分钟前, 25 h gives 昨天, 3 days + 1 h gives 3天前 and 65 days
        // gives 2个月前.
        assertEquals("刚刚", TimeUtils.getTime(now - 10_000L));
        assertEquals("5分钟前", TimeUtils.getTime(now - 5 * minute - 1000));
        assertEquals("3小时前", TimeUtils.getTime(now - 3 * hour - 1000));
        assertEquals("昨天", TimeUtils.getTime(now - day - hour));
        assertEquals("3天前", TimeUtils.getTime(now - 3 * day - hour));
        assertEquals("2个月前", TimeUtils.getTime(now - 65 * day));
        // At 400 days the text is the plain date in yyyy/MM/dd.
        long longAgo = now - 400 * day;
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(longAgo)), TimeUtils.getTime(longAgo));
        // A moment an hour in the future still reads as 1分钟前.
        assertEquals("1分钟前", TimeUtils.getTime(now + hour));
    }
}
