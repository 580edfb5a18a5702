// Stand-in for strongSwan's CharonVpnService (stubs/, see README): no IKE daemon or VPN server can
// run here, so it dials nothing. It hands the profile it was started with to VpnStateService,
// which goes CONNECTING, then CONNECTED; stopping it brings DISABLED.
package org.strongswan.android.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;

public class CharonVpnService extends VpnService {

    public static final String EXTRA_PROFILE = "vpnProfile";

    private VpnStateService mService;
    private VpnProfile mPending;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            connect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, VpnStateService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mPending = (VpnProfile) intent.getSerializableExtra(EXTRA_PROFILE);
            connect();
        }
        return START_NOT_STICKY;
    }

    private void connect() {
        if (mService != null && mPending != null) {
            mService.startConnection(mPending);
            mPending = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mService != null && mService.getState() == VpnStateService.State.CONNECTING) {
                        // Reached without checking the profile's account or gateway, and nothing
                        // here calls setError, so no AUTH_FAILED or other error is ever reported;
                        // strongSwan's service sets those from what its daemon reports.
                        mService.setState(VpnStateService.State.CONNECTED);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mService != null) {
            mService.disconnect();
            unbindService(mConnection);
        }
        super.onDestroy();
    }
}
