package app.live.core.show.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.yxcorp.gifshow.model.CDNUrl;

import io.reactivex.Observable;

/**
 * The live room's pictures: loaded from their URLs through the image pipeline, and framed with
 * insets.
 */
public final class LiveImageLoader {
    private LiveImageLoader() {
    }

    /**
     * The first of the URLs that loads, as a bitmap. There is no network here: only local files
     * load; others fail.
     */
    public static Observable<Bitmap> loadBitmap(CDNUrl[] urls, Object requestOptions) {
        return Observable.fromCallable(() -> {
            if (urls != null) {
                for (CDNUrl url : urls) {
                    if (url == null || url.mUrl == null) {
                        continue;
                    }
                    String path = url.mUrl.startsWith("file://") ? url.mUrl.substring(7) : url.mUrl;
                    Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
            }
            throw new java.io.IOException("no picture loads");
        });
    }

    /** The bitmap with the given insets (dp) around it. */
    public static Drawable createInsetDrawable(Resources res, Bitmap bitmap, int topDp, int leftDp, int bottomDp, int rightDp) {
        float density = res.getDisplayMetrics().density;
        return new InsetDrawable(new BitmapDrawable(res, bitmap), (int) (leftDp * density), (int) (topDp * density),
                (int) (rightDp * density), (int) (bottomDp * density));
    }
}
