package j.platform.sharing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Pictures from their encoded bytes. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The picture, or null when the bytes are not one. */
    public static Bitmap decode(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
