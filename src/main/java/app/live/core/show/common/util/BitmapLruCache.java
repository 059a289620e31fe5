package app.live.core.show.common.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, holding at most the given number of bytes.
 */
public class BitmapLruCache<K> extends LruCache<K, Bitmap> {
    public BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(K key, Bitmap value) {
        return value.getByteCount();
    }
}
