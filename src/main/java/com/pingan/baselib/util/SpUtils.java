/*
 * Stores and reads single values in one private preferences file through a lazily made singleton.
 * Each call opens the file from the Context given, so any Context of the app reaches the same
 * data.
 */
package com.pingan.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>SharedPreferences 工具类</p>
 * Each value is stored and read back in the type of the value or the default given.
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_config";
    private static SpUtils sInstance;

    public static SpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        return sInstance;
    }

    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any type other than Integer or Boolean is saved as its text, e.g. a Long 5 becomes
            // "5", and null saves a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A default that is neither Integer nor Boolean is cast to String, so a null or String
        // default reads a string.
        return sp.getString(key, (String) defaultValue);
    }
}
