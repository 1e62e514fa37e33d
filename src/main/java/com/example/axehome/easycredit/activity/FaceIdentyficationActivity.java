/*
 * Face step of credit verification. Tapping the image requests camera permission if it is missing,
 * then starts the camera app, and the returned bitmap is shown and kept for commit. On open it
 * fetches saved photo info and loads any stored face photo from the server. Commit needs a photo
 * taken in this session and sends it, as JSON-wrapped base64, to the add or update URL.
 */
package com.example.axehome.easycredit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.PhotoInfo;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 人脸识别：相机拍一张照片
 */
public class FaceIdentyficationActivity extends CreditStepActivity {

    private ImageView mIvFace;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_identyfication);
        initView("人脸识别", "face", R.id.tv_face_commit);
        mIvFace = findViewById(R.id.iv_face_photo);
        mIvFace.setOnClickListener(this);
        // Saved photos come from the same endpoint the ID card step uses; only face_photo is read
        // here.
        show(NetConfig.showIdCardUrl);
    }

    @Override
    public void onClick(View v) {
        // Clicks on anything other than the photo go to the base handler for back and commit.
        if (v != mIvFace) {
            super.onClick(v);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is not checked on return; any grant simply repeats the photo click.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {//拍照
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission was requested; a denial does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(mIvFace);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Without an output URI, the camera intent returns a small bitmap under the "data"
            // extra, and that bitmap is what gets uploaded.
            mBitmap = (Bitmap) data.getExtras().get("data");
            mIvFace.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void showData(String response) {
        // The stored path is relative, so baseUrl is prepended; a null path leaves the image view
        // unchanged.
        String path = new Gson().fromJson(response, PhotoInfo.class).getData().getFace_photo();
        if (path != null) {
            Glide.with(this).load(NetConfig.baseUrl + path).into(mIvFace);
        }
    }

    @Override
    protected void commit(boolean update) {
        // A photo already saved on the server does not count; commit needs one taken in this
        // session.
        if (mBitmap == null) {
            Toast.makeText(this, "请上传人脸照片", Toast.LENGTH_SHORT).show();
            return;
        }
        send(OkHttpUtils.post().url(update ? NetConfig.updateFaceUrl : NetConfig.addFaceUrl)
                .addParams("face_photo", photo("face_photo", mBitmap)));
    }
}
