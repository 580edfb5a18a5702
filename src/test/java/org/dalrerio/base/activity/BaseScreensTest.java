/*
 * Exercises the base screen classes through small subclasses: a title-bar activity that uses the
 * loading layout as content, and a fragment that toggles the loading dialog. It also covers the
 * activity registry and the ActivityJumper helpers. Each test sets up its screens with Robolectric
 * and checks the views, dialogs and started intents they leave behind.
 */
package org.dalrerio.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalrerio.ActivityJumper;
import org.dalrerio.R;
import org.dalrerio.activity.AccountActivity;
import org.dalrerio.activity.MainActivity;
import org.dalrerio.base.fragment.BaseFragment;
import org.dalrerio.widgets.BaseTitleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /** A screen on the title-bar base, with the loading dialog's layout as its content. */
    public static class TitleScreen extends BaseTitleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentLayout(R.layout.dialog_loading);
        }
    }

    public static class Page extends BaseFragment {
        /**
         * Gives the test one entry point to the fragment's show and dismiss calls.
         */
        void loading(boolean show) {
            if (show) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titleScreenShowsItsBarAndContent() {
        TitleScreen screen = Robolectric.setupActivity(TitleScreen.class);
        // setContentLayout puts the content directly inside the container, right below the title
        // bar, which has the height of R.dimen.title_bar_height.
        assertSame(screen.findViewById(R.id.container), screen.getSubView().getParent());
        View title = screen.findViewById(R.id.view_title);
        View container = screen.findViewById(R.id.container);
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.title_bar_height), title.getHeight());
        assertEquals(title.getBottom(), container.getTop());
        // The container must be at least as tall as its content, and the content must not be
        // empty.
        assertTrue(container.getHeight() >= screen.getSubView().getHeight() && screen.getSubView().getHeight() > 0);
        List<String> clicks = new ArrayList<>();
        // Each setter returns the bar itself, so one chain sets texts, images, listeners and
        // color.
        BaseTitleView bar = screen.getTitleView().setTitleText("标题").setLeftText("返回").setRightText(R.string.search)
                .setLeftImage(R.mipmap.ic_title_back).setRightImage(R.mipmap.ic_title_back)
                .setOnLeftClickListener(v -> clicks.add("left")).setOnRightClickListener(v -> clicks.add("right"))
                .setTitleBackgroundColor(R.color.title_bar);
        // Text set from a resource id, as on the right, reads the same as a literal would.
        assertEquals("标题 返回 检索", text(screen, R.id.tv_title) + " " + text(screen, R.id.tv_left) + " " + text(screen, R.id.tv_right));
        // Compound drawables come as left, top, right, bottom, so index 0 is the left image and
        // index 2 the right one.
        assertNotNull(((TextView) screen.findViewById(R.id.tv_left)).getCompoundDrawables()[0]);
        assertNotNull(((TextView) screen.findViewById(R.id.tv_right)).getCompoundDrawables()[2]);
        screen.findViewById(R.id.tv_left).performClick();
        screen.findViewById(R.id.tv_right).performClick();
        // Left and right clicks reach their own listeners, in that order.
        assertEquals("[left, right]", clicks.toString());
        bar.setTitleText(R.string.app_name);
        // A resource-id title replaces the earlier literal text.
        assertEquals("Dalrerio", text(screen, R.id.tv_title));

        // After a custom title view is set, the bar holds the given layout instead of its own
        // title views.
        screen.setCustomTitleView(R.layout.activity_account);
        assertNotNull(bar.findViewById(R.id.view1));
        assertNull(bar.findViewById(R.id.tv_title));
    }

    @Test
    public void loadingDialogsShowOnceAndDismissSafely() {
        TitleScreen screen = Robolectric.setupActivity(TitleScreen.class);
        // Dismissing before any show must not throw.
        screen.dismissLoadingDialog();
        screen.showLoadingDialog();
        screen.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The second show reuses the showing dialog instead of stacking a new one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("加载中…", ((TextView) dialog.findViewById(R.id.common_dialog_loading_textview)).getText().toString());
        screen.dismissLoadingDialog();
        // A second dismiss on a hidden dialog must not throw.
        screen.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
        // The text set here is used by the next dialog shown.
        screen.setLoadingText("正在连接");
        screen.showLoadingDialog();
        assertEquals("正在连接", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.common_dialog_loading_textview)).getText().toString());

        Page page = new Page();
        // commitNow attaches the fragment at once, so its dialog calls have an activity to use.
        screen.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        page.loading(false);
        page.loading(true);
        page.loading(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two shows in a row on the fragment must leave the latest dialog showing and the total at
        // three.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        page.loading(false);
        page.loading(false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishActivitysFinishesEveryOpenScreen() {
        TitleScreen first = Robolectric.setupActivity(TitleScreen.class);
        AccountActivity second = Robolectric.setupActivity(AccountActivity.class);
        // One static call finishes both screens, which are of different classes, so the registry
        // must hold every created screen.
        ActivityContainer.finishActivitys();
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void activityJumperStartsEachKindOfScreen() {
        // A plain Activity starts each screen, so every intent below comes from ActivityJumper.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityJumper.jumpTo(from, AccountActivity.class);
        ActivityJumper.jumpWithExtra(from, AccountActivity.class, "id", 7);
        ActivityJumper.jumpWithExtras(from, AccountActivity.class, "a", 1, "b", 2, "c", 3);
        ActivityJumper.jumpToBrowser(from, "http://www.medportal.example/");
        ActivityJumper.jumpToShare(from, "分享内容");
        ActivityJumper.jumpToCall(from, "tel:10086");
        ActivityJumper.jumpToMainActivity(from);
        ActivityJumper.jumpToSelectPhoto(from, 9);

        // Robolectric hands started intents back newest first, so the checks below run in the
        // reverse order of the jumps.
        assertEquals(9, shadowOf(from).peekNextStartedActivityForResult().requestCode);
        Intent photo = shadowOf(from).getNextStartedActivity();
        // Photo picking is a GET_CONTENT for any image type, started for a result with the given
        // request code.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", photo.getAction() + " " + photo.getType());
        assertEquals(MainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", call.getAction() + " " + call.getDataString());
        // The share goes through a chooser, which carries the send intent as EXTRA_INTENT.
        Intent share = shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " 分享内容", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://www.medportal.example/", shadowOf(from).getNextStartedActivity().getDataString());
        Intent dates = shadowOf(from).getNextStartedActivity();
        // Int extras come back as strings, so the values are stored as text.
        assertEquals("1 2 3", dates.getStringExtra("a") + " " + dates.getStringExtra("b") + " " + dates.getStringExtra("c"));
        assertEquals("7", shadowOf(from).getNextStartedActivity().getStringExtra("id"));
        assertEquals(AccountActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
