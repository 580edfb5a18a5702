/*
 * Launches whatever activity the manifest names as launcher and checks that it is AccountActivity
 * with eight visible, clickable tiles labelled in order.
 */
package org.dalrerio;

import android.app.Activity;
import android.widget.TextView;

import org.dalrerio.activity.AccountActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherFromManifestShowsTheEightTiles() throws Exception {
        Activity activity = Launcher.launch();
        assertTrue(activity instanceof AccountActivity);
        // Ids and labels pair by index, so the two arrays must stay in the same order.
        int[] tiles = {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7, R.id.view8};
        String[] labels = {"PubMed", "VPN 连接", "维普期刊", "图书", "药品", "指南", "文献列表", "PubMed App"};
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = activity.findViewById(tiles[i]);
            // isShown also needs every parent to be visible.
            assertTrue(tile.isShown() && tile.hasOnClickListeners());
            assertEquals(labels[i], tile.getText().toString());
        }
    }
}
