/*
 * Drives the account flow end to end against the test server: register, login, splash login, bind,
 * password change and daily sign-in. It then reads the result back through Realm, the SpUtils
 * preferences and AccountManager/AppManager. These share state: login writes the user id, phone
 * and password to preferences, and RealmManager opens the member's store by that id. A Realm can
 * therefore be read only after a user is known, and the last test but two shows it throws
 * otherwise.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.SpUtils;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.dalrerio.ApiTestSupport;
import org.dalrerio.App;
import org.dalrerio.Constants;
import org.dalrerio.bean.User;
import org.dalrerio.manager.AccountManager;
import org.dalrerio.manager.AppManager;
import org.dalrerio.manager.RealmManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MemberJobsTest extends ApiTestSupport {

    private static final String PHONE = "13800138000";
    private static final String EMAIL = "reader@medportal.example";

    /**
     * Reads a SpUtils preference with a default. It returns Object, so callers cast or rely on
     * boxing, and SP_USERID reads 0 while nobody is logged in.
     */
    private Object pref(String key, Object defaultValue) {
        return SpUtils.getInstance().getParam(App.getInstance(), key, defaultValue);
    }

    /**
     * The member is detached with copyFromRealm before the Realm is closed, so its fields stay
     * readable afterwards.
     */
    private User storedUser() {
        Realm realm = RealmManager.getInstance().getRealm();
        User user = realm.copyFromRealm(AccountManager.getUser(realm));
        realm.close();
        return user;
    }

    @Test
    public void loginStoresTheMemberAndItsPreferences() {
        // forget() after register leaves only the login calls in calls.
        register(PHONE, "secret1");
        forget();
        login(PHONE, "secret1");
        assertEquals("[showLoading, loginSuccess, dismissLoading]", calls.toString());
        User user = storedUser();
        assertEquals(PHONE, user.phone);
        // Login stores the member's id, phone and password as typed in preferences.
        assertEquals(user.id, pref(Constants.SP_USERID, 0));
        assertEquals(PHONE, pref(Constants.SP_PHONE, ""));
        assertEquals("secret1", pref(Constants.SP_PWD, ""));
    }

    @Test
    public void loginFailuresToastTheServersMessage() {
        register(PHONE, "secret1");
        forget();
        // A wrong password and an unknown number both end in loginFailed and toast the server's
        // own message. The user id stays 0, so a failed login stores nothing.
        login(PHONE, "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login("13900139000", "secret1");
        assertEquals("帐号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("[showLoading, loginFailed, dismissLoading, showLoading, loginFailed, dismissLoading]",
                calls.toString());
        assertEquals(0, pref(Constants.SP_USERID, 0));
    }

    @Test
    public void splashLogsInWithTheDeviceAccountThenWithTheStoredOne() {
        // With nothing stored, the splash logs in with the device account, whose stored udid is
        // Constants.UUID, and reports only loginSuccess.
        new SplashPresenter(view(SplashPresenter.ISplashView.class));
        idle();
        assertEquals("[loginSuccess]", calls.toString());
        int deviceUser = (int) pref(Constants.SP_USERID, 0);
        assertEquals(Constants.UUID, storedUser().udid);

        // Once a member has logged in, the next splash logs in as that member with the stored
        // password, as the last request's password field shows.
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        int member = (int) pref(Constants.SP_USERID, 0);
        assertTrue(member != deviceUser);
        new SplashPresenter(view(SplashPresenter.ISplashView.class));
        idle();
        assertEquals(member, storedUser().id);
        assertEquals("secret1", server.requests().get(server.requests().size() - 1).get("password"));
        // Overwriting the stored password makes the following splash login fail.
        SpUtils.getInstance().setParam(App.getInstance(), Constants.SP_PWD, "wrong");
        forget();
        new SplashPresenter(view(SplashPresenter.ISplashView.class));
        idle();
        assertEquals("[loginFailed]", calls.toString());
    }

    @Test
    public void registerNeedsTheCodeSentToThatPhoneOrEmail() {
        RegisterPresenter presenter = new RegisterPresenter(view(RegisterPresenter.IRegView.class));
        presenter.sendVerifyCode(EMAIL);
        idle();
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000. The wrong code yields showLoading and dismissLoading with no
        // regSuccess.
        presenter.register(EMAIL, "pw", "000000".equals(server.codeSentTo(EMAIL)) ? "111111" : "000000", "");
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        presenter.register(EMAIL, "pw", server.codeSentTo(EMAIL), "R1");
        idle();
        assertEquals("[showSendDialog, sendSuccess, dismissSendDialog, showLoading, dismissLoading,"
                + " showLoading, regSuccess, dismissLoading]", calls.toString());
        // The recommend code travels as use_recommend_code.
        assertEquals("R1", server.requests().get(server.requests().size() - 1).get("use_recommend_code"));
        // Registering the same email again is refused with the server's message.
        presenter.register(EMAIL, "pw", server.codeSentTo(EMAIL), "");
        idle();
        assertEquals("该帐号已注册", ShadowToast.getTextOfLatestToast());
        // The email alone works as the login name.
        login(EMAIL, "pw");
        assertEquals(EMAIL, storedUser().email);
    }

    @Test
    public void aUsernameThatIsNeitherPhoneNorEmailSendsNothing() {
        // Each of the four calls is rejected locally with a toast before any request: "12345" is
        // neither phone nor email, "reader@" and "reader" are not emails, and "1380013800" has one
        // digit fewer than PHONE. The server must therefore log no request.
        RegisterPresenter presenter = new RegisterPresenter(view(RegisterPresenter.IRegView.class));
        presenter.sendVerifyCode("12345");
        presenter.register("reader@", "pw", "1", "");
        new BindPresenter(view(BindPresenter.IBindView.class)).bind("1380013800", EMAIL, "1");
        new BindPresenter(view(BindPresenter.IBindView.class)).bind(PHONE, "reader", "1");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void bindSetsPhoneAndEmailOfTheStoredMember() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        forget();
        BindPresenter presenter = new BindPresenter(view(BindPresenter.IBindView.class));
        // The code the server recorded for the email is read back and used for bind.
        presenter.sendVerifyCode(EMAIL);
        idle();
        presenter.bind(PHONE, EMAIL, server.codeSentTo(EMAIL));
        idle();
        assertEquals("[showSendDialog, sendSuccess, dismissSendDialog, showLoading, bindSuccess, dismissLoading]",
                calls.toString());
        new LoginPresenter(view(LoginPresenter.ILoginView.class)).login("", "secret1");
        // Logging in again fetches the member anew, so the stored email shows that the bind
        // reached the server.
        login(PHONE, "secret1");
        assertEquals(EMAIL, storedUser().email);
    }

    @Test
    public void updatedPasswordIsTheOneTheNextLoginTakes() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        forget();
        // updatePwd takes only the new password and acts on the stored member. After it, the old
        // password is refused, and the new one logs in and is saved in preferences.
        new UpdatePwdPresenter(view(UpdatePwdPresenter.IUpdatePwdView.class)).updatePwd("secret2");
        idle();
        assertEquals("[showLoading, updateSuccess, dismissLoading]", calls.toString());
        login(PHONE, "secret1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(PHONE, "secret2");
        assertEquals("secret2", pref(Constants.SP_PWD, ""));
    }

    @Test
    public void signInOncePerDay() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        forget();
        WelfarePresenter presenter = new WelfarePresenter(view(WelfarePresenter.IWelfareView.class));
        // A second sign on the same day fails with the server's message, and each attempt is
        // preceded by signing. After a new login the member reads as signed, with sign_days "1".
        presenter.sign();
        idle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        presenter.sign();
        idle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("[signing, signSuccess, signing, signFailed]", calls.toString());
        login(PHONE, "secret1");
        assertTrue(AccountManager.isSigned());
        assertEquals("1", storedUser().sign_days);
    }

    @Test
    public void meShowsTheStoredMember() {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        // No idle() comes before argOf: showUser is expected to have been called by the time the
        // constructor returns.
        new MePresenter(view(MePresenter.IMeView.class));
        assertEquals(PHONE, ((User) argOf("showUser")).phone);
    }

    @Test
    public void accountManagerReadsTheMemberAfterARestart() throws Exception {
        register(PHONE, "secret1");
        login(PHONE, "secret1");
        int id = (int) pref(Constants.SP_USERID, 0);
        // After a restart, AccountManager reads the id back, and the member's store is found under
        // a folder named by that id.
        restartApp();
        assertEquals(id, AccountManager.getUserId());
        assertTrue(new File(App.getInstance().getFilesDir(), id + "/enrich").exists());
        // A fresh member is unsigned, has no email and sex 0, and is both expired and out of flow,
        // which read as the texts 已过期 and 无流量.
        assertFalse(AccountManager.isSigned());
        assertEquals(PHONE, AccountManager.getMobilePhone());
        assertEquals("", AccountManager.getEmail());
        assertEquals(0, AccountManager.getSex());
        assertEquals("已过期", AccountManager.getExpireTime());
        assertEquals("无流量", AccountManager.getRemainFlow());
        assertTrue(AccountManager.isExpire() && AccountManager.isOverFlow());

        // After the server grants an expiry in milliseconds and 512 of flow, a new login shows the
        // date as yyyy-MM-dd, formatted here in the same default zone, and the flow as "512MB".
        server.grant(id, 1798761600000L, 512);
        login(PHONE, "secret1");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1798761600000L)),
                AccountManager.getExpireTime());
        assertEquals("512MB", AccountManager.getRemainFlow());
        assertFalse(AccountManager.isExpire() || AccountManager.isOverFlow());
    }

    @Test
    public void aKnownUserWithNoStoredRowReadsAsEmpty() {
        // A user id with no stored row reads as the empty or expired defaults, and MePresenter
        // calls nothing on its view.
        AppManager.setLastLoginUserId(7);
        assertFalse(AccountManager.isSigned());
        assertEquals("", AccountManager.getMobilePhone());
        assertEquals("已过期", AccountManager.getExpireTime());
        assertEquals("无流量", AccountManager.getRemainFlow());
        new MePresenter(view(MePresenter.IMeView.class));
        assertTrue(calls.isEmpty());
    }

    @Test(expected = RuntimeException.class)
    public void realmManagerRefusesWhenNoUserIsKnown() {
        RealmManager.getInstance().getRealm();
    }

    @Test
    public void appManagerKeepsItsPreferences() {
        // Opening a Realm for user 7 creates the folder "7". clearUser resets only the id to 0 and
        // keeps the last user name and the first-install flag.
        AppManager.setLastLoginUserName(PHONE);
        AppManager.setIsFirstInstall(true);
        AppManager.setLastLoginUserId(7);
        RealmManager.getInstance().getRealm().close();
        assertTrue(new File(App.getInstance().getFilesDir(), "7").isDirectory());
        AppManager.clearUser();
        assertEquals(0, AppManager.getLastLoginUserId());
        assertEquals(PHONE, AppManager.getLastLoginUserName());
        assertTrue(AppManager.isFirstInstall());
    }

    @Test
    public void requestsCarryTheUserIdOnceKnownAndATimestamp() {
        // The register request, sent before any login, has no userId but does have a positive
        // timestamp. After login, DiscPresenter's request carries the stored id and its path.
        register(PHONE, "secret1");
        Map<String, String> before = server.requests().get(0);
        assertNull(before.get("userId"));
        assertTrue(Long.parseLong(before.get("timestamp")) > 0);
        login(PHONE, "secret1");
        new DiscPresenter(view(DiscPresenter.IDiscView.class));
        idle();
        Map<String, String> after = server.requests().get(server.requests().size() - 1);
        assertEquals(String.valueOf(pref(Constants.SP_USERID, 0)), after.get("userId"));
        assertEquals("api/news/getnewsclass", after.get("path"));
    }
}
