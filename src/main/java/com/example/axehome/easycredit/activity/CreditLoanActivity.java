/*
 * Shows a loan application checklist whose six rows unlock one after another, based on a progress
 * code fetched from the backend each time the screen resumes. onResume posts the user id to an
 * HTTP endpoint. The callback parses the reply, stores its type1 value in mStatus, and sends it
 * through a Handler to initData, which ticks finished rows and highlights icons. onClick reads the
 * same mStatus to decide whether a tapped row opens its screen or shows a toast for the first step
 * still to do. Until a successful reply arrives, mStatus stays "0", so only the first row and the
 * back button lead anywhere.
 */
package com.example.axehome.easycredit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.Login;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.StringReader;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Progress codes run from "0" to "6", and code n means the first n rows are complete; any other
 * string is treated like "6" by both the rendering and the click rules.
 */
public class CreditLoanActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mRlInfo;
    private RelativeLayout mRlIdCard;
    private RelativeLayout mRlFace;
    private RelativeLayout mRlJjlxr;
    private RelativeLayout mRlWorkInfo;
    private RelativeLayout mRlBankCard;
    private ImageView mIvInfo;
    private ImageView mIvIdCard;
    private ImageView mIvFace;
    private ImageView mIvJjlxr;
    private ImageView mIvWorkInfo;
    private ImageView mIvBankCard;
    private ImageView mIvFinishInfo;
    private ImageView mIvFinishIdCard;
    private ImageView mIvFinishFace;
    private ImageView mIvFinishJjlxr;
    private ImageView mIvFinishWorkInfo;
    private ImageView mIvFinishBankCard;
    /**
     * Final action button; its background changes from the grey shape to the regular one only at
     * code "6" or an unmatched code.
     */
    private TextView mTvQdk;
    /**
     * Written by the network callback and read by onClick; the initial "0" blocks every row except
     * the first until a reply with result 0 replaces it.
     */
    private String mStatus = "0";

    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper and runs initData there, where view changes are allowed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message carries the progress code as a String; msg.what is set by the sender but
            // not checked here.
            String t = (String) msg.obj;
            Log.e("aaa","==bbb==>"+t);
            // Renders the code it was given; the field mStatus has already been updated by the
            // time the message was sent.
            initData(t);
        }
    };

    /**
     * Only inflates the layout and wires views; data loading happens in onResume, which also runs
     * on every return from a step screen, so the checklist is refetched then.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_loan);

        // Must run before any initData call, because initData dereferences the view fields filled
        // here.
        initView();

    }
    /**
     * The parameter shadows the field of the same name, so only the passed value decides the
     * rendering. Code n shows the finish tick on the first n rows and the selected icon on rows 2
     * through n+1, so the next step looks active. For example, "3" ticks info, id card and face,
     * highlights the id card, face and Jjlxr icons, and leaves the button grey.
     */
    @SuppressLint("NewApi")
    private void initData(String mStatus) {
        Log.e("aaa","==aaa==>"+mStatus);
            // Cases only make ticks visible and set selected icons; the info row's own icon
            // mIvInfo is never changed here.
            switch (mStatus){
                // Nothing is complete yet, so only the button is set grey, and every tick and icon
                // keeps its layout state.
                case "0":
                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "1":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "2":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "3":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);
                    mIvFinishFace.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mIvJjlxr.setImageResource(R.drawable.jinjilianxiren_selected);
                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "4":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);
                    mIvFinishFace.setVisibility(View.VISIBLE);
                    mIvFinishJjlxr.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mIvJjlxr.setImageResource(R.drawable.jinjilianxiren_selected);
                    mIvWorkInfo.setImageResource(R.drawable.workinfo_selected);

                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "5":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);
                    mIvFinishFace.setVisibility(View.VISIBLE);
                    mIvFinishJjlxr.setVisibility(View.VISIBLE);
                    mIvFinishWorkInfo.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mIvJjlxr.setImageResource(R.drawable.jinjilianxiren_selected);
                    mIvWorkInfo.setImageResource(R.drawable.workinfo_selected);
                    mIvBankCard.setImageResource(R.drawable.bankcard_selected);

                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login_grey));
                    break;
                case "6":
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);
                    mIvFinishFace.setVisibility(View.VISIBLE);
                    mIvFinishJjlxr.setVisibility(View.VISIBLE);
                    mIvFinishWorkInfo.setVisibility(View.VISIBLE);
                    mIvFinishBankCard.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mIvJjlxr.setImageResource(R.drawable.jinjilianxiren_selected);
                    mIvWorkInfo.setImageResource(R.drawable.workinfo_selected);
                    mIvBankCard.setImageResource(R.drawable.bankcard_selected);

                    // Only full completion gives the button its non-grey shape, which matches
                    // onClick, where "6" is the only listed code that opens the borrow screen.
                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login));
                    break;
                // Any code outside "0"–"6" is drawn exactly like "6".
                default:
                    mIvFinishInfo.setVisibility(View.VISIBLE);
                    mIvFinishIdCard.setVisibility(View.VISIBLE);
                    mIvFinishFace.setVisibility(View.VISIBLE);
                    mIvFinishJjlxr.setVisibility(View.VISIBLE);
                    mIvFinishWorkInfo.setVisibility(View.VISIBLE);
                    mIvFinishBankCard.setVisibility(View.VISIBLE);

                    mIvIdCard.setImageResource(R.drawable.idcard_selected);
                    mIvFace.setImageResource(R.drawable.face_selected);
                    mIvJjlxr.setImageResource(R.drawable.jinjilianxiren_selected);
                    mIvWorkInfo.setImageResource(R.drawable.workinfo_selected);
                    mIvBankCard.setImageResource(R.drawable.bankcard_selected);

                    mTvQdk.setBackground(getResources().getDrawable(R.drawable.shape_rect_login));
                    break;
            }

    }

    /**
     * Runs after onCreate and again whenever the activity returns to the foreground, so progress
     * made on a step screen is fetched again.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        getUserData();
    }
    /**
     * Posts the stored user id through OkHttpUtils. When the reply's result field is 0, it
     * extracts data.type1 as the new progress code and forwards it to the handler. Errors and
     * other result values only log or do nothing, so mStatus and the views stay unchanged.
     */
    private void getUserData() {
        OkHttpUtils
                .post()
                .url("https://api.loan.example/EasyLoan/LoanuserController/showLoanuser")
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            // Network or HTTP errors are only logged; the previous mStatus stays in effect.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa","----获取用户信息返回--error->"+e.getMessage()+id);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa","----获取用户信息返回--->"+response);

                // An empty body is ignored without parsing.
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws JSONException when result is missing or not numeric; the
                        // exception is caught below and the reply is dropped.
                        int result = jsonObject.getInt("result");
                        if(result==0){
                            Gson gson = new Gson();
                            // The body is parsed a second time, now into the Login bean; lenient
                            // mode relaxes Gson's syntax rules for this read.
                            JsonReader jsonReader = new JsonReader(new StringReader(response));
                            jsonReader.setLenient(true);
                            Login userData = gson.fromJson(jsonReader, Login.class);

                            // The field is written before the message is sent, so a click handled
                            // after this point already sees the new code even if the redraw is
                            // still queued.
                            mStatus  = userData.getData().getType1();

                            Log.e("aaa","--ssss-----mStatus--->"+mStatus);
                            // obtainMessage takes a Message from the shared pool with this handler
                            // already set as its target.
                            Message msg = handler.obtainMessage();
                            msg.obj = mStatus;
                            msg.what=1;
                            handler.sendMessage(msg);
                        }

                    } catch (JSONException e) {
                        // Only input that org.json cannot parse, or a missing result field, lands
                        // here; the screen keeps its previous state.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Looks up every row, icon and tick view and registers this activity as their one click
     * listener; initData only ever makes the six tick views visible.
     */
    private void initView() {
        // The back button and title belong to the shared title bar; the back view is kept local
        // because only onClick's id check needs it afterwards.
        RelativeLayout mRlBack = findViewById(R.id.rl_title_back);
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText("信用贷");
        mRlInfo = findViewById(R.id.rl_creditloan_info);
        mRlIdCard = findViewById(R.id.rl_creditloan_idcard);
        mRlFace = findViewById(R.id.rl_creditloan_face);
        mRlJjlxr = findViewById(R.id.rl_creditloan_jjlxr);
        mRlWorkInfo = findViewById(R.id.rl_creditloan_workinfo);
        mRlBankCard = findViewById(R.id.rl_creditloan_bankcard);

        mIvInfo = findViewById(R.id.iv_creditloan_info);
        mIvIdCard = findViewById(R.id.iv_creditloan_idcard);
        mIvFace = findViewById(R.id.iv_creditloan_face);
        mIvJjlxr = findViewById(R.id.iv_creditloan_jjlxr);
        mIvWorkInfo = findViewById(R.id.iv_creditloan_workinfo);
        mIvBankCard = findViewById(R.id.iv_creditloan_bankcard);

        mIvFinishInfo = findViewById(R.id.iv_credit_finishinfo);
        mIvFinishIdCard = findViewById(R.id.iv_credit_finishidcard);
        mIvFinishFace = findViewById(R.id.iv_credit_finishface);
        mIvFinishJjlxr = findViewById(R.id.iv_credit_finishjjlxr);
        mIvFinishWorkInfo = findViewById(R.id.iv_credit_finishworkinfo);
        mIvFinishBankCard = findViewById(R.id.iv_credit_finishbankcard);

        mTvQdk = findViewById(R.id.tv_creditloan_qdk);

        // All clickable views share one listener, so onClick tells them apart by view id.
        mRlBack.setOnClickListener(this);
        mRlInfo.setOnClickListener(this);
        mRlIdCard.setOnClickListener(this);
        mRlFace.setOnClickListener(this);
        mRlJjlxr.setOnClickListener(this);
        mRlWorkInfo.setOnClickListener(this);
        mRlBankCard.setOnClickListener(this);
        mTvQdk.setOnClickListener(this);
    }

    /**
     * Each checklist row opens its screen only when mStatus shows every earlier step is done;
     * otherwise a toast names the first missing step. The personal info row always opens. For
     * example, with code "2" the face row opens FaceIdentyficationActivity, while the Jjlxr, work
     * info and bank card rows and the button all show the same toast, the one mapped to code "2".
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Using view ids as case labels requires them to be compile-time constants, which is the
        // case in an application module.
        switch (v.getId()){
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.rl_creditloan_info:
                startActivity(new Intent(CreditLoanActivity.this,SelfInfoActivity.class));
                break;
            case R.id.rl_creditloan_idcard:
                Log.e("aaa","--mStatus-->"+mStatus);
                // Unlike the other rows, this one uses an equality test, so every code other than
                // "0", including unmatched ones, opens the id card screen.
                if("0".equals(mStatus)){
                    Toast.makeText(CreditLoanActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                }else{
                    startActivity(new Intent(CreditLoanActivity.this,IdCardActivity.class));
                }
                break;
            case R.id.rl_creditloan_face:
                // Rule for the rest of the rows: the row at position k (face is 3) opens when the
                // code is at least k-1 or unmatched. A lower code shows the toast for the step
                // that code points to.
                switch (mStatus){
                    case "0":
                        Toast.makeText(CreditLoanActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(CreditLoanActivity.this,"请上传身份证",Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        startActivity(new Intent(CreditLoanActivity.this,FaceIdentyficationActivity.class));
                        break;
                    // Codes outside "0"–"6" open the screen, the same as a fully completed
                    // application.
                    default:
                        startActivity(new Intent(CreditLoanActivity.this,FaceIdentyficationActivity.class));
                        break;
                }
                break;
            case R.id.rl_creditloan_jjlxr:
                switch (mStatus){
                    case "0":
                        Toast.makeText(CreditLoanActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(CreditLoanActivity.this,"请上传身份证",Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(CreditLoanActivity.this,"请完成人脸识别",Toast.LENGTH_SHORT).show();
                        break;
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        startActivity(new Intent(CreditLoanActivity.this,EmergencyContactActivity.class));
                        break;
                    default:
                        startActivity(new Intent(CreditLoanActivity.this,EmergencyContactActivity.class));
                        break;
                }
                break;
            // Opens only at code "4" or higher, since this row comes after the Jjlxr row in the
            // sequence.
            case R.id.rl_creditloan_workinfo:
                switch (mStatus) {
                    case "0":
                        Toast.makeText(CreditLoanActivity.this, "请先完善个人信息", Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(CreditLoanActivity.this, "请上传身份证", Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(CreditLoanActivity.this, "请完成人脸识别", Toast.LENGTH_SHORT).show();
                        break;
                    case "3":
                        Toast.makeText(CreditLoanActivity.this, "请添加紧急联系人", Toast.LENGTH_SHORT).show();
                        break;
                    case "4":
                    case "5":
                    case "6":
                        startActivity(new Intent(CreditLoanActivity.this, WorkInfoActivity.class));
                        break;
                    default:
                        startActivity(new Intent(CreditLoanActivity.this, WorkInfoActivity.class));
                        break;
                }
                break;
            case R.id.rl_creditloan_bankcard:
                switch (mStatus){
                    case "0":
                        Toast.makeText(CreditLoanActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(CreditLoanActivity.this,"请上传身份证",Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(CreditLoanActivity.this,"请完成人脸识别",Toast.LENGTH_SHORT).show();
                        break;
                    case "3":
                        Toast.makeText(CreditLoanActivity.this,"请添加紧急联系人",Toast.LENGTH_SHORT).show();
                        break;
                    case "4":
                        Toast.makeText(CreditLoanActivity.this,"请添加工作信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "5":
                    case "6":
                        startActivity(new Intent(CreditLoanActivity.this,BankCardActivity.class));
                        break;
                    default:
                        startActivity(new Intent(CreditLoanActivity.this,BankCardActivity.class));
                        break;
                }
                break;
            // The final button opens BorrowMoneyActivity only for "6" or an unmatched code. Codes
            // "0"–"5" each map to the toast for their next unfinished step, the same mapping the
            // row handlers use.
            case R.id.tv_creditloan_qdk:
                switch (mStatus){
                    case "0":
                        Toast.makeText(CreditLoanActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(CreditLoanActivity.this,"请上传身份证",Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(CreditLoanActivity.this,"请完成人脸识别",Toast.LENGTH_SHORT).show();
                        break;
                    case "3":
                        Toast.makeText(CreditLoanActivity.this,"请添加紧急联系人",Toast.LENGTH_SHORT).show();
                        break;
                    case "4":
                        Toast.makeText(CreditLoanActivity.this,"请添加工作信息",Toast.LENGTH_SHORT).show();
                        break;
                    case "5":
                        Toast.makeText(CreditLoanActivity.this,"请添加收款银行卡",Toast.LENGTH_SHORT).show();
                        break;
                    case "6":
                        startActivity(new Intent(CreditLoanActivity.this,BorrowMoneyActivity.class));
                        break;
                    default:
                        startActivity(new Intent(CreditLoanActivity.this,BorrowMoneyActivity.class));
                        break;
                }
                break;
        }
    }
}
