package com.video.app.platform.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.media.feed.meta.share.ShareGuidePlatform;
import com.video.app.share.PlatformShareOperation;
import com.video.app.share.SharePlatformType;
import com.video.app.share.channel.QqShareOperation;
import com.video.app.share.channel.WechatShareOperation;
import com.yxcorp.gifshow.detail.nonslide.toolbar.follow.ForwardGuideHelper;
import com.yxcorp.gifshow.entity.QPhoto;
import kotlin.Pair;
import sdk.share.platform.qq.QQFriendPlatform;
import sdk.share.platform.qq.QzonePlatform;
import sdk.share.platform.wechat.WechatFriendPlatform;
import sdk.share.platform.wechat.WechatMomentsPlatform;

/**
 * Bitmaps decoded from files at about the size they are shown.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The picture at the path, sampled down by powers of two while it stays at least the size
     * given; with exact set it is then scaled to the size.
     */
    public static Bitmap decodeBitmap(String path, int width, int height, boolean exact) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && exact && width > 0 && height > 0) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /** The QR code of the text, one pixel a module with a quiet zone, or null when it does not fit a code. */
    public static Bitmap createQrCode(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
                }
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }

    /**
     * The share guide's platform for the photo: by the first type, else by the second (PREFERRED:
     * the platform the photo's share guide names, else the default one), as the pair of its channel
     * and its share operation.
     */
    public static Pair<String, PlatformShareOperation> resolveShareOperation(
            QPhoto photo, SharePlatformType first,
            SharePlatformType second) {
        PlatformShareOperation operation = operationOf(photo, platformOf(photo, first));
        if (operation == null) {
            operation = operationOf(photo, platformOf(photo, second));
        }
        if (operation == null) {
            operation = operationOf(photo, ForwardGuideHelper.DEFAULT_PLATFORM);
        }
        return new Pair<>(operation.platformId, operation);
    }

    private static String platformOf(QPhoto photo, SharePlatformType type) {
        if (type != SharePlatformType.PREFERRED) {
            return ForwardGuideHelper.DEFAULT_PLATFORM;
        }
        PhotoMeta meta = photo != null ? photo.getPhotoMeta() : null;
        ShareGuidePlatform platform = meta != null && meta.mShareGuide != null
                ? meta.mShareGuide.getShareGuidePlatform("default") : null;
        return platform != null
                ? ForwardGuideHelper.toPlatform(platform.mIconType) : null;
    }

    private static PlatformShareOperation operationOf(QPhoto photo, String platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case "wechat":
                return new WechatShareOperation(photo, true, new WechatFriendPlatform());
            case "wechatmoments":
                return new WechatShareOperation(photo, false, new WechatMomentsPlatform());
            case "qq":
                return new QqShareOperation(photo, false, new QQFriendPlatform());
            case "qzone":
                return new QqShareOperation(photo, false, new QzonePlatform());
            default:
                return null;
        }
    }
}
