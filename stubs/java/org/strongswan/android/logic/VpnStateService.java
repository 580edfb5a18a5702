// Stand-in for strongSwan's VpnStateService (stubs/, see README): a bound service that holds the
// VPN's state and tells its listeners, on the main thread, when it changes.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.VpnProfile;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        PEER_AUTH_FAILED,
        LOOKUP_FAILED,
        UNREACHABLE,
        GENERIC_ERROR,
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> mListeners = new ArrayList<>();
    private State mState = State.DISABLED;
    private ErrorState mError = ErrorState.NO_ERROR;
    private VpnProfile mProfile;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerListener(VpnStateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mError;
    }

    public VpnProfile getProfile() {
        return mProfile;
    }

    public void disconnect() {
        // Only sets DISABLED and stops nothing; strongSwan's disconnect clears the error and
        // starts CharonVpnService with its disconnect action so the daemon shuts down.
        setState(State.DISABLED);
    }

    /**
     * Called by CharonVpnService as the connection of a profile goes on.
     */
    public void startConnection(VpnProfile profile) {
        mProfile = profile;
        mError = ErrorState.NO_ERROR;
        setState(State.CONNECTING);
    }

    public void setState(State state) {
        // The state changes at once on the caller's thread, and listeners are told even when it is
        // unchanged; strongSwan sets it inside the runnable posted to the main thread and notifies
        // only on a change.
        mState = state;
        notifyListeners();
    }

    public void setError(ErrorState error) {
        mError = error;
        notifyListeners();
    }

    private void notifyListeners() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VpnStateListener listener : new ArrayList<>(mListeners)) {
                    listener.stateChanged();
                }
            }
        });
    }
}
