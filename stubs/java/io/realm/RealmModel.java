// Stand-in for Realm's io.realm.RealmModel (stubs/, see README): the marker of a stored class.
package io.realm;

public interface RealmModel {
}
