/*
 * Tests the car photo screen through ServerTest helpers. First, commit is refused while no photo
 * is chosen. Then three photos are picked through the gallery-then-crop flow and committed, and
 * the server's show reply must hold upload paths for car_num, car_book and car_photo. A second
 * instance of the screen must load all three saved photos and answer its commit with 修改成功 instead
 * of 添加成功. choose must come before crop, because crop answers the crop request that the gallery
 * result starts.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.example.axehome.easycredit.activity.CarRenZhengActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarRenZhengTest extends ServerTest {

    /** Tap the photo, choose 相册 and hand back a gallery Uri. */
    private static void choose(CarRenZhengActivity a, int id) {
        a.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity s = shadowOf(a);
        Intent gallery = s.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        s.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    /** Hands back the cropped image as the crop app would. */
    private static void crop(CarRenZhengActivity a) throws Exception {
        ShadowActivity s = shadowOf(a);
        Intent crop = s.getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real image to the crop's EXTRA_OUTPUT path, so the activity finds a file there
        // when the OK result arrives.
        Files.copy(Paths.get("stubs/server/ad1.png"), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        s.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void pick(CarRenZhengActivity a, int id) throws Exception {
        choose(a, id);
        crop(a);
    }

    @Test
    public void commitSavesPhotosThenLoadsAndUpdatesThem() throws Exception {
        loginAs("1");
        CarRenZhengActivity a = open(CarRenZhengActivity.class);
        a.findViewById(R.id.tv_carrenzheng_commit).performClick();
        // Nothing has been picked yet, so commit stops at the first missing photo, the plate one.
        assertEquals("请上传车牌号照片", ShadowToast.getTextOfLatestToast());

        choose(a, R.id.iv_carrenzheng_chepaihao);// asks for the storage permission, and goes on to the crop once granted
        grant(a, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the pending crop for the first photo is answered. The
        // later picks here call no grant.
        crop(a);
        pick(a, R.id.iv_carrenzheng_cheben);
        pick(a, R.id.iv_carrenzheng_cheliang);
        a.findViewById(R.id.tv_carrenzheng_commit).performClick();
        waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        String shown = post("CarinfoController/showCarinfo", "user_id", "1");
        for (String f : new String[]{"car_num", "car_book", "car_photo"}) {
            // Each field must start with upload/. The failure message prints the whole reply for
            // diagnosis.
            assertTrue(shown, shown.contains("\"" + f + "\":\"upload/"));
        }

        CarRenZhengActivity b = open(CarRenZhengActivity.class);
        int[] photos = {R.id.iv_carrenzheng_chepaihao, R.id.iv_carrenzheng_cheben, R.id.iv_carrenzheng_cheliang};
        for (int id : photos) {
            // The loop waits until every photo has loaded from the server, so the commit below
            // runs with all three present.
            waitFor(() -> ((ImageView) b.findViewById(id)).getDrawable() != null);
        }
        b.findViewById(R.id.tv_carrenzheng_commit).performClick();
        waitFor(b::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
