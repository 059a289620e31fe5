package app.share.builder;

import android.graphics.Bitmap;

import app.share.builder.pic.PicShareModel;

import kotlin.jvm.functions.Function3;

/** The builder's third picture step when none was set: its registered picture handlers. */
public class DefaultThirdBitmapHandler implements Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> {
    private final ShareBuilder<?> builder;

    public DefaultThirdBitmapHandler(ShareBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public Bitmap invoke(Bitmap bitmap, String type, PicShareModel.PicCallback callback) {
        return builder.processBitmap(bitmap, type, "third", null, callback);
    }
}
