/*
 * Binds a list of BorrowRecord.DataBean entries to list rows, one row per entry, each showing the
 * amount, cycle, refund time and fee fields as labelled text. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag, so the findViewById lookups run only when a row is first
 * inflated. For each entry it also shows or hides the LinearLayout held in mLlSingle, depending on
 * the entry's borrow way.
 */
package com.example.axehome.easycredit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.BorrowRecord;

import java.util.List;

public class BorrowMoneyRecordLvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored by reference, so later changes to it appear only after
     * notifyDataSetChanged is called. A null list counts as empty.
     */
    private List<BorrowRecord.DataBean> mList;
    public BorrowMoneyRecordLvAdapter(Context context,List<BorrowRecord.DataBean> list){
        this.mContext=context;
        this.mList=list;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never calls getItem or getView, and their
        // unchecked mList.get calls are not reached.
        return mList!=null?mList.size():0;
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it identifies an entry only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up the child views only for a fresh row; a recycled convertView already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_borrowmoneyrecord, null);
            holder = new ViewHolder();
            holder.mTvJkje = convertView.findViewById(R.id.tv_itembmr_jkje);//借款金额
            holder.mTvLiXi = convertView.findViewById(R.id.tv_itembmr_lixi);//利息
            holder.mTVFxzbj = convertView.findViewById(R.id.tv_itembmr_fxzbj);//风险准备金
            holder.mTvFxfwf = convertView.findViewById(R.id.tv_itembmr_fxfwf);//风险服务费
            holder.mTvPtfwf = convertView.findViewById(R.id.tv_itembmr_ptfwf);
            holder.mTvDxfwf = convertView.findViewById(R.id.tv_itembmr_dxfwf);
            holder.mTvDate = convertView.findViewById(R.id.tv_itembmr_date);
            holder.mTvZhouQI = convertView.findViewById(R.id.tv_itembmr_zhouqi);//借款周期
            holder.mLlSingle=convertView.findViewById(R.id.ll_itembmr_yicixing);
            // The else branch recovers the holder from this tag; a recycled view without the tag
            // would give a null holder and fail at the first setText.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String borrowway = mList.get(position).getBorrow_way();
        // Both branches set visibility because rows are recycled: a row hidden for an installment
        // entry would otherwise stay hidden when reused. Putting the literal first makes a null
        // borrow way count as no match, so the block is shown.
        if("分期贷款".equals(borrowway)){
            holder.mLlSingle.setVisibility(View.GONE);
        }else{
            holder.mLlSingle.setVisibility(View.VISIBLE);
        }
        // Each label is joined to the getter's value by string concatenation, so a null value
        // prints as the text null.
        holder.mTvJkje.setText("借款金额："+mList.get(position).getBorrow_money());
        holder.mTvDate.setText(mList.get(position).getRefund_time());
        holder.mTvZhouQI.setText("周期："+mList.get(position).getBorrow_money_time());
        holder.mTvLiXi.setText("利息："+mList.get(position).getLoan_interest());
        holder.mTVFxzbj.setText("风险准备金："+mList.get(position).getLoan_reserve());
        holder.mTvFxfwf.setText("风险服务费："+mList.get(position).getRisk_service());
        holder.mTvPtfwf.setText("平台服务费："+mList.get(position).getPlatform_service());
        holder.mTvDxfwf.setText("短信服务费："+mList.get(position).getSms_service());

     return convertView;
        }
    class ViewHolder{
        TextView mTvJkje ,mTvLiXi,mTVFxzbj,mTvFxfwf,mTvPtfwf,mTvDxfwf,mTvDate,mTvZhouQI;
        LinearLayout mLlSingle;

    }
    }
