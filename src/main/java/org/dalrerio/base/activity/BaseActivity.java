/*
 * Base activity that logs each lifecycle callback with the concrete subclass name and registers
 * itself with ActivityContainer for its lifetime. It also owns one LoadingDialog for subclasses to
 * show or dismiss. The dialog is created in onCreate, so showLoadingDialog and
 * dismissLoadingDialog work only after super.onCreate has run. onDestroy dismisses the dialog
 * before unregistering. The static and instance actionStart helpers open another activity by class
 * with no extras.
 */
package org.dalrerio.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.elvishew.xlog.XLog;

import org.dalrerio.widgets.LoadingDialog;

/**
 * 类描述：Activity抽象类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the simple name of the runtime subclass rather than BaseActivity, so log lines
     * identify the actual screen.
     */
    protected final String TAG = getClass().getSimpleName();
    private LoadingDialog loadingDialog;

    /*
    * 静态无参跳转
    * */
    public static void actionStart(Context context, Class<?> aClass) {
        /*
        * context或aClass为空时无法跳转，直接抛出AssertionError
        * */
        if (context == null || aClass == null) {
            throw new AssertionError("没有这个对象，无法跳转，注意了");
        }
        Intent intent = new Intent(context, aClass);
        context.startActivity(intent);
    }

    /*
    * 无参跳转
    * */
    public void actionStart(Class<?> aClass) {
        actionStart(this, aClass);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.d("%s onCreate", TAG);
        loadingDialog = new LoadingDialog(this);
        ActivityContainer.add(this);
    }

    //可见但不可触摸
    @Override
    protected void onStart() {
        super.onStart();
        XLog.d("%s onStart", TAG);
    }

    //可见也可触摸
    @Override
    protected void onResume() {
        super.onResume();
        XLog.d("%s onResume", TAG);
    }

    //不可触摸
    @Override
    protected void onPause() {
        super.onPause();
        XLog.d("%s onPause", TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XLog.d("%s onStop", TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLog.d("%s onDestroy", TAG);
        // Closes a dialog that is still showing before the activity goes away.
        dismissLoadingDialog();
        ActivityContainer.remove(this);
    }

    protected void showLoadingDialog() {
        // The isShowing check makes repeated show or dismiss calls have no further effect.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /*
    * 设置loading对话框的文字信息
    * */
    protected void setLoadingText(String str) {
        // Replaces the dialog with a new one carrying the text rather than changing the current
        // one, so call it before showLoadingDialog for the shown dialog to carry this text.
        loadingDialog = new LoadingDialog(this, str);
    }

    //设置Window状态栏颜色
    protected void setWindowStatusBarColor(int colorResId) {
        try {
            // setStatusBarColor exists only from API 21 (Lollipop); on older devices nothing is
            // changed. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the window to paint the
            // bar color itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
