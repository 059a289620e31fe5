package app.share.builder;

import android.graphics.Bitmap;

import app.share.builder.pic.PicShareModel;

/** Turns a share's picture into the one a channel sends; null keeps the picture. */
public interface PicHandler {
    Bitmap handle(Bitmap bitmap, String type, PicShareModel.PicCallback callback);
}
