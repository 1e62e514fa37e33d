/*
 * Shows a list of daily weather forecasts, one row per Weather.ResultBean.DailyBean. Each row has
 * a day label, the day's weather text, a high/low temperature pair and an icon. getView reuses
 * rows through a ViewHolder kept in the row tag, then fills every field again, so a recycled row
 * is overwritten. The first two positions get fixed labels instead of the bean's week, and the
 * icon is picked by matching the day's img code against a table of drawables.
 */
package com.example.axehome.easycredit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.Weather;

import java.util.List;

public class WeatherQueryLvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored by reference; a null list counts as empty.
     */
    private List<Weather.ResultBean.DailyBean> mList;

    public WeatherQueryLvAdapter(Context context, List<Weather.ResultBean.DailyBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // With zero rows, getView and getItem are never called, so their unchecked mList.get calls
        // are not reached.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so it needs no bounds check.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so it identifies a forecast only until the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up the views only for a fresh row; a recycled row already holds its
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_weatherquery, null);
            holder = new ViewHolder();
            holder.mIvLogo = convertView.findViewById(R.id.iv_itemweather_logo);
            holder.mTvDate = convertView.findViewById(R.id.tv_itemweather_date);
            holder.mTvState = convertView.findViewById(R.id.tv_itemweather_state);
            holder.mTvTemp = convertView.findViewById(R.id.tv_itemweather_temp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions 0 and 1 are labelled 今天 (today) and 明天 (tomorrow) whatever the bean's week
        // value is. From position 2 on, the label comes from getWeek. For example, a seven-entry
        // list shows today, tomorrow, then five week values.
        if (position==0){
            holder.mTvDate.setText("今天");
        }else if(position==1) {
            holder.mTvDate.setText("明天");
        }else{
            holder.mTvDate.setText(mList.get(position).getWeek());
        }
        // The two halves come from different sub-beans: the high from getDay and the low from
        // getNight. For example, temphigh 25 and templow 18 give 25℃/18℃. A null day or night bean
        // throws NullPointerException here.
        holder.mTvTemp.setText(mList.get(position).getDay().getTemphigh()+"℃/"+mList.get(position).getNight().getTemplow()+"℃");

        // Only the daytime weather text and icon are shown; the night bean supplies just the low
        // temperature.
        String weatherDay = mList.get(position).getDay().getWeather();
        holder.mTvState.setText(weatherDay);
        String imageId = mList.get(position).getDay().getImg();
        // A switch on a String compares with equals, so the code must match exactly: "7" selects
        // a7, but "07" or " 7" matches nothing. A null img throws NullPointerException at the
        // switch. The covered codes are 0 to 32, 49, 53 to 58, 99, 301 and 302. Each selects the
        // drawable named a followed by the same code.
        switch (imageId) {
            case "0":
                holder.mIvLogo.setImageResource(R.drawable.a0);
                break;
            case "1":
                holder.mIvLogo.setImageResource(R.drawable.a1);
                break;
            case "2":
                holder.mIvLogo.setImageResource(R.drawable.a2);
                break;
            case "3":
                holder.mIvLogo.setImageResource(R.drawable.a3);
                break;
            case "4":
                holder.mIvLogo.setImageResource(R.drawable.a4);
                break;
            case "5":
                holder.mIvLogo.setImageResource(R.drawable.a5);
                break;
            case "6":
                holder.mIvLogo.setImageResource(R.drawable.a6);
                break;
            case "7":
                holder.mIvLogo.setImageResource(R.drawable.a7);
                break;
            case "8":
                holder.mIvLogo.setImageResource(R.drawable.a8);
                break;
            case "9":
                holder.mIvLogo.setImageResource(R.drawable.a9);
                break;
            case "10":
                holder.mIvLogo.setImageResource(R.drawable.a10);
                break;
            case "11":
                holder.mIvLogo.setImageResource(R.drawable.a11);
                break;
            case "12":
                holder.mIvLogo.setImageResource(R.drawable.a12);
                break;
            case "13":
                holder.mIvLogo.setImageResource(R.drawable.a13);
                break;
            case "14":
                holder.mIvLogo.setImageResource(R.drawable.a14);
                break;
            case "15":
                holder.mIvLogo.setImageResource(R.drawable.a15);
                break;
            case "16":
                holder.mIvLogo.setImageResource(R.drawable.a16);
                break;
            case "17":
                holder.mIvLogo.setImageResource(R.drawable.a17);
                break;
            case "18":
                holder.mIvLogo.setImageResource(R.drawable.a18);
                break;
            case "19":
                holder.mIvLogo.setImageResource(R.drawable.a19);
                break;
            case "20":
                holder.mIvLogo.setImageResource(R.drawable.a20);
                break;
            case "21":
                holder.mIvLogo.setImageResource(R.drawable.a21);
                break;
            case "22":
                holder.mIvLogo.setImageResource(R.drawable.a22);
                break;
            case "23":
                holder.mIvLogo.setImageResource(R.drawable.a23);
                break;
            case "24":
                holder.mIvLogo.setImageResource(R.drawable.a24);
                break;
            case "25":
                holder.mIvLogo.setImageResource(R.drawable.a25);
                break;
            case "26":
                holder.mIvLogo.setImageResource(R.drawable.a26);
                break;
            case "27":
                holder.mIvLogo.setImageResource(R.drawable.a27);
                break;
            case "28":
                holder.mIvLogo.setImageResource(R.drawable.a28);
                break;
            case "29":
                holder.mIvLogo.setImageResource(R.drawable.a29);
                break;
            case "30":
                holder.mIvLogo.setImageResource(R.drawable.a30);
                break;
            case "31":
                holder.mIvLogo.setImageResource(R.drawable.a31);
                break;
            case "32":
                holder.mIvLogo.setImageResource(R.drawable.a32);
                break;
            // The covered codes are not contiguous: after 32 the next case is 49, so codes such as
            // 33 or 48 fall through to no case.
            case "49":
                holder.mIvLogo.setImageResource(R.drawable.a49);
                break;
            case "53":
                holder.mIvLogo.setImageResource(R.drawable.a53);
                break;
            case "54":
                holder.mIvLogo.setImageResource(R.drawable.a54);
                break;
            case "55":
                holder.mIvLogo.setImageResource(R.drawable.a55);
                break;
            case "56":
                holder.mIvLogo.setImageResource(R.drawable.a56);
                break;
            case "57":
                holder.mIvLogo.setImageResource(R.drawable.a57);
                break;
            case "58":
                holder.mIvLogo.setImageResource(R.drawable.a58);
                break;
            case "99":
                holder.mIvLogo.setImageResource(R.drawable.a99);
                break;
            case "301":
                holder.mIvLogo.setImageResource(R.drawable.a301);
                break;
            case "302":
                holder.mIvLogo.setImageResource(R.drawable.a302);
                break;
        }

        // With no default case, an unmatched code leaves mIvLogo unchanged. A freshly inflated row
        // keeps the layout's image, and a recycled row keeps the icon of the forecast it last
        // showed.
        return convertView;
    }

    /**
     * Holds the four child views found at inflation, so later getView calls on a recycled row skip
     * findViewById.
     */
    class ViewHolder {
        ImageView mIvLogo;
        TextView mTvDate, mTvState, mTvTemp;
    }
}
