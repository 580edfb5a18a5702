/*
 * Holds one per-user Realm configuration and hands out Realm instances built from it. init(userId)
 * is meant to run before getRealm. If it has not, getRealm rebuilds the configuration from the
 * last logged-in user id kept by AppManager, and throws when that id is 0 or less. Each user's
 * database lives in its own directory under the app files directory, so a new user id needs a new
 * init call.
 */
package org.dalrerio.manager;

import android.content.Context;

import com.elvishew.xlog.XLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import org.dalrerio.App;
import org.dalrerio.Constants;

public class RealmManager {

    private static final String TAG = "RealmManager";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RealmManager sInstance;
    private RealmConfiguration mConfig;
    private boolean isInited = false;

    public boolean isInited() {
        return isInited;
    }

    private RealmManager() {

    }

    public static RealmManager getInstance() {
        if (sInstance == null) {
            sInstance = new RealmManager();
        }
        return sInstance;
    }

    public void init(int userId) {
        mConfig = initConfig(App.getInstance(), userId);
        isInited = true;
    }

    public Realm getRealm() {
        if (mConfig == null) {
            // Falls back to the id saved at last login. initConfig sets mConfig itself, so its
            // return value is not needed here, and isInited stays false on this path.
            int userId = AppManager.getLastLoginUserId();
            if (userId > 0) {
                initConfig(App.getInstance().getApplicationContext(), userId);
                XLog.d("%s initConfig...", TAG);
            } else {
                throw new RuntimeException("Opps...Realm do not init.");
            }
        }
        // Each call opens a new instance that the caller must close.
        return Realm.getInstance(mConfig);
    }

    public void close(Realm realm) {
        if (realm != null && !realm.isClosed()){
            realm.close();
        }
    }

    private RealmConfiguration initConfig(final Context context, int userId) {
        // For userId 42 this is the files directory plus "/42", which then holds the Realm file
        // named enrich.
        File file = new File(context.getApplicationContext().getFilesDir() + "/" + userId);
        if (!file.exists()) {
            file.mkdirs();
        }
        // When the stored file needs a migration for Constants.REALM_VERSION, Realm deletes it and
        // starts empty instead of migrating.
        mConfig = new RealmConfiguration.Builder(context, file)
                .name("enrich")
                .schemaVersion(Constants.REALM_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build();
        return mConfig;
    }

}
