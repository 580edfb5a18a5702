package org.dalrerio;

import android.provider.Settings;

/**
 * The host's part, which Robolectric starts in place of App: a device has an ANDROID_ID before
 * any app starts (Constants.UUID), Robolectric's has none.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        super.onCreate();
    }
}
