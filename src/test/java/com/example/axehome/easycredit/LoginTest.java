/*
 * Drives LoginActivity through ServerTest. A seeded phone and password store user id "1" and move
 * on to MainActivity. A wrong password shows the server's 密码错误 and stores nothing. An empty
 * password is refused locally with a single toast, and an already stored id skips the form. login
 * only types and taps without waiting, so each test chooses what to wait for.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.axehome.easycredit.activity.LoginActivity;
import com.example.axehome.easycredit.utils.MyUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    private LoginActivity login(String phone, String pwd) {
        LoginActivity activity = open(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_login_login).performClick();
        return activity;
    }

    @Test
    public void seededUserIsStoredAndGoesToMain() {
        final LoginActivity activity = login("13800000001", "123456");
        waitFor(() -> activity.isFinishing());
        // The id the server returned is what MyUtils.getUserId now reads from SPUtils.
        assertEquals("1", MyUtils.getUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMsgAndStays() {
        final LoginActivity activity = login("13800000001", "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // "" is the default getUserId falls back to, so no id was saved.
        assertEquals("", MyUtils.getUserId());
    }

    @Test
    public void launcherShowsLoginAndAnEmptyFieldSendsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent shows that LoginActivity is the app's entry screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = login("13800000001", "");
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end); // a request sent would toast the server's msg by now
        // Exactly one toast, the local one, so no request reached the server.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedIdGoesStraightOn() {
        // loginAs stores id "2" beforehand, so opening the screen forwards at once without any
        // typing.
        loginAs("2");
        LoginActivity activity = open(LoginActivity.class);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
