/*
 * Loads the background picture of an enter-room effect as a bitmap, using a static LRU cache keyed
 * by the picture's first CDN url when it can. On a hit, the cached bitmap is emitted at once. On a
 * miss, the picture is downloaded through LiveImageLoader, padded by the picture's dp insets,
 * stored, and emitted. Both paths deliver their bitmap on the trivial scheduler.
 */
package app.live.enterroom.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.kuaishou.live.core.show.enterroom.model.LiveEnterRoomEffectBackgroudPicInfo;
import com.yxcorp.gifshow.model.CDNUrl;

import net.jaldazo.ThreadPools;
import app.live.core.show.common.image.LiveImageLoader;
import app.live.core.show.common.util.BitmapLruCache;
import app.live.util.LiveUtils;

import javax.annotation.Nonnull;

import io.reactivex.Observable;

public class EnterRoomEffectImageLoader {
    /**
     * One cache for the whole process, keyed only by url, so two pictures that share a first url
     * but differ in insets get whichever bitmap was stored last.
     */
    public static BitmapLruCache<String> bitmapCache = new BitmapLruCache(2097152);

    @Nonnull
    public static Observable<Bitmap> loadEffectBackground(@NonNull LiveEnterRoomEffectBackgroudPicInfo pic,
                                                 Resources res) {
        CDNUrl[] picUrls = pic.mPicUrls;
        final String url;
        // Only the first url serves as the key; every picture with a null or empty url array
        // shares a single key.
        if (picUrls != null && picUrls.length != 0) {
            url = picUrls[0].mUrl;
        } else {
            url = "";
        }
        // A hit skips both the download and the inset step.
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap != null) {
            return Observable.just(bitmap)
                    .observeOn(ThreadPools.trivialScheduler);
        }
        // The cache receives the inset version of the loaded bitmap, and the same inset bitmap is
        // passed downstream.
        return LiveImageLoader.loadBitmap(pic.mPicUrls, null)
                .map(loaded -> cacheEffectBitmap(true, res, pic, url, loaded))
                .observeOn(ThreadPools.trivialScheduler);
    }

    /**
     * With cache=false, the bitmap is stored unchanged. Both branches overwrite any existing entry
     * for url and return the bitmap stored.
     */
    public static Bitmap cacheEffectBitmap(boolean cache, Resources res,
                                           LiveEnterRoomEffectBackgroudPicInfo pic, String url, Bitmap bitmapNew) throws Exception {
        final Bitmap bitmap;
        // The two branches decide whether the stored bitmap is the padded copy or the original.
        if (cache) {
            bitmap = LiveUtils.drawableToBitmap(
                    LiveImageLoader.createInsetDrawable(
                            res, bitmapNew, pic.mInsetTopDp, pic.mInsetLeftDp,
                            pic.mInsetBottomDp, pic.mInsetRightDp));
        } else {
            bitmap = bitmapNew;
        }
        // put happens before the return, so any later load with this url is answered from the
        // cache.
        bitmapCache.put(url, bitmap);
        return bitmap;
    }

}
