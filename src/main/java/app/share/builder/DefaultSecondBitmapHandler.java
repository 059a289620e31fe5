package app.share.builder;

import android.graphics.Bitmap;

import app.share.builder.pic.PicShareModel;

import kotlin.jvm.functions.Function3;

/** The builder's second picture step when none was set: its registered picture handlers. */
public class DefaultSecondBitmapHandler implements Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> {
    private final ShareBuilder<?> builder;

    public DefaultSecondBitmapHandler(ShareBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public Bitmap invoke(Bitmap bitmap, String type, PicShareModel.PicCallback callback) {
        return builder.processBitmap(bitmap, type, "second", null, callback);
    }
}
