/*
 * Fetches the server list as soon as the presenter is built. Each server is pinged once, and its
 * speed field is filled with the ping's exit status before the list is shown. The reply is
 * unwrapped by RespTransformer, the pings run inside a later map, and the final list reaches the
 * view on the main thread. A failure dismisses the spinner and then toasts the message.
 */
package org.dalrerio.presenter;

import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import org.dalrerio.bean.Server;
import org.dalrerio.bean.resp.ServerResp;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.dalrerio.net.resp.RespTransformer;

public class ServerListPresenter {

    public interface IServerView {

        void showLoading();

        void dismissLoading();

        void showServers(List<Server> list);

    }

    private IServerView mServerView;

    public ServerListPresenter(IServerView serverView) {
        mServerView = serverView;

        // The request starts during construction, so the view receives showLoading before the
        // constructor returns.
        getServers();
    }

    public void getServers() {
        mServerView.showLoading();
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.getServerList()
                .compose(new RespTransformer<>())
                .map(new Function<ServerResp, List<Server>>() {
                    @Override
                    public List<Server> apply(ServerResp serverResp) throws Exception {
                        // The servers list from the payload is changed in place and returned as
                        // the same list object, not a copy.
                        List<Server> list = serverResp.servers;
                        for (Server server : list) {
                            // Servers are pinged one after another, so the list appears only after
                            // every ping ends. speed receives the exit status, not a time: 0 when
                            // a reply came back and nonzero otherwise.
                            server.speed = pingIpAddress(server.serverip);
                        }
                        return list;
                    }
                })
                .subscribe(new SingleObserver<List<Server>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Server> serverList) {
                        mServerView.showServers(serverList);
                        mServerView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mServerView.dismissLoading();
                        ToastUtils.toastMsg(e.getMessage());
                    }
                });
    }

    /**
     * Returns the exit status of a single ping to the given address, or 1 when ping could not run.
     */
    private int pingIpAddress(String ipAddress) {
        Process process = null;
        try {
            // the address is passed as a single argument so it cannot add options; one second
            // bounds the wait for an unreachable host
            process = Runtime.getRuntime().exec(new String[]{
                    "/system/bin/ping", "-c", "1", "-w", "1", String.valueOf(ipAddress)});
            // waitFor blocks until ping exits and returns its exit code.
            return process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed on every path, including success and both exception paths.
            if (process != null) {
                process.destroy();
            }
        }
        // This line is reached only after one of the exceptions above, so a ping that could not
        // run reports the same as a failed one.
        return 1;
    }
}
