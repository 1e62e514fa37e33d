/*
 * Drives MainTabActivity's repayment and mine tabs, and the detail, record, current-payment, pay
 * and prepayment screens they open, under Robolectric against the server that ServerTest starts
 * and reseeds before each test. Each test stores a user id to log in and posts to the server to
 * make orders. It then clicks views, builds each started activity from the intent the click
 * queued, and uses waitFor until the server's answers appear in the views. The amounts follow from
 * the server's offer: user 1's one-off order borrows 5000.00 at 2% interest, so 5100.00 is owed.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.axehome.easycredit.activity.AlipayActivity;
import com.example.axehome.easycredit.activity.BankCardpayActivity;
import com.example.axehome.easycredit.activity.BorrowMoneyDetailActivity;
import com.example.axehome.easycredit.activity.BorrowMoneyRecordActivity;
import com.example.axehome.easycredit.activity.CarRenZhengActivity;
import com.example.axehome.easycredit.activity.CreditLoanActivity;
import com.example.axehome.easycredit.activity.CurrentPayMentActivity;
import com.example.axehome.easycredit.activity.MainTabActivity;
import com.example.axehome.easycredit.activity.PrePaymentActivity;
import com.example.axehome.easycredit.activity.WechatPayActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RepayTest extends ServerTest {

    /** User 1 does the six credit steps, then the server makes an order of 5000.00 (refund 5100.00). */
    private static void order() {
        // doSteps logs in as user 1 and stores steps 0 to 5, all six. The server's insertOrder
        // refuses an order until type1 counts six finished steps.
        doSteps(0, 6);
        // The server builds the order from the offer. Interest is 2% of the loan amount, so
        // 5000.00 gives 100.00 and a refund of 5100.00, due 14 days from today.
        post("LoanorderController/insertLoanorder", "user_id", "1");
    }

    private static ActivityController<MainTabActivity> tabController(String type) {
        // The "type" extra picks the tab that opens: "0" gives the repayment views these tests
        // read, and "1" gives the mine views.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(MainTabActivity.class, i).setup();
    }

    private static MainTabActivity tab(String type) {
        return tabController(type).get();
    }

    private static void waitText(Activity a, int id, String expected) {
        // The null check lets the wait begin before the view exists; text() would throw on a
        // missing view.
        waitFor(() -> a.findViewById(id) != null && expected.equals(text(a, id)));
    }

    private static String next(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call gives
        // the next start, not the same one.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens what the click on view id in activity a starts. */
    private static <T extends Activity> T open(Class<T> c, Activity a, int id) {
        a.findViewById(id).performClick();
        // The target is built from the intent the click queued, so any extras it carries reach the
        // new screen.
        return Robolectric.buildActivity(c, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void repaymentTabShowsNoOrderThenTheOrder() {
        loginAs("1");
        MainTabActivity a = tab("0");
        // With no order yet, the server answers borrow_state 0, and the amount field shows this
        // text.
        waitText(a, R.id.tv_repayment_jine, "暂无订单");
        order();
        // Clicking the repayment tab again makes it ask the server anew, so the order made after
        // start shows up.
        a.findViewById(R.id.ll_maintab_huankuan).performClick();
        waitText(a, R.id.tv_repayment_jine, "5100.00");
        assertEquals("待还款", text(a, R.id.tv_repayment_state));
        // The server sets refund_time to LocalDate.now().plusDays(14), which is the same date
        // computed here.
        assertEquals("还款日期：" + LocalDate.now().plusDays(14), text(a, R.id.tv_repayment_date));
    }

    @Test
    public void detailAndRecordsShowTheOrders() {
        loginAs("1");
        order();
        // A second order. The tab and the detail show the newest one, and the record list holds
        // both.
        post("LoanorderController/insertLoanorder", "user_id", "1");
        MainTabActivity a = tab("0");
        waitText(a, R.id.tv_repayment_state, "待还款");

        BorrowMoneyDetailActivity d = open(BorrowMoneyDetailActivity.class, a, R.id.tv_repayment_detail);
        waitText(d, R.id.tv_bmd_money, "借款金额：5000.00");
        assertEquals("借款方式：一次性贷款", text(d, R.id.tv_bmd_way));
        assertEquals("还款金额：5100.00", text(d, R.id.tv_bmd_refundmoney));
        assertEquals("状态：待还款", text(d, R.id.tv_bmd_state));

        BorrowMoneyRecordActivity r = open(BorrowMoneyRecordActivity.class, a, R.id.tv_repayment_record);
        ListView lv = (ListView) r.findViewById(R.id.lv_bmr);
        waitFor(() -> lv.getAdapter() != null);
        // getlistorder lists the newest first, so position 1 is the order made first. Both orders
        // carry the same amounts here.
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("借款金额：5000.00", ((TextView) row.findViewById(R.id.tv_itembmr_jkje)).getText().toString());
        // The SMS fee is a fixed 10 in the offer and is copied onto every one-off order.
        assertEquals("短信服务费：10.00", ((TextView) row.findViewById(R.id.tv_itembmr_dxfwf)).getText().toString());
    }

    /** User 3's seeded 分期贷款 order: 6360.00 in 6 parts. */
    @Test
    public void installmentOrderHidesTheOneOffFees() {
        // No steps are needed: user 3's order comes from the seed.
        loginAs("3");
        MainTabActivity a = tab("0");
        waitText(a, R.id.tv_repayment_state, "待还款");
        BorrowMoneyRecordActivity r = open(BorrowMoneyRecordActivity.class, a, R.id.tv_repayment_record);
        ListView lv = (ListView) r.findViewById(R.id.lv_bmr);
        waitFor(() -> lv.getAdapter() != null);
        // A seeded order is made without an offer, so all its one-off fees are 0.00 and the row
        // hides that block.
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_itembmr_yicixing).getVisibility());

        CurrentPayMentActivity c = open(CurrentPayMentActivity.class, a, R.id.ll_repayment_curpayment);
        // The per-period amount is refund_month: 6360.00 / 6 = 1060.00.
        waitText(c, R.id.tv_currentpayment_benqize, "1060.00");
        assertEquals(View.GONE, c.findViewById(R.id.ll_currentpayment_fx).getVisibility());
    }

    @Test
    public void currentPaymentPaysThroughThePopup() {
        loginAs("1");
        order();
        // The controller is kept so the tab can be stopped and restarted later in this test.
        ActivityController<MainTabActivity> tab = tabController("0");
        MainTabActivity a = tab.get();
        waitText(a, R.id.tv_repayment_state, "待还款");
        CurrentPayMentActivity c = open(CurrentPayMentActivity.class, a, R.id.ll_repayment_curpayment);
        waitText(c, R.id.tv_currentpayment_lixi, "100.00");
        assertEquals("5000.00", text(c, R.id.tv_currentpayment_benqize));
        // The risk fee is 1% of the loan amount: 5000 × 0.01 = 50.00.
        assertEquals("50.00", text(c, R.id.tv_currentpayment_fxzbj));

        int[] entries = {R.id.ll_paydialog_bankcardpay, R.id.ll_paydialog_alipay, R.id.ll_paydialog_wechatpay};
        Class<?>[] screens = {BankCardpayActivity.class, AlipayActivity.class, WechatPayActivity.class};
        Intent pay = null;
        // Each pass reopens the popup. Clicking one entry closes it and queues that pay screen, so
        // after the loop pay holds the WeChat intent.
        for (int i = 0; i < 3; i++) {
            c.findViewById(R.id.tv_currentpay_repay).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(entries[i]).performClick();
            assertFalse(popup.isShowing());
            pay = shadowOf(c).getNextStartedActivity();
            assertEquals(screens[i].getName(), pay.getComponent().getClassName());
        }
        WechatPayActivity w = Robolectric.buildActivity(WechatPayActivity.class, pay).setup().get();
        waitText(w, R.id.tv_prepayment_money, "5100.00");
        assertEquals("微信还款", text(w, R.id.tv_title));
        w.findViewById(R.id.tv_prepayment_repay).performClick();
        waitFor(w::isFinishing);
        assertEquals("还款申请已提交，审核中", ShadowToast.getTextOfLatestToast());
        // The WeChat screen sends refund_way 微信 to Refundorder, and the server stores it on the
        // newest order.
        assertTrue(post("LoanorderController/maxLoanorder", "user_id", "1").contains("\"refund_way\":\"微信\""));
        // Stopping and restarting the tab makes it fetch again. The order now has refund_state 1,
        // and the amount field shows 审核中.
        tab.pause().stop().restart().start().resume();
        waitText(a, R.id.tv_repayment_jine, "审核中");
    }

    @Test
    public void prepaymentRepays() {
        loginAs("1");
        order();
        MainTabActivity a = tab("0");
        waitText(a, R.id.tv_repayment_state, "待还款");
        PrePaymentActivity p = open(PrePaymentActivity.class, a, R.id.ll_repayment_prepayment);
        waitText(p, R.id.tv_prepayment_money, "5100.00");
        p.findViewById(R.id.tv_prepayment_repay).performClick();
        waitFor(p::isFinishing);
        a.findViewById(R.id.ll_maintab_huankuan).performClick();
        waitText(a, R.id.tv_repayment_jine, "审核中");
        // The server stores refund_way only when the form sends a non-blank one, so this shows
        // that prepayment sent none.
        assertFalse(post("LoanorderController/maxLoanorder", "user_id", "1").contains("refund_way"));
    }

    @Test
    public void mineShowsUserAndOpensEntries() {
        loginAs("2");
        MainTabActivity a = tab("1");
        waitText(a, R.id.tv_mine_phone, "13800000002");
        // The credit limit shown is user 2's seeded loan_amount.
        assertEquals("8000", text(a, R.id.tv_mine_edu));
        a.findViewById(R.id.tv_mine_credit).performClick();
        // next() only reads the queued intent; the started screen is never built.
        assertEquals(CreditLoanActivity.class.getName(), next(a));
        a.findViewById(R.id.tv_mine_car).performClick();
        assertEquals(CarRenZhengActivity.class.getName(), next(a));

        a.findViewById(R.id.ll_maintab_huankuan).performClick();
        waitText(a, R.id.tv_repayment_jine, "暂无订单");
        a.findViewById(R.id.ll_maintab_shouye).performClick();
        // The home entry starts MainActivity and finishes the tab activity itself.
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }
}
