package com.kuaishou.live.core.show.like;

import android.graphics.Bitmap;

import com.yxcorp.gifshow.model.CDNUrl;

import app.live.core.show.common.image.LiveImageLoader;
import io.reactivex.Observable;

/**
 * The avatars the live room's heart particles carry.
 */
public final class LiveParticleUtil {
    private static final int AVATAR_SIZE = 48;

    private LiveParticleUtil() {
    }

    /** A round grey avatar for a user who has none. */
    public static Bitmap getDefaultAvatarBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFBDBDBD);
        return bitmap;
    }

    /** The first of the avatar's addresses that loads. */
    public static Observable<Bitmap> loadAvatarBitmap(CDNUrl[] avatars) {
        return LiveImageLoader.loadBitmap(avatars, null);
    }
}
