/*
 * Binds a list of mall items to a RecyclerView, showing an image, a price and an original price
 * for each, and reports taps through an optional listener. The list reference is kept as given, so
 * the caller's changes to it show only after the adapter is notified.
 */
package com.example.axehome.easycredit.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.YueXiangShangcheng;

import java.util.List;

/**
 * 首页月相商城的横向商品列表
 */
public class MainRvAdapter extends RecyclerView.Adapter<MainRvAdapter.ViewHolder> {
    private List<YueXiangShangcheng> mList;
    private Context mContext;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener mListener;

    public MainRvAdapter(List<YueXiangShangcheng> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        YueXiangShangcheng item = mList.get(position);
        // getImage must return a drawable resource id, because it is passed to setImageResource.
        holder.mIvImage.setImageResource(item.getImage());
        // Both prices get a ¥ prefix and are shown as returned, with no formatting. For example,
        // 99 becomes ¥99.
        holder.mTvPrice.setText("¥" + item.getPrice());
        holder.mTvOriPrice.setText("¥" + item.getOriPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read from the holder when the tap happens, not taken from
                    // the bound position, so it stays correct after items move. It is -1 if the
                    // item has been removed.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        TextView mTvPrice, mTvOriPrice;

        ViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_itemmain_image);
            mTvPrice = itemView.findViewById(R.id.tv_itemmain_price);
            mTvOriPrice = itemView.findViewById(R.id.tv_itemmain_oriprice);
        }
    }
}
