package org.dalrerio;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import medportal.ApiServer;

import org.dalrerio.manager.RealmManager;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.presenter.LoginPresenter;
import org.dalrerio.presenter.RegisterPresenter;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in API server for each test and points the app at it; requests run at once on
 * the calling thread, and idle() delivers what the app posts to the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestSupport {

    protected ApiServer server;
    /** The names of the calls that the presenters made on views from view(), in order. */
    protected final List<String> calls = new ArrayList<>();
    /** The arguments of those calls, one array a call. */
    protected final List<Object[]> args = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty(ApiGenerator.BASE_URL_PROPERTY, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        restartApp();
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Forgets the Realm chosen so far, as a new start of the app does. */
    protected static void restartApp() throws Exception {
        Field instance = RealmManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view that records each call made on it. */
    protected <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            calls.add(method.getName());
            args.add(a);
            return null;
        }));
    }

    protected void forget() {
        calls.clear();
        args.clear();
    }

    protected Object argOf(String call) {
        return args.get(calls.lastIndexOf(call))[0];
    }

    protected void register(String username, String pwd) {
        RegisterPresenter presenter = new RegisterPresenter(view(RegisterPresenter.IRegView.class));
        presenter.sendVerifyCode(username);
        idle();
        presenter.register(username, pwd, server.codeSentTo(username), "");
        idle();
    }

    protected void login(String phone, String pwd) {
        new LoginPresenter(view(LoginPresenter.ILoginView.class)).login(phone, pwd);
        idle();
    }
}
