/*
 * Clicks each of the eight tiles in turn, records what each one opens, and checks the whole
 * sequence against one expected list.
 */
package org.dalrerio.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.dalrerio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void eachTileOpensItsPage() {
        AccountActivity activity = Robolectric.setupActivity(AccountActivity.class);
        int[] tiles = {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7, R.id.view8};
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            activity.findViewById(tile).performClick();
            // Idling the main looper runs any work the click posted, so its started activity is
            // recorded before the next tile.
            shadowOf(activity.getMainLooper()).idle();
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // A browser intent is recorded as its URL, any other as the short class name plus
                // its url extra; e.g. the VPN tile gives ".activity.MainActivity null".
                opened.add(Intent.ACTION_VIEW.equals(i.getAction()) ? i.getDataString()
                        : i.getComponent().getShortClassName() + " " + i.getStringExtra("url"));
            }
        }
        String site = "http://www.medportal.example/";
        String plugins = site + "content/plugins/JianAi_weixin/";
        // Only tiles 2 and 5 start screens of the app, and tile 5 passes drug.htm as its url;
        // every other tile opens the external browser.
        assertEquals("[" + plugins + "pubmed1.html, .activity.MainActivity null, " + site + "k/cqvip.htm, "
                + plugins + "book.html, .base.activity.SimpleBrowserActivity "
                + site + "k/drug.htm, " + plugins + "guideline.php, " + plugins + "list.php, "
                + site + "k/pubmedapp.htm]", opened.toString());
    }
}
