/*
 * Lets the signed-in user attach three vehicle photos (licence plate, vehicle booklet and the
 * vehicle itself), shows any photos the server already holds, and submits them as a new or updated
 * record. A tap on an image stores its slot in flag. A dialog then opens the gallery, or the
 * camera after a permission check. The picked image passes a write-permission check and a system
 * crop, and the cropped file is decoded into that slot's bitmap. Fields such as data, state, flag
 * and outputUri carry progress between these asynchronous callbacks, so each must be set before
 * the step that reads it.
 */
package com.example.axehome.easycredit.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.CarRenZheng;
import com.example.axehome.easycredit.utils.MyUtils;
import com.example.axehome.easycredit.utils.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarRenZhengActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private ImageView mIvChePaiHao,mIvCheBen,mIvCheLiang;
    private TextView mTvCommit;

    /**
     * Request codes for the two runtime permission prompts; onRequestPermissionsResult maps 22
     * back to opening the camera and 11 back to the crop that was pending.
     */
    private static final int CODE_FOR_WRITE_PERMISSION = 11;
    private static final int CODE_FOR_CAMERA_PERMISSION = 22;
    /**
     * Gallery result intent kept as a field so cropGalleryImage can still read its URI after an
     * asynchronous write-permission prompt has returned.
     */
    private Intent data;
    /**
     * Pending crop kind: 1 for a gallery image, 2 for a camera image. It is set before
     * checkPermission so the permission callback can resume the same branch.
     */
    private int state;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    /**
     * Destination file of the crop; onActivityResult decodes the bitmap from this URI, not from
     * the returned intent.
     */
    private Uri outputUri;
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Also passed to checkPermission to mean "open the camera", which is why that method tests for
     * 3 apart from the crop kinds 1 and 2.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * File URI the camera writes to. It is kept apart from imageFilePath because the crop methods
     * overwrite that path with a new name before the camera file is used as crop input.
     */
    private Uri imageFileUri;
    private String imageFilePath = "";
    private Uri tempUri;
    private String mImagePath;
    /**
     * Decoded crops for plate, booklet and vehicle; addCarRenZheng requires all three, while
     * updateCarRenZheng encodes only the non-null ones.
     */
    private Bitmap bitmap1,bitmap2,bitmap3;
    /**
     * Slot chosen by the last image tap: "1" plate, "2" booklet, "3" vehicle. It is read only when
     * the crop returns, so a later tap before that point redirects the result.
     */
    private String flag="1";
    private JSONObject jsonObject,jsonObject1,jsonObject2;
    /**
     * JSON strings posted as car_num, car_book and car_photo; held as fields because the response
     * callbacks save them after a successful submit.
     */
    private String ss,ss1,ss2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_ren_zheng);
        initView();
        // Loads any photos already on the server so the user sees the current state before
        // replacing slots.
        showCarRenZheng();
    }

    private void initView() {
        mRlBack = findViewById(R.id.rl_title_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("车辆认证");
        mIvChePaiHao = findViewById(R.id.iv_carrenzheng_chepaihao);
        mIvCheBen = findViewById(R.id.iv_carrenzheng_cheben);
        mIvCheLiang = findViewById(R.id.iv_carrenzheng_cheliang);
        mTvCommit = findViewById(R.id.tv_carrenzheng_commit);
        mRlBack.setOnClickListener(this);
        mIvCheBen.setOnClickListener(this);
        mIvCheLiang.setOnClickListener(this);
        mIvChePaiHao.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each image tap sets flag before opening the picker, so the cropped result lands in the
        // view that was tapped.
        switch (v.getId()) {
            case R.id.iv_carrenzheng_chepaihao:
                flag="1";
                getHeadImage();
                break;
            case R.id.iv_carrenzheng_cheben:
                flag="2";
                getHeadImage();
                break;
            case R.id.iv_carrenzheng_cheliang:
                flag="3";
                getHeadImage();
                break;
            case R.id.tv_carrenzheng_commit:
                // Key "ggg" holds the user id saved after a successful insert. If it equals the
                // current user a record already exists and is updated; if the key is absent or
                // holds another user, a new record is inserted.
                if (SPUtils.contains(this, "ggg")){
                    String userId = (String) SPUtils.get(this, "ggg", "");
                    if (userId.equals(MyUtils.getUserId())){
                        updateCarRenZheng();
                    }else {
                        addCarRenZheng();
                    }
                }else {
                    addCarRenZheng();
                }

                break;
            case R.id.rl_title_back:
                finish();
                break;

        }
    }

    /**
     * Posts the user id. When result is 0 and data is not an empty string, the three stored
     * relative paths, each prefixed with the server base, are loaded into their views; a nonzero
     * result shows msg as a toast.
     */
    private void showCarRenZheng() {
        OkHttpUtils.post()
                .url("https://m.loanserver.example/EasyLoan/CarinfoController/showCarinfo")
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---显示车辆认证信息---error->" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---显示车辆认证信息---->" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jo1 = new JSONObject(response);
                                int result = jo1.getInt("result");
                                String msg = jo1.getString("msg");
                                if (result == 0) {
                                    // An empty-string data means nothing is stored yet; Gson
                                    // parsing is skipped then and the layout placeholders stay.
                                    if (!"".equals(jo1.get("data"))){
                                        Gson gson = new Gson();
                                        CarRenZheng carRenZheng = gson.fromJson(response, CarRenZheng.class);
                                        // car_book goes to the booklet view, car_num to the plate
                                        // view and car_photo to the vehicle view, the same pairing
                                        // that flag values 2, 1 and 3 use.
                                        Glide.with(CarRenZhengActivity.this)
                                                .load("https://m.loanserver.example/EasyLoan/"+carRenZheng.getData().getCar_book())
                                                .into(mIvCheBen);
                                        Glide.with(CarRenZhengActivity.this)
                                                .load("https://m.loanserver.example/EasyLoan/"+carRenZheng.getData().getCar_num())
                                                .into(mIvChePaiHao);
                                        Glide.with(CarRenZhengActivity.this)
                                                .load("https://m.loanserver.example/EasyLoan/"+carRenZheng.getData().getCar_photo())
                                                .into(mIvCheLiang);
                                    }
                                } else {
                                    Toast.makeText(CarRenZhengActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Insert path: every photo is mandatory, checked in plate, booklet, vehicle order, so the
     * first missing one is reported and nothing is sent. Each bitmap is sent as a JSON string such
     * as {"car_num":"<base64>"}, not as bare Base64.
     */
    private void addCarRenZheng() {
        if (bitmap1==null){
            Toast.makeText(this, "请上传车牌号照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("aaa", "----头像地址--->" + MyUtils.bitmapToBase64(bitmap1));
        String s = MyUtils.bitmapToBase64(bitmap1);
        try {
            jsonObject = new JSONObject();
            jsonObject.put("car_num", s);
            ss = jsonObject.toString();
            Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap2==null){
            Toast.makeText(this, "请上传车本照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("aaa", "----头像地址1--->" + MyUtils.bitmapToBase64(bitmap2));
        String s1 = MyUtils.bitmapToBase64(bitmap2);
        try {
            jsonObject1 = new JSONObject();
            jsonObject1.put("car_book", s1);
            ss1 = jsonObject1.toString();
            Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap3==null){
            Toast.makeText(this, "请上传车辆照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("aaa", "----头像地址2--->" + MyUtils.bitmapToBase64(bitmap3));
        String s2 = MyUtils.bitmapToBase64(bitmap3);
        try {
            jsonObject2 = new JSONObject();
            jsonObject2.put("car_photo", s2);
            ss2 = jsonObject2.toString();
            Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Form fields are user_id plus the three JSON strings; each is added only when its string
        // is non-null.
        PostFormBuilder url = OkHttpUtils.post()
                .url("https://m.loanserver.example/EasyLoan/CarinfoController/insertCarinfo");
        url.addParams("user_id", MyUtils.getUserId());
        if (ss1!=null){
            url.addParams("car_book", ss1);
        }
        if (ss2!=null){
            url.addParams("car_photo", ss2);
        }
        if (ss!=null){
            url.addParams("car_num", ss);
        }

        url
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---添加车辆认证（照片）信息：--error-->" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---添加车辆认证（照片）信息：---->" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jo1 = new JSONObject(response);
                                int result = jo1.getInt("result");
                                String msg = jo1.getString("msg");
                                if (result == 0) {
                                    // After an insert the user id is saved under "ggg" so the next
                                    // commit goes to updateCarRenZheng. Each sent string is saved
                                    // under its field name so a later update can resend photos
                                    // that were not replaced.
                                    MyUtils.putSpuString("ggg",MyUtils.getUserId());
                                    MyUtils.putSpuString("car_book",ss1);
                                    MyUtils.putSpuString("car_photo",ss2);
                                    MyUtils.putSpuString("car_num",ss);
                                    Toast.makeText(CarRenZhengActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CarRenZhengActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Update path: no photo is mandatory. A slot with a new bitmap is encoded as in
     * addCarRenZheng; otherwise the string read by SPUtils.get under the same key, with "" as
     * default, is sent instead.
     */
    private void updateCarRenZheng() {
        if (bitmap1!=null){
            Log.e("aaa", "----头像地址--->" + MyUtils.bitmapToBase64(bitmap1));
            String s = MyUtils.bitmapToBase64(bitmap1);
            try {
                jsonObject = new JSONObject();
                jsonObject.put("car_num", s);
                ss = jsonObject.toString();
                Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ss= (String) SPUtils.get(this,"car_num","");
        }

        if (bitmap2!=null){
            Log.e("aaa", "----头像地址1--->" + MyUtils.bitmapToBase64(bitmap2));
            String s1 = MyUtils.bitmapToBase64(bitmap2);
            try {
                jsonObject1 = new JSONObject();
                jsonObject1.put("car_book", s1);
                ss1 = jsonObject1.toString();
                Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ss1= (String) SPUtils.get(this,"car_book","");
        }

        if (bitmap3!=null){
            Log.e("aaa", "----头像地址2--->" + MyUtils.bitmapToBase64(bitmap3));
            String s2 = MyUtils.bitmapToBase64(bitmap3);
            try {
                jsonObject2 = new JSONObject();
                jsonObject2.put("car_photo", s2);
                ss2 = jsonObject2.toString();
                Log.e("aaa", "---jsonObject.toString()----->" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ss2= (String) SPUtils.get(this,"car_photo","");
        }

        PostFormBuilder url = OkHttpUtils.post()
                .url("https://m.loanserver.example/EasyLoan/CarinfoController/updateCarinfo");
        url.addParams("user_id", MyUtils.getUserId());
        if (ss1!=null){
            url.addParams("car_book", ss1);
        }
        if (ss2!=null){
            url.addParams("car_photo", ss2);
        }
        if (ss!=null){
            url.addParams("car_num", ss);
        }

        url
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---修改车辆认证信息--error-->" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---修改车辆认证信息---->" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jo1 = new JSONObject(response);
                                int result = jo1.getInt("result");
                                String msg = jo1.getString("msg");
                                if (result == 0) {
                                    // Saved strings are replaced with what was just sent, so a
                                    // later update falls back to the newest photos.
                                    MyUtils.putSpuString("car_book",ss1);
                                    MyUtils.putSpuString("car_photo",ss2);
                                    MyUtils.putSpuString("car_num",ss);
                                    Toast.makeText(CarRenZhengActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CarRenZhengActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * @function: 获取头像
     * @see: 点击头像后，选择是拍照还是选择相册，设置图片
     */
    private void getHeadImage() {
        // 创建一个AlertDialog.Builder.
        final CharSequence[] items = { "相册", "拍照" };
        // Item 0 opens the gallery directly. Item 1 goes through checkPermission with
        // PHOTO_REQUEST_CUT as the marker for "open camera once CAMERA is granted".
        AlertDialog dlg = new AlertDialog.Builder(this,R.style.MyDialogTheme).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // 这里item是根据选择的方式
                        // 在items数组里面定义了两种方式
                        // 拍照的下标为1所以就调用拍照方法
                        if (item == 0) {//点击相册
                            gallery();
                        } else {//点击拍照
                            checkPermission(PHOTO_REQUEST_CUT);
                        }
                    }
                }).create();
        dlg.show();
    }

    /*
     * 从相册获取
     */
    public void gallery() {
        // The pick returns to onActivityResult as PHOTO_REQUEST_GALLERY; no permission is checked
        // before this step.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PHOTO_REQUEST_GALLERY);
    }

    /*
    * 从相机获取
    */
    public void camera() {
        // The photo file sits in the external storage root, named by the current time in
        // milliseconds plus ".jpg". EXTRA_OUTPUT makes the camera write there, so onActivityResult
        // does not read the result intent for this request.
        Date date = new Date(System.currentTimeMillis());
        imageFilePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + String.valueOf(date.getTime()) + ".jpg";
        File temp = new File(imageFilePath);
        imageFileUri = Uri.fromFile(temp);// 获取文件的Uri
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(it, PHOTO_REQUEST_CAREMA);
    }

    /**
     * State 3 means open the camera and needs CAMERA; states 1 and 2 mean crop a gallery or camera
     * image and need WRITE_EXTERNAL_STORAGE. When a prompt is shown the method ends, and
     * onRequestPermissionsResult calls it again with the same meaning. Any other state with write
     * already granted does nothing.
     */
    public void checkPermission(int state) {
        // 申请权限
        if (state == PHOTO_REQUEST_CUT){
            int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {
                        android.Manifest.permission.CAMERA
                }, CODE_FOR_CAMERA_PERMISSION);
                return;
            }
            camera();
        }else {
            int hasWritePermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, CODE_FOR_WRITE_PERMISSION);
            }else {
                if (state == 1) {
                    cropGalleryImage();
                }else if (state == 2){
                    cropCameraImage();
                }
            }
        }
    }

    private void cropGalleryImage() {
        // The gallery content URI is converted to a file path by MyUtils.getPath and wrapped as a
        // file URI for the crop activity.
        Uri newUri = Uri.parse("file:///" + MyUtils.getPath(this,data.getData()));
        Date date = new Date(System.currentTimeMillis());
        // A fresh timestamp name gives the crop output its own file; outputUri keeps pointing at
        // it until the crop result arrives.
        imageFilePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + String.valueOf(date.getTime()) + ".jpg";
        File temp = new File(imageFilePath);
        outputUri = Uri.fromFile(temp);// 获取文件的Uri
        cropImageUri(newUri, outputUri);
    }

    private void cropCameraImage() {
        Date date = new Date(System.currentTimeMillis());
        imageFilePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + String.valueOf(date.getTime()) + ".jpg";
        File temp = new File(imageFilePath);
        outputUri = Uri.fromFile(temp);// 获取文件的Uri
        // The camera file from imageFileUri is the crop input; imageFilePath now names the crop
        // output instead.
        cropImageUri(imageFileUri, outputUri);
    }

    /**
     * 拉起裁剪界面
     *
     * @param orgUri
     * @param desUri
     */
    public void cropImageUri(Uri orgUri, Uri desUri) {
        // Aspect 69:38 and output 690x380 keep the same ratio, since 690/69 = 380/38 = 10. With
        // return-data false and EXTRA_OUTPUT set, the cropped JPEG is written to desUri and read
        // from there later.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 69);
        intent.putExtra("aspectY", 38);
        // outputX,outputY 是剪切的图片的宽高
        intent.putExtra("outputX", 690);
        intent.putExtra("outputY", 380);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回的状态
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回
            if (resultCode == RESULT_OK) {
                // The intent and state are saved before the permission check because a prompt
                // makes the crop run later from onRequestPermissionsResult, after this method has
                // returned.
                this.data = data;
                state = 1;
                checkPermission(1);

            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回
            if (resultCode == RESULT_OK) {
                if (imageFilePath != null) {
                    // State 2 selects cropCameraImage, which crops the file the camera wrote to
                    // imageFileUri.
                    state = 2;
                    checkPermission(2);
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // The bitmap is decoded from outputUri, and flag picks its slot: "3" vehicle, "1"
            // plate, "2" booklet. Each is shown and kept for commit. An IOException leaves that
            // slot's previous bitmap as it was.
            if (data != null){
                try {
                    if ("3".equals(flag)){
                        bitmap3 = MediaStore.Images.Media.getBitmap(this.getContentResolver(),outputUri);
                        mIvCheLiang.setImageBitmap(bitmap3);
                    }else if ("1".equals(flag)){
                        bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(),outputUri);
                        mIvChePaiHao.setImageBitmap(bitmap1);
                    }else if ("2".equals(flag)){
                        bitmap2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(),outputUri);
                        mIvCheBen.setImageBitmap(bitmap2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; on denial the flow stops. Example: CAMERA
        // granted for request 22 leads to checkPermission(3) and camera(). Write granted for
        // request 11 leads to checkPermission(state), and with state 1 that runs cropGalleryImage.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermission(requestCode == CODE_FOR_CAMERA_PERMISSION ? PHOTO_REQUEST_CUT : state);
        }
    }
}
