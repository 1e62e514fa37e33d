/*
 * Shows the current repayment period of the signed-in user's loan and offers a choice of payment
 * method. onCreate binds every view in initView before getBorrowDetail posts the request, because
 * the response callback writes straight into those fields. The response picks the layout: a
 * borrow_way of "一次性贷款" shows the risk-fee row and fills it, and any other value hides that row
 * and takes the period total from refund_month. Tapping the repay button builds a new PopupWindow
 * with three payment rows and fades the window to alpha 0.6. The popup's dismiss listener sets the
 * alpha back to 1.
 */
package com.example.axehome.easycredit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.BorrowDetail;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本期还款
 */
public class CurrentPayMentActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout mRlBack;//返回
    private TextView mTvTitle;//标题
    private TextView mTvRepay;//立即还款
    private TextView mTvBenQIZe, mTvBenJin, mTvLiXi;//本期总额，本金，利息
    private LinearLayout mLlFx;//风险布局
    private TextView mTvFxzbj, mTvFxfwf, mTvPtfwf, mTvDxfwf;//风险准备金，风险服务费，平台服务费，短信服务费
    private TextView mTvYuQiFei;//逾期费
    /**
     * Holds the most recently built popup. Each tap on the repay button replaces it, and the row
     * and touch listeners dismiss whichever popup is stored here when they run.
     */
    private PopupWindow popWnd;//pop布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_pay_ment);
        // Must run before getBorrowDetail so the network callback never finds an unbound TextView.
        initView();
        getBorrowDetail();
    }

    /**
     * 获得本期还款详情
     */
    private void getBorrowDetail() {
        // Sends only user_id. On a transport failure the error is only logged, and the labels keep
        // whatever text the layout gave them.
        OkHttpUtils
                .post()
                .url("https://api.loans.example/EasyLoan/LoanorderController/maxLoanorder")
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "----显示还款详情---->" + e.getMessage());
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "----显示还款详情---->" + response);
                        // An empty body is ignored. A body that is not JSON, or that lacks result
                        // or msg, makes org.json throw JSONException; the exception is printed and
                        // the screen stays unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int result = jsonObject.getInt("result");
                                String msg = jsonObject.getString("msg");
                                // A result of 0 means success, and the same body is then parsed a
                                // second time by Gson into BorrowDetail. Any other result shows
                                // the server's msg as a toast.
                                if (result == 0) {
                                    Gson gson = new Gson();
                                    BorrowDetail borrowDetail = gson.fromJson(response, BorrowDetail.class);
                                    // The constant sits on the left of equals, so a null
                                    // borrow_way takes the else branch instead of throwing.
                                    // Example: "一次性贷款" shows the fee row with four fees; any other
                                    // value hides the row.
                                    if ("一次性贷款".equals(borrowDetail.getData().getBorrow_way())) {
                                        mLlFx.setVisibility(View.VISIBLE);
                                        mTvFxzbj.setText(borrowDetail.getData().getLoan_reserve());
                                        mTvFxfwf.setText(borrowDetail.getData().getRisk_service());
                                        mTvPtfwf.setText(borrowDetail.getData().getPlatform_service());
                                        mTvDxfwf.setText(borrowDetail.getData().getSms_service());
                                        mTvBenQIZe.setText(borrowDetail.getData().getBorrow_money());
                                        mTvBenJin.setText(borrowDetail.getData().getBorrow_money());
                                        mTvLiXi.setText(borrowDetail.getData().getLoan_interest());
                                        mTvYuQiFei.setText(borrowDetail.getData().getOrder_yuliu1());
                                    } else {
                                        // Instalment case: the fee row is hidden and both the
                                        // total and principal labels show refund_month. Interest
                                        // and the overdue fee are filled the same way as in the
                                        // one-off branch.
                                        mLlFx.setVisibility(View.GONE);
                                        mTvBenQIZe.setText(borrowDetail.getData().getRefund_month());
                                        mTvBenJin.setText(borrowDetail.getData().getRefund_month());
                                        mTvLiXi.setText(borrowDetail.getData().getLoan_interest());
                                        mTvYuQiFei.setText(borrowDetail.getData().getOrder_yuliu1());
                                    }


                                } else {
                                    Toast.makeText(CurrentPayMentActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void initView() {
        mRlBack = findViewById(R.id.rl_title_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("本期还款");
        mTvRepay = findViewById(R.id.tv_currentpay_repay);
        mTvBenQIZe = findViewById(R.id.tv_currentpayment_benqize);
        mTvBenJin = findViewById(R.id.tv_currentpayment_benjin);
        mTvLiXi = findViewById(R.id.tv_currentpayment_lixi);
        mLlFx = findViewById(R.id.ll_currentpayment_fx);
        mTvFxzbj = findViewById(R.id.tv_currentpayment_fxzbj);
        mTvFxfwf = findViewById(R.id.tv_currentpayment_fxfwf);
        mTvPtfwf = findViewById(R.id.tv_currentpayment_ptfwf);
        mTvDxfwf = findViewById(R.id.tv_currentpayment_dxfwf);
        mTvYuQiFei = findViewById(R.id.tv_currentpayment_yuqifei);
        mRlBack.setOnClickListener(this);
        mTvRepay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the back area and the repay button, which are the only two views
        // initView registers it on.
        switch (v.getId()) {
            case R.id.tv_currentpay_repay:
                showPopUpWindow();
                break;
            case R.id.rl_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showPopUpWindow() {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // width and height set below decide the popup's size instead.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pay_dialog, null);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(contentView);
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout mLlBankCard = contentView.findViewById(R.id.ll_paydialog_bankcardpay);
        LinearLayout mLlAlipay = contentView.findViewById(R.id.ll_paydialog_alipay);
        LinearLayout mLlWeChatPay = contentView.findViewById(R.id.ll_paydialog_wechatpay);
        // Each row dismisses the popup first, which also restores the window alpha through the
        // dismiss listener, and then starts its payment activity.
        mLlBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
                startActivity(new Intent(CurrentPayMentActivity.this, BankCardpayActivity.class));
            }
        });
        mLlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
                startActivity(new Intent(CurrentPayMentActivity.this, AlipayActivity.class));
            }
        });
        mLlWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
                startActivity(new Intent(CurrentPayMentActivity.this, WechatPayActivity.class));
            }
        });

        // Touchable, focusable and outside-touchable together let the popup take input and close
        // on outside taps or the back key.
        popWnd.setTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOutsideTouchable(true);
        // A background drawable, here built from a null bitmap, is set because PopupWindow depends
        // on having a background to handle outside touches on older Android versions.
        popWnd.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The fade is applied before the popup is shown. Only poponDismissListener undoes it, so
        // every way of closing must go through dismiss() to bring the alpha from 0.6 back to 1.
        backgroundAlpha(0.6f);//透明度
        popWnd.setOnDismissListener(new poponDismissListener());
        // ACTION_OUTSIDE events are consumed and close the popup. All other touches return false,
        // so the payment rows still receive their clicks.
        popWnd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popWnd.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the window that
        // holds the repay button.
        popWnd.showAtLocation((View) findViewById(R.id.tv_currentpay_repay), Gravity.BOTTOM, 0, 0);

    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Reads the window attributes, changes alpha and writes them back. The alpha applies to
        // the whole activity window, so 0.6f fades everything behind the popup and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //pop退出监听
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismiss, whether it comes from a payment row, an outside touch or the
            // back key, so the fade never outlives the popup.
            backgroundAlpha(1f);
        }
    }

}
