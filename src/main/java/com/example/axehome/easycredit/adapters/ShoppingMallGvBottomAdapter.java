/*
 * Supplies exactly four grid cells, each inflated from item_gv_shoppingmallbottom, and holds no
 * data list. getView caches the cell's image and text views in a ViewHolder stored in the cell's
 * tag. It writes no values into them, so each cell shows whatever the layout itself defines.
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

public class ShoppingMallGvBottomAdapter extends BaseAdapter {
    private Context mContext;
    public ShoppingMallGvBottomAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public int getCount() {
        // The count is fixed at four and does not depend on any data.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // No item backs any cell, so callers such as AdapterView.getItemAtPosition get null for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Views are looked up once, when a cell is inflated; recycled cells take the holder back
        // from their tag.
        if(null==convertView){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_gv_shoppingmallbottom,null);
            holder=new ViewHolder();
            holder.mIvLogo= convertView.findViewById(R.id.iv_smbottom_logo);
            holder.mTvxiaoliang=convertView.findViewById(R.id.tv_smbottom_xiaoliang);
            holder.mTvTitle=convertView.findViewById(R.id.tv_smbottom_title);
            holder.mTvCurrentPrice=convertView.findViewById(R.id.tv_smbottom_currentprice);
            holder.mTvOriPrice=convertView.findViewById(R.id.tv_smbottom_oriprice);
            holder.mTvYouhui=convertView.findViewById(R.id.tv_smbottom_youhui);
            holder.mTvLingquan=convertView.findViewById(R.id.tv_smbottom_lingquan);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        return convertView;
    }
    class  ViewHolder{
        ImageView mIvLogo;
        TextView mTvxiaoliang,mTvTitle,mTvCurrentPrice,mTvOriPrice, mTvLingquan,mTvYouhui;
    }
}
