// Stand-in for strongSwan's VpnProfile (stubs/, see README): the account and gateway of one VPN.
package org.strongswan.android.data;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class VpnProfile implements Serializable {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long mId;
    private final String mUsername;
    private final String mPassword;
    private final String mGateway;

    public VpnProfile(String username, String password, String gateway) {
        mId = NEXT_ID.getAndIncrement();
        mUsername = username;
        mPassword = password;
        mGateway = gateway;
    }

    /**
     * Kept by a copy that passed through an Intent, so the copy is known as the same profile.
     */
    public long getId() {
        return mId;
    }

    public String getGateway() {
        return mGateway;
    }
}
