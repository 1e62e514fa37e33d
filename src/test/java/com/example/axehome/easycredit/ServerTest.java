package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.axehome.easycredit.utils.MyUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** Runs each test against a freshly seeded stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Before
    public void startServer() {
        StandInServer.start();
        StandInServer.reset();
    }

    // the six credit steps of user 1, stored straight on the server, in order
    private static final String[][] STEPS = {
            {"PersonalinfoController/insertPersonalinfo", "user_id", "1", "personal_name", "张三"},
            {"PhotoinfoController/insertPhotoinfo", "user_id", "1", "idcard_front", "AAAA", "idcard_back", "AAAA"},
            {"PhotoinfoController/facePhotoinfo", "user_id", "1", "face_photo", "AAAA"},
            {"ContactinfoController/insertContactinfo", "user_id", "1", "fu_name", "a"},
            {"JobinfoController/insertJobinfo", "user_id", "1", "job_name", "a"},
            {"BankinfoController/insertBankinfo", "user_id", "1", "bank_num", "1"}};

    /** Logs in as user 1, whose credit steps from .. to-1 are then stored. */
    protected static void doSteps(int from, int to) {
        loginAs("1");
        for (int i = from; i < to; i++) {
            post(STEPS[i][0], Arrays.copyOfRange(STEPS[i], 1, STEPS[i].length));
        }
    }

    protected static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Grants the permission that the screen asked for last, as the system's dialog would. */
    protected static void grant(Activity a, String permission) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(permission, r.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Logs in as a seeded user the way LoginActivity stores it. */
    protected static void loginAs(String userId) {
        MyUtils.putSpuString("user_id", userId);
    }

    /** Posts a form straight to the server (to set up state), e.g. post("LoanuserController/login", "user_phone", "1"). */
    protected static String post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new String(call(new Request.Builder().url("https://api.example/EasyLoan/" + path).post(form.build())), StandardCharsets.UTF_8);
    }

    /** Fetches a file the server serves. */
    protected static byte[] get(String path) {
        return call(new Request.Builder().url("https://api.example/EasyLoan/" + path));
    }

    private static byte[] call(Request.Builder request) {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds: the server's answers arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
