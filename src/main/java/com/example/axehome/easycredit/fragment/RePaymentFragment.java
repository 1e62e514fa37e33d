/*
 * Shows the user's current repayment status. On view creation it inflates the layout, binds the
 * views and registers itself as their click listener. It then posts the user id to the
 * latest-order endpoint and, on a successful reply, picks one of several display states from the
 * refund and borrow state strings. Taps open the detail, prepayment, current-payment or record
 * screen. initView runs before the request so that the fields the callback writes to are already
 * bound.
 */
package com.example.axehome.easycredit.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.activity.BorrowMoneyDetailActivity;
import com.example.axehome.easycredit.activity.BorrowMoneyRecordActivity;
import com.example.axehome.easycredit.activity.CurrentPayMentActivity;
import com.example.axehome.easycredit.activity.PrePaymentActivity;
import com.example.axehome.easycredit.bean.BorrowDetail;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款
 */

public class RePaymentFragment extends Fragment implements View.OnClickListener {

    private TextView mTvDetail;
    /**
     * The clickable flag of mLlCurPayment is switched by the response, which decides whether
     * tapping the current-payment row reaches onClick.
     */
    private LinearLayout mLlPrePayment, mLlCurPayment, mLlBj;
    private TextView mTvRecord;
    private TextView mTvJine;
    private TextView mTvFuHao;
    private TextView mTvState;
    private TextView mTvDate;
    private ImageView mIvBenqi;
    private TextView mTvBenQI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_payment, container, false);
        // This order matters because the callback writes straight into the fields that initView
        // assigns.
        initView(view);
        getBorrowDetail();
        return view;
    }

    /**
     * Returns nothing. Every effect is a view change made inside the callback, based on the
     * user_id sent as a POST form parameter.
     */
    private void getBorrowDetail() {
        OkHttpUtils.post().url(NetConfig.showMaxOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged. There is no retry, and the views keep whatever the
                // layout shows by default.
                Log.e("aaa", "----显示还款详情---->" + e.getMessage());
            }

            // The NewApi suppression covers the setBackground calls below, which lint flags on
            // older API levels.
            @Override
            @SuppressLint("NewApi")
            public void onResponse(String response, int id) {
                Log.e("aaa", "----显示还款详情---->" + response);
                // An empty or null body is ignored, so the screen is left unchanged.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo1 = new JSONObject(response);
                        // getInt and getString throw JSONException if either key is missing. That
                        // exception is caught at the end and leaves the views untouched.
                        final int result = jo1.getInt("result");
                        final String msg = jo1.getString("msg");
                        // Only result 0 is treated as success. Any other code shows the server
                        // message instead.
                        if (result == 0) {
                            Gson gson = new Gson();
                            final BorrowDetail borrowDetail = gson.fromJson(response, BorrowDetail.class);
                            // A non-empty refund state takes priority and picks one of four
                            // layouts. Only when it is null or empty, which TextUtils.isEmpty
                            // treats alike, does the borrow state decide.
                            String borrowstate = borrowDetail.getData().getBorrow_state();
                            final String refundstate = borrowDetail.getData().getRefund_state();
                            if (!TextUtils.isEmpty(refundstate)) {
                                // "0" means an amount is due: show the amount and due date, use
                                // the blue icon and allow the current-payment row to be tapped.
                                if ("0".equals(refundstate)) {
                                    mTvJine.setText(borrowDetail.getData().getRefund_money());
                                    mTvState.setText("待还款");
                                    mTvFuHao.setVisibility(View.VISIBLE);
                                    mTvDate.setVisibility(View.VISIBLE);
                                    mTvDate.setText("还款日期：" + borrowDetail.getData().getRefund_time());
                                    mTvDetail.setVisibility(View.VISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_blue);
                                    mLlCurPayment.setClickable(true);
                                } else if ("1".equals(refundstate)) {
                                    mTvJine.setText("审核中");
                                    mTvState.setText("请耐心等待我们会尽快核对信息");
                                    mTvFuHao.setVisibility(View.INVISIBLE);
                                    mTvDate.setVisibility(View.INVISIBLE);
                                    mTvDetail.setVisibility(View.INVISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_grey);
                                    mLlCurPayment.setClickable(true);
                                } else if ("2".equals(refundstate)) {
                                    // The background is set only here and in the overdue branch.
                                    // Other states keep the layout default, which holds because
                                    // this runs once per created view.
                                    mLlBj.setBackground(mLlBj.getResources().getDrawable(R.drawable.bj_yhq));
                                    mTvJine.setText(borrowDetail.getData().getRefund_money());
                                    mTvState.setText("本期已还清");
                                    mTvFuHao.setVisibility(View.VISIBLE);
                                    mTvDate.setVisibility(View.VISIBLE);
                                    mTvDate.setText("还款日期：" + borrowDetail.getData().getRefund_time());
                                    mTvDetail.setVisibility(View.VISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_grey);
                                    // Once the period is paid, the current-payment row no longer
                                    // responds to taps.
                                    mLlCurPayment.setClickable(false);
                                } else {
                                    mLlBj.setBackground(mLlBj.getResources().getDrawable(R.drawable.bj_yuqi));
                                    mTvJine.setText(borrowDetail.getData().getRefund_money());
                                    mTvState.setText("亲，您已逾期，请尽快还款");
                                    mTvFuHao.setVisibility(View.VISIBLE);
                                    mTvDate.setVisibility(View.VISIBLE);
                                    mTvDate.setText("还款日期：" + borrowDetail.getData().getRefund_time());
                                    mTvDetail.setVisibility(View.VISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_blue);
                                    mLlCurPayment.setClickable(true);
                                }
                            } else {
                                // With no refund state, borrow state "0" means there is no order.
                                // Everything except the placeholder text is hidden.
                                if ("0".equals(borrowstate)) {
                                    mTvJine.setText("暂无订单");
                                    mTvFuHao.setVisibility(View.INVISIBLE);
                                    mTvDate.setVisibility(View.INVISIBLE);
                                    mTvDetail.setVisibility(View.INVISIBLE);
                                    mTvState.setVisibility(View.INVISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_grey);
                                    mLlCurPayment.setClickable(false);
                                } else if ("2".equals(borrowstate)) {
                                    // Borrow state "2" shows the server message in the amount
                                    // field.
                                    mTvJine.setText(msg + "");
                                    mTvFuHao.setVisibility(View.INVISIBLE);
                                    mTvDate.setVisibility(View.INVISIBLE);
                                    mTvDetail.setVisibility(View.INVISIBLE);
                                    mTvState.setVisibility(View.INVISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_grey);
                                    mLlCurPayment.setClickable(false);
                                } else {
                                    mTvJine.setText(borrowDetail.getData().getRefund_money());
                                    mTvState.setText("待还款");
                                    mTvFuHao.setVisibility(View.VISIBLE);
                                    mTvDate.setVisibility(View.VISIBLE);
                                    mTvDate.setText("还款日期：" + borrowDetail.getData().getRefund_time());
                                    mTvDetail.setVisibility(View.VISIBLE);
                                    mIvBenqi.setImageResource(R.drawable.benqihuank_blue);
                                    mLlCurPayment.setClickable(true);
                                }
                            }
                        } else {
                            mTvJine.setText(msg + "");
                            mTvFuHao.setVisibility(View.INVISIBLE);
                            mTvDate.setVisibility(View.INVISIBLE);
                            mTvDetail.setVisibility(View.INVISIBLE);
                            mTvState.setVisibility(View.INVISIBLE);
                            mIvBenqi.setImageResource(R.drawable.benqihuank_grey);
                            mLlCurPayment.setClickable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Only four views get this fragment as their listener. mIvBenqi and mTvBenQI are only updated,
     * never tapped.
     */
    private void initView(View view) {
        mTvDetail = view.findViewById(R.id.tv_repayment_detail);
        mLlPrePayment = view.findViewById(R.id.ll_repayment_prepayment);
        mLlCurPayment = view.findViewById(R.id.ll_repayment_curpayment);
        mLlBj = view.findViewById(R.id.ll_repayment_bj);
        mTvRecord = view.findViewById(R.id.tv_repayment_record);
        mTvJine = view.findViewById(R.id.tv_repayment_jine);
        mTvFuHao = view.findViewById(R.id.tv_repayment_fyhao);
        mTvState = view.findViewById(R.id.tv_repayment_state);
        mTvDate = view.findViewById(R.id.tv_repayment_date);
        mIvBenqi = view.findViewById(R.id.iv_repayment_benqihk);
        mTvBenQI = view.findViewById(R.id.tv_repayment_benqihk);
        mTvDetail.setOnClickListener(this);
        mLlPrePayment.setOnClickListener(this);
        mLlCurPayment.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts its activity without extras, so each target screen has to load its own
        // data.
        switch (v.getId()) {
            case R.id.tv_repayment_detail:
                startActivity(new Intent(getActivity(), BorrowMoneyDetailActivity.class));
                break;
            case R.id.ll_repayment_prepayment:
                startActivity(new Intent(getActivity(), PrePaymentActivity.class));
                break;
            case R.id.ll_repayment_curpayment:
                startActivity(new Intent(getActivity(), CurrentPayMentActivity.class));
                break;
            case R.id.tv_repayment_record:
                startActivity(new Intent(getActivity(), BorrowMoneyRecordActivity.class));
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
