package com.yxcorp.gifshow.model;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * The picture the edit page shows while it opens: the frame the preview showed last, kept in a
 * file, with its size.
 */
public class EditorSplashImageInfo implements Serializable {
    public String mPath;
    public int mWidth;
    public int mHeight;

    public static EditorSplashImageInfo generateEditorSplashImageInfoWithBitmap(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "editor_splash.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        EditorSplashImageInfo info = new EditorSplashImageInfo();
        info.mPath = file.getPath();
        info.mWidth = bitmap.getWidth();
        info.mHeight = bitmap.getHeight();
        return info;
    }
}
