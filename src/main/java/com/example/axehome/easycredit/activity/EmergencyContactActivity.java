/*
 * Collects three emergency contacts, each a typed name plus a phone number picked from the device
 * contacts, and sends them to the loan server. On start, showCon loads any saved contacts; when
 * the server returns them it fills the form and records the current user id under key bbb. The
 * commit button compares that stored id with the current user to call updateContactinfo when they
 * match and insertContactinfo otherwise, and a successful insert writes the same marker. Each
 * contact row opens the system contact picker with request code 0, 1 or 2. onActivityResult routes
 * each result to the matching number field through getPhoneContacts.
 */
package com.example.axehome.easycredit.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.EasyCreditApplication;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.EmerCon;
import com.example.axehome.easycredit.utils.MyUtils;
import com.example.axehome.easycredit.utils.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlBack;//返回
    private TextView mTvTitle;//标题
    private LinearLayout mLlOne, mLlTwo, mLlThree;//联系人1，联系人2，联系人3
    /**
     * The user types these names. The picker result never fills them, and only showCon sets them
     * from code.
     */
    private EditText mEtOne, mEtTwo, mEtThree;//联系人1、2、3姓名
    private TextView mTvCommit;//提交
    /**
     * The phone numbers are TextViews that code fills, either from the contact picker or from
     * showCon. addCon and updateCon read them back.
     */
    private TextView mTvOne, mTvTwo, mTvThree;//联系方式1，联系方式2，联系方式3

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        initView();
        // Called after initView because its callback writes into the bound fields.
        showCon();
    }

    /**
     * 展示紧急联系人
     */
    private void showCon() {
        // A transport failure is only logged. The form stays blank, and this call writes no bbb
        // marker.
        OkHttpUtils
                .post()
                .url("https://api.loans.example/EasyLoan/ContactinfoController/showContactinfo")
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---展示紧急联系人---->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---展示紧急联系人---->" + response);
                        // An empty body is skipped. Malformed JSON, or a missing result, msg or
                        // data key, throws JSONException, which is printed.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int result = jsonObject.getInt("result");
                                String msg = jsonObject.getString("msg");
                                if (result == 0) {
                                    // When data comes back as an empty string, the form is left
                                    // blank and no marker is written, so the next commit will
                                    // insert.
                                    if (!"".equals(jsonObject.get("data"))) {
                                        // Marks this user as already having contacts on the
                                        // server, so onClick sends an update rather than an
                                        // insert.
                                        MyUtils.putSpuString("bbb", MyUtils.getUserId());
                                        Gson gson = new Gson();
                                        EmerCon emerCon = gson.fromJson(response, EmerCon.class);
                                        // The fu, qin and tong pairs map to rows one, two and
                                        // three in that order. These are the same names addCon and
                                        // updateCon post.
                                        mEtOne.setText(emerCon.getData().getFu_name());
                                        mTvOne.setText(emerCon.getData().getFu_phone());
                                        mEtTwo.setText(emerCon.getData().getQin_name());
                                        mTvTwo.setText(emerCon.getData().getQin_phone());
                                        mEtThree.setText(emerCon.getData().getTong_name());
                                        mTvThree.setText(emerCon.getData().getTong_phone());
                                    }

                                } else {
                                    Toast.makeText(EmergencyContactActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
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
        mTvTitle.setText("紧急联系人");
        mLlOne = findViewById(R.id.ll_ec_conone);
        mLlTwo = findViewById(R.id.ll_ec_contwo);
        mLlThree = findViewById(R.id.ll_ec_conthree);
        mEtOne = findViewById(R.id.et_ec_contactone);
        mEtTwo = findViewById(R.id.et_ec_contacttwo);
        mEtThree = findViewById(R.id.et_ec_contactthree);
        mTvCommit = findViewById(R.id.tv_ec_commit);
        mTvOne = findViewById(R.id.tv_ec_one);
        mTvTwo = findViewById(R.id.tv_ec_two);
        mTvThree = findViewById(R.id.tv_ec_three);
        mRlBack.setOnClickListener(this);
        mLlOne.setOnClickListener(this);
        mLlTwo.setOnClickListener(this);
        mLlThree.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ec_conone://联系人1
                // Request codes 0, 1 and 2 identify which row opened the picker, and
                // onActivityResult depends on these exact values.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_ec_contwo://联系人2
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent2, 1);
                break;
            case R.id.ll_ec_conthree://联系人3
                Intent intent3 = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent3, 2);
                break;
            case R.id.tv_ec_commit://提交
                // Example: bbb holds "42" and the current user id is "42", so updateCon runs. If
                // bbb holds another user's id, such as after switching accounts, or is absent,
                // addCon runs.
                if (SPUtils.contains(this, "bbb")) {
                    // The default "" keeps the cast value non-null, so the equals call below
                    // cannot throw.
                    String userId = (String) SPUtils.get(this, "bbb", "");
                    if (userId.equals(MyUtils.getUserId())) {
                        updateCon();
                    } else {
                        addCon();
                    }
                } else {
                    addCon();
                }
                break;
            case R.id.rl_title_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 添加紧急联系人
     */
    private void addCon() {
        // Every value is trimmed, so a name made only of spaces counts as empty.
        final String one = mEtOne.getText().toString().trim();
        final String two = mEtTwo.getText().toString().trim();
        final String three = mEtThree.getText().toString().trim();
        final String numone = mTvOne.getText().toString().trim();
        final String numTwo = mTvTwo.getText().toString().trim();
        final String numThree = mTvThree.getText().toString().trim();

        // Fields are checked in row order, name before number, and only the first missing one is
        // reported. The request is sent only when all six values are non-empty.
        if (TextUtils.isEmpty(one)) {
            Toast.makeText(this, "请输入紧急联系人1", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numone)) {
            Toast.makeText(this, "请选择联系方式1", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(two)) {
            Toast.makeText(this, "请输入紧急联系人2", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numTwo)) {
            Toast.makeText(this, "请选择联系方式2", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(three)) {
            Toast.makeText(this, "请输入紧急联系人3", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numThree)) {
            Toast.makeText(this, "请选择联系方式3", Toast.LENGTH_SHORT).show();
        } else {
            // The three rows are posted as fu, qin and tong pairs together with user_id, and types
            // is always "1".
            OkHttpUtils
                    .post()
                    .url("https://api.loans.example/EasyLoan/ContactinfoController/insertContactinfo")
                    .addParams("user_id", MyUtils.getUserId())
                    .addParams("fu_name", one)
                    .addParams("fu_phone", numone)
                    .addParams("qin_name", two)
                    .addParams("qin_phone", numTwo)
                    .addParams("tong_name", three)
                    .addParams("tong_phone", numThree)
                    .addParams("types", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("aaa", "---添加紧急联系人--error-->" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("aaa", "---添加紧急联系人---->" + response);
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("result");
                                    String msg = jsonObject.getString("msg");
                                    // On success the bbb marker is set, so this user's next commit
                                    // becomes an update, and the screen closes. Any other result
                                    // keeps the screen open and shows the server message.
                                    if (result == 0) {
                                        MyUtils.putSpuString("bbb", MyUtils.getUserId());
                                        Toast.makeText(EmergencyContactActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(EmergencyContactActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 更新联系人
     */
    private void updateCon() {
        // Uses the same trimming and row-order checks as addCon. Only the endpoint and the success
        // handling differ.
        final String one = mEtOne.getText().toString().trim();
        final String two = mEtTwo.getText().toString().trim();
        final String three = mEtThree.getText().toString().trim();
        final String numone = mTvOne.getText().toString().trim();
        final String numTwo = mTvTwo.getText().toString().trim();
        final String numThree = mTvThree.getText().toString().trim();

        if (TextUtils.isEmpty(one)) {
            Toast.makeText(this, "请输入紧急联系人1", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numone)) {
            Toast.makeText(this, "请选择联系方式1", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(two)) {
            Toast.makeText(this, "请输入紧急联系人2", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numTwo)) {
            Toast.makeText(this, "请选择联系方式2", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(three)) {
            Toast.makeText(this, "请输入紧急联系人3", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(numThree)) {
            Toast.makeText(this, "请选择联系方式3", Toast.LENGTH_SHORT).show();
        } else {
            OkHttpUtils
                    .post()
                    .url("https://api.loans.example/EasyLoan/ContactinfoController/updateContactinfo")
                    .addParams("user_id", MyUtils.getUserId())
                    .addParams("fu_name", one)
                    .addParams("fu_phone", numone)
                    .addParams("qin_name", two)
                    .addParams("qin_phone", numTwo)
                    .addParams("tong_name", three)
                    .addParams("tong_phone", numThree)
                    .addParams("types", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("aaa", "---修改紧急联系人--error-->" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("aaa", "---修改紧急联系人---->" + response);
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("result");
                                    String msg = jsonObject.getString("msg");
                                    if (result == 0) {
                                        // Success sets the static flagCon on EasyCreditApplication
                                        // before closing. Unlike addCon, this branch leaves the
                                        // bbb marker alone, since showCon or addCon already set it
                                        // for this user.
                                        EasyCreditApplication.flagCon = true;
                                        Toast.makeText(EmergencyContactActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(EmergencyContactActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        String[] contacts;
        // Only requestCode is inspected. A null data Intent for codes 0 to 2 returns at once and
        // skips the super call.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    uri = data.getData();
                    contacts = getPhoneContacts(uri);
                    // Only index 1, the phone number, is shown. The display name at index 0 is not
                    // copied, so the typed name stays.
                    mTvOne.setText(contacts[1]);
                } else {
                    return;
                }
                break;
            case 1:
                if (data != null) {
                    uri = data.getData();
                    contacts = getPhoneContacts(uri);
                    mTvTwo.setText(contacts[1]);
                } else {
                    return;
                }
                break;
            case 2:
                if (data != null) {
                    uri = data.getData();
                    contacts = getPhoneContacts(uri);
                    mTvThree.setText(contacts[1]);
                } else {
                    return;
                }
                break;
            default:
                break;

        }
        // Reached for any request code other than 0 to 2, and for 0 to 2 whenever data is
        // non-null.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns the picked contact's display name at index 0 and first phone number at index 1. It
     * returns null when the query yields no cursor, and index 1 stays null when the contact has no
     * phone rows.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers live in a separate data table, so a second query keeps the Phone rows
            // whose CONTACT_ID equals that _ID. For example, _ID 17 gives the selection
            // contact_id=17. When there are several numbers, only the first row's DATA1 is taken.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // a contact without a phone number yields an empty cursor
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                // The phone cursor is closed even when it had no rows, and the contact cursor is
                // closed after it.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
