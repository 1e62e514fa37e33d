// Stand-in for the autolayout library (not served by any registry here): a plain AppCompatActivity,
// since the layouts are written in dp.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
