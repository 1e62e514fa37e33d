/*
 * End-to-end checks of the credit steps through ServerTest helpers such as loginAs, open, doSteps,
 * post, get, waitFor and grant. Most step screens are first committed empty: the test checks the
 * validation toast and that the show endpoint still returns empty data. Then the screen is filled
 * and committed, expecting 添加成功 and type1 rising to that step's number. Finally it is reopened:
 * the saved values must load, and a second commit must answer 修改成功. Photo steps use gallery Uris
 * that serve the PNG bytes, or a camera bitmap, and the contacts step installs a fake contacts
 * provider. The borrow test checks the offered amounts and that an order succeeds only once all
 * six steps are done.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.axehome.easycredit.activity.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CreditTest extends ServerTest {

    /**
     * Image bytes that each faked gallery Uri in this class returns through the content resolver.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAIAQMAAAD+wSzIAAAAA1BMVEVDoEeTGWaZAAAAC0lEQVQI12NgQAUAABAAAaHFIcEAAAAASUVORK5CYII=", 0);

    private static String show(String path) {
        return post(path, "user_id", "1");
    }

    private static void assertType1(String n) {
        // This matches a quoted JSON value, so type1 must come back as a string such as "2", not
        // as a bare number.
        assertTrue(show("LoanuserController/showLoanuser").contains("\"type1\":\"" + n + "\""));
    }

    /** Clicks and waits until the screen finished with the server's msg. */
    private static void commitOk(Activity a, int id, String msg) {
        a.findViewById(id).performClick();
        // Waiting for isFinishing means the screen closed itself after the server replied, so the
        // newest toast is the server's message.
        waitFor(a::isFinishing);
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
    }

    private static void assertEmpty(Activity a, int id, String toast, String showPath) {
        a.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A "data" value of "" in the show reply means nothing was stored, which proves the
        // refused commit sent nothing.
        assertTrue(show(showPath).contains("\"data\":\"\""));
    }

    private static int bg(Activity a) {
        // Reads which drawable resource made the loan button's background: shape_rect_login_grey
        // or shape_rect_login.
        return shadowOf(a.findViewById(R.id.tv_creditloan_qdk).getBackground()).getCreatedFromResId();
    }

    @Test
    public void agreeOpensCreditLoan() {
        LoanAgreementActivity a = open(LoanAgreementActivity.class);
        a.findViewById(R.id.tv_agreement_agree).performClick();
        assertEquals(CreditLoanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditLoanShowsStatus() {
        loginAs("9");// no such user: the status never loads
        CreditLoanActivity x = open(CreditLoanActivity.class);
        x.findViewById(R.id.tv_creditloan_qdk).performClick();
        assertEquals("请先完善个人信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(x).getNextStartedActivity());

        loginAs("1");
        CreditLoanActivity a = open(CreditLoanActivity.class);
        // User 1 with no steps done: the button stays grey and the idcard row still refuses to
        // open.
        waitFor(() -> bg(a) == R.drawable.shape_rect_login_grey);
        a.findViewById(R.id.rl_creditloan_idcard).performClick();
        assertEquals("请先完善个人信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // After three steps the first two marks show and the contact mark does not, so marks
        // follow steps one by one; the button stays grey until all six are done.
        doSteps(0, 3);
        CreditLoanActivity b = open(CreditLoanActivity.class);
        waitFor(() -> b.findViewById(R.id.iv_credit_finishface).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.findViewById(R.id.iv_credit_finishidcard).getVisibility());
        assertEquals(View.INVISIBLE, b.findViewById(R.id.iv_credit_finishjjlxr).getVisibility());
        assertEquals(R.drawable.shape_rect_login_grey, bg(b));

        doSteps(3, 6);
        CreditLoanActivity c = open(CreditLoanActivity.class);
        waitFor(() -> bg(c) == R.drawable.shape_rect_login);
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_credit_finishbankcard).getVisibility());
    }

    /** Fills and inserts every field (type1 goes up to n); the reopened screen shows them. */
    private <T extends Activity> T insertStep(Class<T> c, int n, int commit, int... ids) {
        // doSteps(0, n - 1) prepares the earlier steps, so this screen's insert is the n-th and
        // type1 can reach n.
        doSteps(0, n - 1);
        T a = open(c);
        for (int id : ids) {
            ((EditText) a.findViewById(id)).setText("v" + id);
        }
        commitOk(a, commit, "添加成功");
        assertType1("" + n);
        T b = open(c);
        // Only the first field is awaited; the loop below then expects every other field filled by
        // the same load.
        waitFor(() -> ((EditText) b.findViewById(ids[0])).getText().length() > 0);
        for (int id : ids) {
            assertEquals("v" + id, ((EditText) b.findViewById(id)).getText().toString());
        }
        return b;
    }

    @Test
    public void selfInfoStep() {
        loginAs("1");
        // The empty commit must stop at the name field and leave the personal-info show reply
        // empty.
        assertEmpty(open(SelfInfoActivity.class), R.id.tv_selfinfo_commit, "请输入姓名", "PersonalinfoController/showPersonalinfo");
        SelfInfoActivity b = insertStep(SelfInfoActivity.class, 1, R.id.tv_selfinfo_commit,
                R.id.et_selfinfo_name, R.id.et_selfinfo_id, R.id.et_selfinfo_education, R.id.et_selfinfo_marriage,
                R.id.et_selfinfo_address, R.id.et_selfinfo_street, R.id.et_selfinfo_qq, R.id.et_selfinfo_register,
                R.id.et_selfinfo_school, R.id.et_selfinfo_type);
        ((EditText) b.findViewById(R.id.et_selfinfo_type)).setText("新值");
        // Changing one field on the reloaded screen and committing again must take the update
        // path.
        commitOk(b, R.id.tv_selfinfo_commit, "修改成功");
        assertTrue(show("PersonalinfoController/showPersonalinfo").contains("新值"));
    }

    @Test
    public void workInfoStep() {
        // Work info is step 5, so insertStep runs the four earlier steps before filling it.
        insertStep(WorkInfoActivity.class, 5, R.id.tv_workinfo_commit,
                R.id.et_workinfo_name, R.id.et_workinfo_phone, R.id.et_workinfo_address, R.id.et_workinfo_street,
                R.id.et_workinfo_industry, R.id.et_workinfo_position, R.id.et_workinfo_department,
                R.id.et_workinfo_time, R.id.et_workinfo_money);
    }

    @Test
    public void bankCardStep() {
        // The bank card is step 6, the last step; the borrow test completes it with doSteps(0, 6).
        insertStep(BankCardActivity.class, 6, R.id.tv_bankcard_commit, R.id.et_bankcard_num, R.id.et_bankcard_name, R.id.et_bankcard_phone);
    }

    /** Picks a picture in the gallery for the image view. */
    private static void pick(Activity a, int iv, String name) {
        a.findViewById(iv).performClick();
        // Here the tap opens the gallery directly, with no chooser dialog and no crop step.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // The Uri is registered before the result is delivered, so the activity can open a stream
        // on it. A different name per pick gives a different saved file name.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void waitForPhoto(Activity a, int iv) {
        waitFor(() -> ((ImageView) a.findViewById(iv)).getDrawable() != null);
    }

    @Test
    public void idCardStep() {
        // One step is done, so this commit is step 2 and type1 should become "2".
        doSteps(0, 1);
        IdCardActivity a = open(IdCardActivity.class);
        assertEmpty(a, R.id.tv_idcard_commit, "请上传身份证正面照片", "PhotoinfoController/showPhotoinfo");
        pick(a, R.id.iv_idcard_front, "1");
        // With only the front picked, commit still refuses and stores nothing.
        assertEmpty(a, R.id.tv_idcard_commit, "请上传身份证反面照片", "PhotoinfoController/showPhotoinfo");
        pick(a, R.id.iv_idcard_back, "2");
        commitOk(a, R.id.tv_idcard_commit, "添加成功");
        assertType1("2");

        IdCardActivity b = open(IdCardActivity.class);
        waitForPhoto(b, R.id.iv_idcard_front);
        waitForPhoto(b, R.id.iv_idcard_back);
        pick(b, R.id.iv_idcard_front, "3");
        commitOk(b, R.id.tv_idcard_commit, "修改成功");
        String now = show("PhotoinfoController/showPhotoinfo"); // a new front, the same back
        // Saved names join the user id, the field and the picked media name. Re-picking the front
        // as "3" gives 1_idcard_front_3.jpg, while the back keeps 1_idcard_back_2.jpg.
        assertTrue(now.contains("upload/1_idcard_front_3.jpg") && now.contains("upload/1_idcard_back_2.jpg"));
    }

    /** Takes a camera-size picture with the camera that the tap opened. */
    private static void takePhoto(Activity a) {
        Intent take = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // A 1280x960 bitmap with a drawn circle gives the saved file real content and a size that
        // can be checked after the round trip.
        Bitmap photo = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawCircle(640, 480, 300, new Paint());
        shadowOf(a).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    @Test
    public void faceStep() {
        doSteps(0, 2);
        FaceIdentyficationActivity a = open(FaceIdentyficationActivity.class);
        a.findViewById(R.id.tv_face_commit).performClick();
        assertEquals("请上传人脸照片", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_face_photo).performClick();
        grant(a, Manifest.permission.CAMERA);// the camera opens once granted
        takePhoto(a);
        commitOk(a, R.id.tv_face_commit, "添加成功");
        assertType1("3");
        byte[] saved = get("upload/1_face_photo_3.jpg");
        Bitmap back = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // The stored file decodes back to 1280x960, so nothing between the camera extra and the
        // server shrank it.
        assertEquals(1280, back.getWidth());
        assertEquals(960, back.getHeight());

        FaceIdentyficationActivity b = open(FaceIdentyficationActivity.class);
        waitForPhoto(b, R.id.iv_face_photo);
        b.findViewById(R.id.iv_face_photo).performClick();
        // Retaking on the reloaded screen replaces the loaded photo, so the commit takes the
        // update path.
        takePhoto(b);
        commitOk(b, R.id.tv_face_commit, "修改成功");
    }

    /** The contacts app: a contact Uri .../contacts/N has the phone 1390000000N. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // Queries on /contacts/N return one row with id N and a name. Every other query is
            // treated as the phone lookup.
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
                c.addRow(new Object[]{uri.getLastPathSegment(), "某人"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            // The phone is 1390000000 followed by whatever comes after '=' in the selection; a
            // selection ending in =2 gives 13900000002. sel must not be null, and without '=' the
            // whole selection is appended.
            c.addRow(new Object[]{"1390000000" + sel.substring(sel.indexOf('=') + 1)});
            return c;
        }

        /**
         * Only query is used by the tests; the remaining provider methods do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void emergencyContactStep() {
        doSteps(0, 3);
        // Registered under the contacts authority, so the activity's contact queries reach this
        // fake.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        EmergencyContactActivity a = open(EmergencyContactActivity.class);
        assertEmpty(a, R.id.tv_ec_commit, "请输入紧急联系人1", "ContactinfoController/showContactinfo");
        int[][] rows = {{R.id.et_ec_contactone, R.id.ll_ec_conone}, {R.id.et_ec_contacttwo, R.id.ll_ec_contwo},
                {R.id.et_ec_contactthree, R.id.ll_ec_conthree}};
        for (int i = 0; i < 3; i++) {
            ((EditText) a.findViewById(rows[i][0])).setText("联系人" + i);
            a.findViewById(rows[i][1]).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Row i gets contact i, whose phone is 1390000000i.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + i)));
        }
        // The third row picked contact 2, so its phone is 13900000002.
        assertEquals("13900000002", ((TextView) a.findViewById(R.id.tv_ec_three)).getText().toString());
        commitOk(a, R.id.tv_ec_commit, "添加成功");
        assertType1("4");

        EmergencyContactActivity b = open(EmergencyContactActivity.class);
        // The reload is done once the first contact's phone, 13900000000, is shown again.
        waitFor(() -> ((TextView) b.findViewById(R.id.tv_ec_one)).getText().toString().equals("13900000000"));
        commitOk(b, R.id.tv_ec_commit, "修改成功");
    }

    @Test
    public void borrowShowsOfferAndCreatesOrder() {
        loginAs("1");
        BorrowMoneyActivity a = open(BorrowMoneyActivity.class);
        TextView all = a.findViewById(R.id.tv_borrow_all);
        // tv_borrow_all is awaited as the sign that the offer has loaded; the other six views are
        // then read without waiting.
        waitFor(() -> all.getText().length() > 0);
        int[] ids = {R.id.tv_borrow_money, R.id.tv_borrow_interest, R.id.tv_borrow_reserve, R.id.tv_borrow_risk,
                R.id.tv_borrow_platform, R.id.tv_borrow_sms, R.id.tv_borrow_all};
        String[] want = {"5000.00", "100.00", "50.00", "50.00", "50.00", "10.00", "4840.00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        }
        a.findViewById(R.id.tv_borrow_commit).performClick();
        // The refusal arrives asynchronously, so the test waits for the toast instead of reading
        // it at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // With all six steps done, the same open screen can now commit successfully.
        doSteps(0, 6);
        commitOk(a, R.id.tv_borrow_commit, "借款申请成功");
        // The order the server returns for user 1 must carry the offered 5000.00.
        assertTrue(show("LoanorderController/maxLoanorder").contains("\"borrow_money\":\"5000.00\""));
    }
}
