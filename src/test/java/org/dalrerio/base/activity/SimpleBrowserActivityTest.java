/*
 * Tests SimpleBrowserActivity under Robolectric. Each test starts it through one of the static
 * actionStart overloads and builds it from the Intent that call fires. It then drives the
 * BrowserView's shadow WebView and WebChromeClient callbacks by hand and checks the title bar, the
 * progress bar, back navigation and the extras.
 */
package org.dalrerio.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.function.Consumer;

import org.dalrerio.R;
import org.dalrerio.widgets.webview.BrowserView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimpleBrowserActivityTest {

    private static final String URL = "http://www.medportal.example/k/drug.htm";

    /**
     * actionStart runs against a throwaway Activity, and the Intent it started is taken from that
     * Activity's shadow. The browser is therefore built from exactly the extras actionStart packs,
     * and setup() takes it to resumed so its views exist when read.
     */
    private SimpleBrowserActivity open(Consumer<Activity> actionStart) {
        Activity from = Robolectric.setupActivity(Activity.class);
        actionStart.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleBrowserActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsThePageAndShowsItsEventsInTheTitleBar() {
        // With the title-bar flag true and a title given, the bar is visible and shows that title
        // until the page reports one of its own.
        SimpleBrowserActivity activity = open(from -> SimpleBrowserActivity.actionStart(from, URL, true, "药品"));
        ShadowWebView web = shadowOf((BrowserView) activity.findViewById(R.id.bv_container));
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_title).getVisibility());
        assertEquals("药品", text(activity, R.id.tv_title));

        // A title received from the page replaces the one passed through actionStart.
        web.getWebChromeClient().onReceivedTitle(null, "药品查询");
        assertEquals("药品查询", text(activity, R.id.tv_title));
        ProgressBar progress = activity.findViewById(R.id.loading_view);
        // Below 100 the bar is shown with that value. At 100 it is hidden, and a new onPageStarted
        // shows it again.
        web.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, progress.getVisibility());
        web.getWebViewClient().onPageStarted(null, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // false means the WebView keeps loading the URL itself instead of the client taking it
        // over.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(null, URL));

        // tv_left works as the back button of the title bar and finishes the activity.
        activity.findViewById(R.id.tv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWalksTheHistoryFirst() {
        // With the flag false the bar is GONE and, with no title given, the title text is empty.
        SimpleBrowserActivity activity = open(from -> SimpleBrowserActivity.actionStart(from, URL, false));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());
        assertEquals("", text(activity, R.id.tv_title));
        ShadowWebView web = shadowOf((BrowserView) activity.findViewById(R.id.bv_container));
        // Two history entries leave one step to go back. The first back press must be used by
        // goBack without finishing, and the test expects the second to finish the activity.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory(URL + "?page=2");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareFormCarriesItsExtras() {
        // The eight-argument form also carries share data. The test checks that the summary
        // arrives as the shareSummary extra, the last argument still becomes the bar title, and
        // getTargetUrl gives the URL passed in.
        SimpleBrowserActivity activity = open(from -> SimpleBrowserActivity.actionStart(from,
                URL, true, true, "标题", "摘要", "http://www.medportal.example/i.png", "药品"));
        assertEquals("摘要", activity.getIntent().getStringExtra("shareSummary"));
        assertEquals("药品", text(activity, R.id.tv_title));
        assertEquals(URL, activity.getTargetUrl());
    }
}
