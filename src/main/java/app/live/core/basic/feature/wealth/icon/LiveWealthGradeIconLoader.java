/*
 * Holds per-instance string-keyed and integer-keyed memory caches, both built with the same
 * capacity argument, plus two AspectJ static join-point descriptors.
 */
package app.live.core.basic.feature.wealth.icon;

import app.live.core.basic.service.cache.MemoryCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LiveWealthGradeIconLoader {

    // Static join points for the woven bitmap calls
    public static final JoinPoint.StaticPart decodeResourceCall;
    public static final JoinPoint.StaticPart createBitmapCall;
    /**
     * Each loader instance owns its own pair of caches.
     */
    public MemoryCache<String> stringCache = new MemoryCache<>(5242880);
    public MemoryCache<Integer> integerCache = new MemoryCache<>(5242880);

    static {
        // Runs once per class load; the descriptors record call sites of
        // BitmapFactory.decodeResource(Resources, int) and Bitmap.createBitmap(int, int,
        // Bitmap.Config), each returning a Bitmap.
        Factory factory = new Factory("LiveWealthGradeIconLoader.java", LiveWealthGradeIconLoader.class);
        decodeResourceCall = factory.makeSJP("method-call", factory.makeMethodSig("9", "decodeResource", "android.graphics.BitmapFactory", "android.content.res.Resources:int", "res:id", "", "android.graphics.Bitmap"), 102);
        createBitmapCall = factory.makeSJP("method-call", factory.makeMethodSig("9", "createBitmap", "android.graphics.Bitmap", "int:int:android.graphics.Bitmap$Config", "width:height:config", "", "android.graphics.Bitmap"), 165);
    }
}
