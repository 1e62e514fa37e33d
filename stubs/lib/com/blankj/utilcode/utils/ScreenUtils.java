// Stand-in for utilcode's ScreenUtils (this package is not served by any registry here).
package com.blankj.utilcode.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
