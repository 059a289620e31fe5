package lib.image.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Reads a picture file into a bitmap (null when it is none). */
public final class BitmapFileHelper {
    private BitmapFileHelper() {
    }

    public static Bitmap load(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
