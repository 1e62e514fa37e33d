/*
 * One test walks a single path. It starts the server, builds LoginActivity, optionally submits the
 * login form and rebuilds the next screen from the intent it queued, then walks the view tree with
 * print and draws it into a bitmap.
 */
package com.example.axehome.easycredit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.axehome.easycredit.activity.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app with Robolectric as its host, against the stand-in server: sets up the launcher,
 * prints the visible texts and saves the screen as target/screen.png. With -Dphone and -Dpassword it
 * logs in first and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = System.getProperty("phone");
        // Without -Dphone, the login screen itself is printed and saved.
        if (phone != null) {
            ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
            ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(System.getProperty("password"));
            activity.findViewById(R.id.tv_login_login).performClick();
            // waitFor runs the main looper so the login answer is delivered. The login screen
            // finishes once it has started the next one.
            ServerTest.waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The class is loaded by the name in the intent's component, so whichever screen the
            // login picks can be built.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            long end = System.currentTimeMillis() + 2000;
            // This condition depends only on the clock, so the looper runs for about 2 s and the
            // new screen's own requests can fill it in. That is well under waitFor's 10 s limit.
            ServerTest.waitFor(() -> System.currentTimeMillis() > end);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // Measure and layout are run by hand at exactly 720×1280, so the tree has the bitmap's
        // size when it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved as target/screen.png");
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses. A view with neither prints
            // nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so texts print roughly top to
            // bottom as the layout nests them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
