/*
 * Checks MainActivity for users logged in through ServerTest. The limit text comes from the user's
 * own data, and the banner holds the server's ads, where a tap opens AdDetailActivity on that ad's
 * page. The goods strip has 8 items that toast their position, and each entry button starts its
 * screen with the expected type extra. open(String) overloads the inherited open(Class) and logs
 * in first, so every screen here opens with a stored user id.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.axehome.easycredit.activity.AdDetailActivity;
import com.example.axehome.easycredit.activity.BreakRulesQueryActivity;
import com.example.axehome.easycredit.activity.CarTypeActivity;
import com.example.axehome.easycredit.activity.ExchangeRateQueryActivity;
import com.example.axehome.easycredit.activity.IssuingBankActivity;
import com.example.axehome.easycredit.activity.LoanAgreementActivity;
import com.example.axehome.easycredit.activity.LocationQueryActivity;
import com.example.axehome.easycredit.activity.MainTabActivity;
import com.example.axehome.easycredit.activity.ShoppingMallActivity;
import com.example.axehome.easycredit.activity.WeatherQueryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

    private MainActivity open(String userId) {
        loginAs(userId);
        return open(MainActivity.class);
    }

    @Test
    public void limitIsTheUsersOwn() {
        // User 2's limit is expected to be 8000; the text is awaited because it is filled after a
        // request.
        final TextView limit = open("2").findViewById(R.id.tv_main_edu);
        waitFor(() -> limit.getText().length() > 0);
        assertEquals("8000", limit.getText().toString());
    }

    @Test
    public void bannerHoldsTheAdsAndATapOpensTheAdsLink() {
        MainActivity activity = open("1");
        // The banner's first child is taken as its ViewPager. Its adapter appears only after the
        // ads load, with 2 pages expected.
        final ViewPager pager = (ViewPager) ((ConvenientBanner) activity.findViewById(R.id.convenientBanner_main)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's tap must pass that ad's page address as the advertId extra, and
        // AdDetailActivity must load exactly that address into its WebView.
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.example/EasyLoan/ads/1.html", intent.getStringExtra("advertId"));
        // The detail screen is built from the captured intent, so it sees the same extras the
        // banner sent.
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.wv_ad);
        assertEquals("https://api.example/EasyLoan/ads/1.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void goodsStripTapToastsThePosition() {
        RecyclerView goods = open("1").findViewById(R.id.rv_mian);
        // The goods list is checked without waiting, so it must already be filled when the screen
        // opens.
        assertEquals(8, goods.getAdapter().getItemCount());
        TextView price = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_itemmain_price);
        assertEquals("¥89", price.getText().toString());
        // Tapping position 2 gives 点击了2, so the toast text is the adapter position.
        goods.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("点击了2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shoppingMallShowsFourCells() {
        MainActivity activity = open("1");
        activity.findViewById(R.id.iv_main_qvgg).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingMallActivity.class.getName(), intent.getComponent().getClassName());
        ShoppingMallActivity mall = Robolectric.buildActivity(ShoppingMallActivity.class, intent).setup().get();
        assertEquals(4, ((GridView) mall.findViewById(R.id.gv_shoppingmall_bottom)).getAdapter().getCount());
    }

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = open("1");
        // Each row holds the view id, the activity it must start and the expected type extra; null
        // means the intent carries no type.
        Object[][] cases = {
                {R.id.tv_main_lijijihuo, LoanAgreementActivity.class, null},
                {R.id.ll_main_weatherquery, WeatherQueryActivity.class, null},
                {R.id.ll_main_breakrulesquery, BreakRulesQueryActivity.class, null},
                {R.id.ll_main_exchangeratequery, ExchangeRateQueryActivity.class, null},
                {R.id.ll_main_Locationquery, LocationQueryActivity.class, null},
                {R.id.ll_main_cartype, CarTypeActivity.class, null},
                {R.id.ll_main_issuingbankquery, IssuingBankActivity.class, null},
                {R.id.ll_main_huankuang, MainTabActivity.class, "0"},
                {R.id.ll_main_wode, MainTabActivity.class, "1"},
        };
        for (Object[] c : cases) {
            activity.findViewById((Integer) c[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click is checked
            // against its own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            // Both tab entries start MainTabActivity and differ only by type "0" or "1".
            assertEquals(c[2], intent.getStringExtra("type"));
        }
    }
}
