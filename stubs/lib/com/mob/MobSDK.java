// Plain stand-in for the MobSDK SMS/sign-in service, which cannot be had here: init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
