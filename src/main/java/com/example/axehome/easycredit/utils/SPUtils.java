/*
 * Wraps one private SharedPreferences file, fetched by FILE_NAME on every call, so all keys share
 * one namespace and only String values go through put.
 */
package com.example.axehome.easycredit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：应用的全部键值都在同一个SharedPreferences文件里
 */
public class SPUtils {

    private static final String FILE_NAME = "easycredit";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * The return type is Object even though the value is always a String, so callers must cast.
     */
    public static Object get(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }
}
