/*
 * Drives the query screens (weather, location, car type, violations, card bank and exchange rate)
 * through ServerTest and reads results from their views or toasts. query clicks a button and waits
 * until the result text is non-empty or any toast appears, so error cases return "" with the
 * reason in the newest toast. Local input checks are shown by waiting a fixed 500 ms and finding
 * exactly one toast. The weather dates are compared with today's date, so that test follows the
 * clock.
 */
package com.example.axehome.easycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.axehome.easycredit.activity.BreakRulesQueryActivity;
import com.example.axehome.easycredit.activity.CarTypeActivity;
import com.example.axehome.easycredit.activity.ExchangeRateQueryActivity;
import com.example.axehome.easycredit.activity.IssuingBankActivity;
import com.example.axehome.easycredit.activity.LocationQueryActivity;
import com.example.axehome.easycredit.activity.WeatherQueryActivity;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QueryTest extends ServerTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the query button and waits until the result view shows something or a toast comes. */
    private static String query(Activity a, int button, int result) {
        a.findViewById(button).performClick();
        waitFor(() -> !text(a, result).isEmpty() || ShadowToast.getLatestToast() != null);
        return text(a, result);
    }

    private static String row(ListAdapter adapter, int pos, int id) {
        // getView with null parents builds a fresh row, independent of what the ListView has laid
        // out.
        return ((TextView) adapter.getView(pos, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void weatherListsDaysFromToday() {
        WeatherQueryActivity a = open(WeatherQueryActivity.class);
        type(a, R.id.et_weather_lat, "39.9");
        a.findViewById(R.id.tv_weather_query).performClick();
        long t = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > t); // a request sent would toast "参数错误" by now
        assertEquals(1, ShadowToast.shownToastCount());
        // Only the latitude was typed, so the screen refuses locally and shows its own message.
        assertEquals("请输入经纬度", ShadowToast.getTextOfLatestToast());
        ListView lv = a.findViewById(R.id.lv_weather);

        type(a, R.id.et_weather_lng, "116.4");
        a.findViewById(R.id.tv_weather_query).performClick();
        waitFor(() -> lv.getAdapter() != null);
        ListAdapter ad = lv.getAdapter();
        // Seven days come back. The first two are labelled 今天 and 明天, and later days use their
        // weekday name.
        assertEquals(7, ad.getCount());
        assertEquals("今天", row(ad, 0, R.id.tv_itemweather_date));
        assertEquals("明天", row(ad, 1, R.id.tv_itemweather_date));
        // Day 2's label is computed here from today's date with the Chinese full weekday name.
        assertEquals(LocalDate.now().plusDays(2).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA),
                row(ad, 2, R.id.tv_itemweather_date));
        // latitude 39.9 -> high 10, low 1; day codes cycle 0 (晴), 1 (多云), ...
        assertEquals("10℃/1℃", row(ad, 0, R.id.tv_itemweather_temp));
        assertEquals("晴", row(ad, 0, R.id.tv_itemweather_state));
        View second = ad.getView(1, null, null);
        ImageView icon = second.findViewById(R.id.iv_itemweather_logo);
        // Day 1 carries code 1 and must show R.drawable.a1.
        assertEquals(R.drawable.a1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void locationGivesAddress() {
        LocationQueryActivity a = open(LocationQueryActivity.class);
        type(a, R.id.et_location_lat, "39.9");
        type(a, R.id.et_location_lng, "116.4");
        // The address echoes both coordinates with two decimals.
        assertEquals("北纬39.90,东经116.40附近", query(a, R.id.tv_location_query, R.id.tv_location_result));
    }

    @Test
    public void carTypeFromPlate() {
        CarTypeActivity a = open(CarTypeActivity.class);
        type(a, R.id.et_cartype_carno, "京AD12345");
        assertEquals("新能源汽车", query(a, R.id.tv_cartype_query, R.id.tv_cartype_result));
    }

    @Test
    public void carTypeBadPlateShowsMsg() {
        CarTypeActivity a = open(CarTypeActivity.class);
        type(a, R.id.et_cartype_carno, "京A1");
        // The short plate leaves the result empty; query returns once the error toast arrives.
        assertEquals("", query(a, R.id.tv_cartype_query, R.id.tv_cartype_result));
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void violationsListedOrNone() {
        BreakRulesQueryActivity a = open(BreakRulesQueryActivity.class);
        type(a, R.id.et_breakrules_carno, "京A12345");
        type(a, R.id.et_breakrules_engineno, "E001");
        String list = query(a, R.id.tv_breakrules_query, R.id.tv_breakrules_result);
        // E001 has two violations, one per line, and the text must name the place and a fine.
        assertEquals(2, list.split("\n").length);
        assertTrue(list, list.contains("人民路与第2大街交叉口") && list.contains("罚款"));

        type(a, R.id.et_breakrules_engineno, "E002");
        a.findViewById(R.id.tv_breakrules_query).performClick();
        // E002 has none, and the message replaces the earlier list in the same view.
        waitFor(() -> text(a, R.id.tv_breakrules_result).equals("没有违章记录"));
    }

    @Test
    public void issuingBankByPrefix() {
        IssuingBankActivity a = open(IssuingBankActivity.class);
        type(a, R.id.et_issuingbank_card, "6228481234567890");
        assertEquals("中国农业银行", query(a, R.id.tv_issuingbank_query, R.id.tv_issuingbank_result));

        // A fresh screen is needed because the first one's result text is already non-empty and
        // would end query's wait at once.
        IssuingBankActivity b = open(IssuingBankActivity.class);
        type(b, R.id.et_issuingbank_card, "9999001234");
        assertEquals("", query(b, R.id.tv_issuingbank_query, R.id.tv_issuingbank_result));
        // 9999001234 matches no bank, so the result stays empty and the toast explains why.
        assertEquals("未找到该卡号所属银行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeConvertsBetweenChosenCurrencies() {
        ExchangeRateQueryActivity a = open(ExchangeRateQueryActivity.class);
        Spinner from = a.findViewById(R.id.sp_exchange_from), to = a.findViewById(R.id.sp_exchange_to);
        // The currency list is filled after a request, so the adapter is awaited before it is
        // read.
        waitFor(() -> to.getAdapter() != null);
        assertEquals(5, to.getAdapter().getCount());
        assertEquals("美元", to.getAdapter().getItem(1));
        a.findViewById(R.id.tv_exchange_convert).performClick();
        // Converting with no amount is refused before anything is sent.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        // Index 1 is 美元 and index 3 is the target currency.
        from.setSelection(1);
        to.setSelection(3);
        type(a, R.id.et_exchange_amount, "10");
        a.findViewById(R.id.tv_exchange_convert).performClick();
        // 10 USD -> JPY: rate 21.50 / 0.14 = 153.5714
        waitFor(() -> text(a, R.id.tv_exchange_result).equals("1535.71 日元"));
    }
}
