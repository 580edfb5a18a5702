/*
 * Drives the VPN screen end to end under Robolectric. Each test opens it from the home tile with a
 * Robolectric-made VpnStateService bound, and waits for its start-up timer to stop. It then types
 * credentials, grants the VPN and runs the CharonVpnService the screen starts. Assertions read the
 * API server's recorded requests, toasts, the status text history, the search button and the
 * service states.
 */
package org.dalrerio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.dalrerio.ApiTestSupport;
import org.dalrerio.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.CharonVpnService;
import org.strongswan.android.logic.VpnStateService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ApiTestSupport {

    /**
     * The service the screen binds to; tests read and change its state directly to drive the
     * screen.
     */
    private VpnStateService state;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Every text the status view shows after setup, in order.
     */
    private final List<String> statusTexts = new ArrayList<>();

    /**
     * The host's part: bindService gets the binder of a VpnStateService that Robolectric made.
     */
    private boolean timerStopped() {
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which is how a
        // stopped timer is told apart; on a live timer it leaves a do-nothing task an hour away.
        try {
            activity.timer.schedule(new TimerTask() {
                public void run() { }
            }, 3_600_000L);
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    @Before
    public void openFromTheHomeMenu() throws InterruptedException {
        state = Robolectric.setupService(VpnStateService.class);
        // Registering the binder first makes the activity's bindService connect to this same
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), VpnStateService.class), state.onBind(null));
        AccountActivity home = Robolectric.setupActivity(AccountActivity.class);
        // Tile two is the one that opens MainActivity, so the screen gets the intent the home
        // screen builds.
        home.findViewById(R.id.view2).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the binding and the start-up timer begin here.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        // The timer task runs once at start, on the timer's thread, then stops the timer.
        for (int i = 0; i < 500 && !timerStopped(); i++) {
            Thread.sleep(10);
        }
        // Polls up to 500 times at 10 ms each, about five seconds, before failing.
        assertTrue(timerStopped());
        // Added after setup, so only texts set by later steps are recorded.
        activity.mStatusView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                statusTexts.add(s.toString());
            }
            public void afterTextChanged(Editable s) { }
        });
    }

    private void connectWith(String username, String password) {
        activity.mNameEt.setText(username);
        activity.mPwdEt.setText(password);
        activity.mConnectView.performClick();
        // Idling runs the posted work, so any consent request or started service exists before it
        // is looked for.
        idle();
        // The host's part: the user grants the VPN, Android runs the service that the screen started.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // Null when the screen asked for no VPN permission, in which case no result is sent back.
        if (consent != null) {
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
        // Drains every started service, but only CharonVpnService is created and given a start
        // command.
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
                if (started.getComponent().getClassName().equals(CharonVpnService.class.getName())) {
                Robolectric.buildService(CharonVpnService.class, started).create().startCommand(0, 1);
                idle();
            }
        }
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        connectWith("", "reader2026");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        connectWith("library", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty field is refused on the screen, so the server records no request at all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aWrongAccountIsToldAndNotConnected() {
        connectWith("library", "wrong");
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("k/vpnapi.php", server.requests().get(0).get("path"));
        assertEquals("wrong", server.requests().get(0).get("pw"));
        // A rejected account leaves the VPN state DISABLED.
        assertEquals(VpnStateService.State.DISABLED, state.getState());
    }

    @Test
    public void aGoodAccountConnectsTheProfileAndEnablesSearch() {
        // Search starts disabled and becomes enabled only after the connection succeeds.
        assertFalse(activity.mSearchBtn.isEnabled());
        connectWith("library", "reader2026");
        // Exactly two status texts are shown: connecting, then connected.
        assertEquals("[连接中, 连接成功]", statusTexts.toString());
        assertEquals("203.0.113.10", state.getProfile().getGateway());
        assertTrue(activity.mSearchBtn.isEnabled());
        // The enabled button also changes its background to that exact color.
        assertEquals(0xff6aa84f, ((ColorDrawable) activity.mSearchBtn.getBackground()).getColor());
        activity.mSearchBtn.performClick();
        idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.cqvip.com", browser.getDataString());
    }

    @Test
    public void disabledAndAuthFailedStatesDisableSearch() {
        connectWith("library", "reader2026");
        assertTrue(activity.mSearchBtn.isEnabled());
        // Disconnecting through the service, not the screen, must still reset the status text and
        // disable search.
        state.disconnect();
        idle();
        assertEquals("尚未连接", activity.mStatusView.getText().toString());
        assertFalse(activity.mSearchBtn.isEnabled());
        connectWith("library", "reader2026");
        // An auth failure after a second connect shows the failure text and disables search again.
        state.setError(VpnStateService.ErrorState.AUTH_FAILED);
        idle();
        assertEquals("连接失败", activity.mStatusView.getText().toString());
        assertFalse(activity.mSearchBtn.isEnabled());
    }

    @Test
    public void theTimerTaskDisconnectsThisProfileThenStops() {
        connectWith("library", "reader2026");
        assertEquals(VpnStateService.State.CONNECTED, state.getState());
        TimerTask task = activity.timerTask;
        // The task is run here on the test thread instead of waiting for the timer.
        task.run();
        idle();
        assertEquals(VpnStateService.State.DISABLED, state.getState());
        assertEquals("尚未连接", activity.mStatusView.getText().toString());
        // Running the task also cancels the timer, so no later run can happen.
        assertTrue(timerStopped());
    }

    @Test
    public void backArrowFinishes() {
        activity.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksThenLeavesAndDisconnects() {
        connectWith("library", "reader2026");
        assertEquals(VpnStateService.State.CONNECTED, state.getState());
        // Back only opens a confirm dialog; the screen keeps running until the positive button is
        // clicked.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出吗?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The rest of the lifecycle runs here, and after destroy the VPN must be DISABLED.
        controller.pause().stop().destroy();
        assertEquals(VpnStateService.State.DISABLED, state.getState());
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(CharonVpnService.class.getName()) && stopped.contains(VpnStateService.class.getName()));
        // Exactly one service connection was unbound: the one made at setup.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
