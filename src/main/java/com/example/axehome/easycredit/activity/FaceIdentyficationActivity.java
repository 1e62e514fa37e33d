package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.axehome.easycredit.R;

public class FaceIdentyficationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_identyfication);
        ((TextView) findViewById(R.id.tv_title)).setText("人脸识别");
    }
}
