/*
 * Login screen for a strongSwan VPN. The entered username and password are checked through
 * UserApi, and a reply of "1" starts the VPN with the fixed profile built in onCreate. The
 * activity binds VpnStateService and registers as its listener, so each state change refreshes
 * mStatus, the status text and whether the search button is enabled. A new connection goes from
 * connect to prepareVpnService, which asks for VPN permission, and onActivityResult then starts
 * CharonVpnService with the profile. onDestroy disconnects a matching session, stops both services
 * and unbinds.
 */
package org.dalrerio.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.pingan.baselib.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.dalrerio.R;
import org.dalrerio.net.ApiGenerator;
import org.dalrerio.net.api.UserApi;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.CharonVpnService;
import org.strongswan.android.logic.VpnStateService;

public class MainActivity extends AppCompatActivity implements VpnStateService.VpnStateListener {

    public static final String TAG = "MainActivity";

    @BindView(R.id.btn_connect)
    Button mConnectView;
    @BindView(R.id.et_username)
    EditText mNameEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.tv_status)
    TextView mStatusView;
    @BindView(R.id.btn_search)
    Button mSearchBtn;


    /**
     * Request code for the VPN consent dialog; prepareVpnService also passes it straight to
     * onActivityResult when no dialog is needed.
     */
    private final static int PREPARE_VPN_SERVICE = 0;
    private VpnProfile mVpnProfile;
    private VpnStateService mService;
    /**
     * Last state read from the service, or null while unknown, after DISABLED or after an auth
     * failure; connect treats null as "start a new connection", and refreshBtn enables search only
     * on CONNECTED.
     */
    private VpnStateService.State mStatus;
    /**
     * Profile the service reports while CONNECTED, cleared on DISABLED; compared with mVpnProfile
     * by id before any disconnect.
     */
    private VpnProfile mConnectedVpnProfile;
    /**
     * Runs timerTask on its own background thread, so the task reads mStatus and mService off the
     * main thread.
     */
    Timer timer = new Timer();

    /**
     * mService is null until onServiceConnected runs and again after onServiceDisconnected.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            mService.registerListener(MainActivity.this);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
        // mStatus is still null here, so the search button starts grey and disabled.
        refreshBtn();
        // The fixed profile that onActivityResult hands to CharonVpnService and that connected
        // profiles are matched against by id.
        mVpnProfile = new VpnProfile("vpn_user", "YOUR_VPN_PASSWORD", "203.0.113.10");
    }

    private void initData() {
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, BIND_AUTO_CREATE);
        // A delay of 0 runs the task at once, and because run cancels the timer, the 180000 ms
        // period never repeats.
        timer.schedule(timerTask, 0, 180000);
    }

    @OnClick({R.id.iv_back, R.id.btn_connect, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_connect:
                // Empty fields stop here with a toast and no network call.
                if (TextUtils.isEmpty(mNameEt.getText().toString())) {
                    ToastUtils.toastMsg("请输入用户名");
                    return;
                } else if (TextUtils.isEmpty(mPwdEt.getText().toString())) {
                    ToastUtils.toastMsg("请输入密码");
                    return;
                }
                checkVersion(mNameEt.getText().toString(), mPwdEt.getText().toString());
                break;
            case R.id.btn_search:
                startBrowser("http://www.cqvip.com");
                break;
            default:
                break;
        }
    }

    @Override
    public void stateChanged() {
        updateView();
    }

    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            XLog.i("断开连接");
            // Disconnects only if mStatus is already CONNECTED when the single run happens and the
            // session uses this activity's profile.
            if (mStatus == VpnStateService.State.CONNECTED) {
                if (mConnectedVpnProfile != null && mConnectedVpnProfile.getId() == mVpnProfile.getId()) {
                    mService.disconnect();
                }
            }
            timer.cancel();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PREPARE_VPN_SERVICE:
                // Any other result means the user refused VPN permission, so nothing starts.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, CharonVpnService.class);
                    intent.putExtra("vpnProfile", mVpnProfile);
                    startService(intent);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void connect() {
        // A null state starts a new connection. CONNECTED does nothing, DISABLED only clears
        // mStatus so the next press connects, CONNECTING aborts the attempt, and DISCONNECTING
        // falls through untouched.
        if (mStatus == null) {
            prepareVpnService();
        } else {
            switch (mStatus) {
                case CONNECTED:
                    if (mConnectedVpnProfile != null && mConnectedVpnProfile.getId() == mVpnProfile.getId()) {

                    }
                    break;
                case DISABLED:
                    mStatus = null;
                    break;
                case CONNECTING:
                    mService.disconnect();
                    break;
            }
        }
    }

    private void updateView() {
        VpnStateService.State state = mService.getState();
        mStatus = state;
        VpnStateService.ErrorState error = mService.getErrorState();
        switch (state) {
            case CONNECTED: {
                mStatusView.setText("连接成功");
                mConnectedVpnProfile = mService.getProfile();
                break;
            }
            case DISABLED: {
                mConnectedVpnProfile = null;
                // Clearing mStatus on DISABLED sends the next connect press through
                // prepareVpnService.
                mStatus = null;
                mStatusView.setText("尚未连接");
                XLog.i("%s disabled", TAG);
                break;
            }
            case CONNECTING: {
                mStatus = mService.getState();
                mStatusView.setText("连接中");
                XLog.i("%s Connecting", TAG);
                break;
            }
            case DISCONNECTING: {
                XLog.i("%s disconnecting", TAG);
                break;
            }
            default:
                break;
        }
        // Checked after the state switch, so AUTH_FAILED overrides the status text any state set
        // and clears mStatus, which leaves search disabled.
        switch (error) {
            case AUTH_FAILED: {
                mStatus = null;
                mStatusView.setText("连接失败");
                break;
            }
            default:
                break;
        }

        refreshBtn();
    }

    // refresh the search button
    private void refreshBtn() {
        if (mStatus == VpnStateService.State.CONNECTED) {
            mSearchBtn.setBackgroundColor(Color.parseColor("#6aa84f"));
            mSearchBtn.setEnabled(true);
        } else {
            mSearchBtn.setBackgroundColor(Color.GRAY);
            mSearchBtn.setEnabled(false);
        }
    }

    private void prepareVpnService() {
        Intent intent;
        try {
            // prepare returns null when the app already holds VPN permission, otherwise an Intent
            // for the system consent dialog.
            intent = VpnService.prepare(this);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            return;
        }
        if (intent != null) {
            try {
                startActivityForResult(intent, PREPARE_VPN_SERVICE);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            // Permission is already granted, so the result path is reused to start the VPN service
            // directly.
            onActivityResult(PREPARE_VPN_SERVICE, RESULT_OK, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation and finishes only on OK.
        showQuitAppDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConnectedVpnProfile != null && mConnectedVpnProfile.getId() == mVpnProfile.getId()) {
            mService.disconnect();
        }
        stopService(new Intent(this, CharonVpnService.class));
        // Unregistering before unbinding stops state callbacks from reaching this destroyed
        // activity.
        if (mService != null) {
            mService.unregisterListener(this);
            unbindService(mServiceConnection);
            stopService(new Intent(this, VpnStateService.class));
        }
    }

    private void showQuitAppDialog() {
        new AlertDialog.Builder(this)
                .setMessage("您确定要退出吗?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void checkVersion(String username, String pwd) {
        UserApi userApi = ApiGenerator.createApi(UserApi.class);
        userApi.checkVersion(username, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String value) {
                        // Only the exact string "1" counts as success; any other reply shows the
                        // wrong-credentials toast.
                        if (value.equals("1")) {
                            connect();
                        } else {
                            ToastUtils.toastMsg("帐号或密码错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null or empty error message shows no toast, because toastMsg skips
                        // empty text.
                        ToastUtils.toastMsg(e.getMessage());
                    }
                });
    }


    /**
     * Used by the search button, which refreshBtn enables only while the state is CONNECTED.
     */
    private void startBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
