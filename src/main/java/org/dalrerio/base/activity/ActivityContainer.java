/*
 * Keeps one static, process-wide list of activities so that every registered activity not already
 * finishing can be closed at once. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
package org.dalrerio.base.activity;

import android.support.v7.app.AppCompatActivity;

import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：activity 管理类
 * 功能介绍：activity的添加和移除管理
 */
public class ActivityContainer {
    private static List<AppCompatActivity> mActivitys = new ArrayList<>();

    public static void add(AppCompatActivity activity) {
        mActivitys.add(activity);
        XLog.d("add %s", activity.getLocalClassName());
    }

    public static void remove(AppCompatActivity activity) {
        mActivitys.remove(activity);
        XLog.d("remove %s", activity.getLocalClassName());
    }

    public static void finishActivitys() {
        // finish() does not remove entries from this list; removal happens later through
        // onDestroy, so the loop does not change the list while iterating it.
        for (AppCompatActivity act : mActivitys) {
            if (act != null && !act.isFinishing()) {
                act.finish();
                XLog.d("finish %s", act.getLocalClassName());
            }
        }
    }
}
