/*
 * Declares getter and setter pairs for an int id and the String fields img and url, in Realm's
 * realmGet$/realmSet$ accessor naming.
 */
package io.realm;

///////////////////////////////////////////////////////////////////////////////
/// 这个文件是由 Realm 自动创建的，不应该被手动更改。
///////////////////////////////////////////////////////////////////////////////
public interface BannerEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
