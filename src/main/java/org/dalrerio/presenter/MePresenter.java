/*
 * Reads the locally stored user from Realm when the presenter is built and shows it. Nothing is
 * shown if no user has been stored.
 */
package org.dalrerio.presenter;

import io.realm.Realm;

import org.dalrerio.bean.User;
import org.dalrerio.manager.RealmManager;

public class MePresenter {

    public interface IMeView {

        void showLoading();

        void dismissLoading();

        void showUser(User user);
    }

    private IMeView mMeView;

    public MePresenter(IMeView iMeView) {
        mMeView = iMeView;
        getUserInfo();
    }

    public void getUserInfo() {
        Realm realm = RealmManager.getInstance().getRealm();
        // LoginPresenter keeps at most one User, so the first match is the logged-in user.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            // The object is copied out of Realm so that it stays usable after close() below.
            mMeView.showUser(realm.copyFromRealm(user));
        }
        realm.close();
    }
}
