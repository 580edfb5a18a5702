// Stand-in for Realm's io.realm.RealmResults (stubs/, see README): a query's objects as a List.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, Collection<Object> objects) {
        this.realm = realm;
        this.clazz = clazz;
        for (Object object : objects) {
            add(clazz.cast(object));
        }
    }

    /**
     * Deletes these objects from the Realm; only inside a transaction.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        realm.table(clazz).values().removeAll(this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
