/*
 * Keeps a static reference to the running Application so other code can get a Context through
 * getContext, and initialises MobSDK once when the process starts.
 */
package com.example.axehome.easycredit;

import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;

public class EasyCreditApplication extends Application{

    private static EasyCreditApplication application;
    public static boolean flagAdd = false;
    public static boolean flagCon = false;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MobSDK.init(this);
    }

    public static Context getContext() {
        return application;
    }
}
