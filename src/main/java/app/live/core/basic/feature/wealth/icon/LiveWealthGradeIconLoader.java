package app.live.core.basic.feature.wealth.icon;

import app.live.core.basic.service.cache.MemoryCache;

import m1.b.a.a$a;
import m1.b.b.b.c;

/**
 * Holds two in-memory caches keyed by String and by Integer. Each is given a limit of 5242880 (5 ×
 * 1024 × 1024).
 */
public class LiveWealthGradeIconLoader {

    // Static join points for the woven bitmap calls
    public static final a$a decodeResourceCall;
    public static final a$a createBitmapCall;
    public MemoryCache<String> stringCache = new MemoryCache<>(5242880);
    public MemoryCache<Integer> integerCache = new MemoryCache<>(5242880);

    static {
        // Join points for the static BitmapFactory.decodeResource and Bitmap.createBitmap calls,
        // built once at class load.
        c factory = new c("LiveWealthGradeIconLoader.java", LiveWealthGradeIconLoader.class);
        decodeResourceCall = factory.a("method-call", factory.a("9", "decodeResource", "android.graphics.BitmapFactory", "android.content.res.Resources:int", "res:id", "", "android.graphics.Bitmap"), 102);
        createBitmapCall = factory.a("method-call", factory.a("9", "createBitmap", "android.graphics.Bitmap", "int:int:android.graphics.Bitmap$Config", "width:height:config", "", "android.graphics.Bitmap"), 165);
    }
}
