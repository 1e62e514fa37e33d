/*
 * Static helpers. They read and write the logged-in user id through SPUtils with the application
 * context, turn a Bitmap into Base64 text, and resolve an image Uri to a file path.
 */
package com.example.axehome.easycredit.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.example.axehome.easycredit.EasyCreditApplication;

import java.io.ByteArrayOutputStream;

public class MyUtils {

    //登录后保存的用户id
    public static String getUserId() {
        // The cast holds because SPUtils.get only returns getString results. The default "" means
        // no user is stored.
        return (String) SPUtils.get(EasyCreditApplication.getContext(), "user_id", "");
    }

    public static void putSpuString(String key, String value) {
        SPUtils.put(EasyCreditApplication.getContext(), key, value);
    }

    //图片转成base64字符串
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail. Base64.DEFAULT wraps the output into lines
        // rather than one unbroken string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    //根据Uri得到图片的文件路径
    public static String getPath(Context context, Uri uri) {
        // For content Uris, the MediaStore DATA column is queried. A null cursor or an empty
        // result gives null, while any other scheme returns the Uri's own path.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // The finally block closes the cursor even when the return inside the try
                    // fires.
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
