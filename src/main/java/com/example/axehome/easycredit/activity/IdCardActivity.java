/*
 * ID card step of credit verification. The front and back images each open a content picker, and
 * the chosen image is decoded into the bitmap for that side. On open it loads any saved front and
 * back photos from the server. Commit sends each side chosen in this session as JSON-wrapped
 * base64 to the add or update URL.
 */
package com.example.axehome.easycredit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.PhotoInfo;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;

/**
 * 身份证：正反面照片从相册选择
 */
public class IdCardActivity extends CreditStepActivity {

    private ImageView mIvFront, mIvBack;
    private Bitmap mFront, mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        initView("身份证", "idcard", R.id.tv_idcard_commit);
        mIvFront = findViewById(R.id.iv_idcard_front);
        mIvBack = findViewById(R.id.iv_idcard_back);
        mIvFront.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        show(NetConfig.showIdCardUrl);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvFront || v == mIvBack) {//从相册选择，1正面 2反面
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 1 marks the front and 2 the back, and onActivityResult uses it to
            // choose which side to set.
            startActivityForResult(intent, v == mIvFront ? 1 : 2);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both sides unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // Decodes the full image from the returned content URI; if the read fails, the error
            // is printed and neither side changes.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            // Any request code other than 1 is treated as the back.
            if (requestCode == 1) {
                mFront = bitmap;
                mIvFront.setImageBitmap(bitmap);
            } else {
                mBack = bitmap;
                mIvBack.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showData(String response) {
        PhotoInfo.DataBean d = new Gson().fromJson(response, PhotoInfo.class).getData();
        // Paths are relative, so baseUrl is prepended to each side's path.
        Glide.with(this).load(NetConfig.baseUrl + d.getIdcard_front()).into(mIvFront);
        Glide.with(this).load(NetConfig.baseUrl + d.getIdcard_back()).into(mIvBack);
    }

    /**
     * 添加须两面都选；修改只发送重新选择的
     */
    @Override
    protected void commit(boolean update) {
        // Adding needs the front, while updating is rejected only when no side was picked. For
        // example, an update with only the back picked passes, but an add with only the back
        // picked shows the front prompt.
        if (mFront == null && (!update || mBack == null)) {
            Toast.makeText(this, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The back is required only when adding; on update a missing back is simply not sent.
        if (mBack == null && !update) {
            Toast.makeText(this, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(update ? NetConfig.updateIdCardUrl : NetConfig.addIdCardUrl);
        // Only sides picked in this session are added, so an update with one side sends just that
        // side's parameter.
        if (mFront != null) {
            builder.addParams("idcard_front", photo("idcard_front", mFront));
        }
        if (mBack != null) {
            builder.addParams("idcard_back", photo("idcard_back", mBack));
        }
        send(builder);
    }
}
