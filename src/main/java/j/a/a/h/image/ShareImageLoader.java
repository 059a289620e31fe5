/*
 * Produces the bitmap used when sharing a picture. It prefers a large picture from the share info:
 * first the decoded first byte array, then a fetch of the first URL. Otherwise it builds a QR-code
 * image. createQrBitmap gets the QR image from bytes, a URL or the share URL, then hands it to a
 * drawer that renders it at the operator's width and height. The two getters differ only in that
 * drawer: PlainQrDrawer, or a PosterQrDrawer given the constructor bitmap and share info.
 */
package j.a.a.h.image;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.imagepipeline.request.ImageRequest;
import j.base.app.imageloader.builder.ImageRequestBuilder2;
import app.share.ShareFlow;
import com.video.app.platform.share.BitmapUtils;
import j.platform.sharing.model.ShareResponse;
import j.platform.sharing.util.BitmapDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.ArraysKt;

/**
 * 分享图片加载
 *
 * 优先使用大图（bytes 或 url），否则生成带二维码的图片
 */
public final class ShareImageLoader {
    /**
     * May be null; it is read only by getBigPicBitmap, which passes it to PosterQrDrawer.
     */
    public final Bitmap bitmap;
    public final ShareResponse.PicCallback shareInfo;

    /**
     * Supplies the output width and height that createQrBitmap passes to the drawer.
     */
    public final ShareFlow operator;

    public ShareImageLoader(@Nullable Bitmap bitmap, @NotNull ShareResponse.PicCallback shareInfo, @NotNull ShareFlow operator) {
        Intrinsics.checkNotNullParameter(shareInfo, "obj");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.bitmap = bitmap;
        this.shareInfo = shareInfo;
        this.operator = operator;
    }

    @Nullable
    public final Bitmap getBigPicBitmapOrDefault() {
        // Bytes win over URLs; a null or empty byte array falls through to the URL check.
        if (this.shareInfo.mBigPicBytes != null) {
            boolean hasBytes = this.shareInfo.mBigPicBytes.length != 0;
            if(hasBytes)return BitmapDecoder.decode(this.shareInfo.mBigPicBytes[0]);
        }

        if (this.shareInfo.mBigPicUrls != null) {
            // firstOrNull gives null for an empty array or a null first element, and both cases go
            // to the QR image. A first element of "" is not null but has length 0, so neither
            // branch returns and control reaches the final QR call.
            String firstUrl = ArraysKt.firstOrNull(this.shareInfo.mBigPicUrls);
            if(firstUrl == null)
            {
                return createQrBitmap(new PlainQrDrawer());
            }else {
                boolean hasUrl = firstUrl.length() > 0;
                if (hasUrl) {
                    ImageRequest request = ImageRequestBuilder2.fromUrl(this.shareInfo.mBigPicUrls[0]).buildRequest();
                    Intrinsics.checkNotNullExpressionValue(request, "KwaiImageRequestBuilder.\u2026icUrls[0]).buildRequest()");
                    // The fetch result is returned as is, so a null fetch is not replaced by a QR
                    // image.
                    return BitmapFetcher.fetch(request, 0L, 2);
                }
            }
        }
        return createQrBitmap(new PlainQrDrawer());
    }

    /**
     * Same source order as getBigPicBitmapOrDefault, but the QR image is drawn as a poster around
     * the constructor bitmap and share info.
     */
    @Nullable
    public final Bitmap getBigPicBitmap() {
        if (this.shareInfo.mBigPicBytes != null) {
            boolean hasBytes = this.shareInfo.mBigPicBytes.length != 0;
            if(hasBytes)return BitmapDecoder.decode(this.shareInfo.mBigPicBytes[0]);
        }

        if (this.shareInfo.mBigPicUrls != null) {
            String firstUrl = ArraysKt.firstOrNull(this.shareInfo.mBigPicUrls);
            if(firstUrl == null)
            {
                return this.createQrBitmap(new PosterQrDrawer(this.bitmap, this.shareInfo));
            }else {
                boolean hasUrl = firstUrl.length() > 0;
                if (hasUrl) {
                    ImageRequest request = ImageRequestBuilder2.fromUrl(this.shareInfo.mBigPicUrls[0]).buildRequest();
                    Intrinsics.checkNotNullExpressionValue(request, "KwaiImageRequestBuilder.\u2026icUrls[0]).buildRequest()");
                    return BitmapFetcher.fetch(request, 0L, 2);
                }
            }
        }
        return this.createQrBitmap(new PosterQrDrawer(this.bitmap, this.shareInfo));
    }

    /**
     * Returns null only when no QR bitmap comes from bytes or URLs and the share URL is null or
     * cannot be turned into a QR code.
     */
    public final Bitmap createQrBitmap(QrDrawer qrMaker) {
        Bitmap qr = null;
        // QR bytes come first; mQrUrls is consulted only when mQrBytes is null or empty.
        boolean hasQrBytes = this.shareInfo.mQrBytes != null && this.shareInfo.mQrBytes.length != 0;
        if (hasQrBytes) {
            qr = BitmapDecoder.decode(this.shareInfo.mQrBytes[0]);
        } else if (this.shareInfo.mQrUrls != null) {
            boolean hasQrUrls = this.shareInfo.mQrUrls.length != 0;
            if (hasQrUrls) {
                ImageRequest request = ImageRequestBuilder2.fromUrl(this.shareInfo.mQrUrls[0]).buildRequest();
                Intrinsics.checkNotNullExpressionValue(request, "KwaiImageRequestBuilder.\u2026QrUrls[0]).buildRequest()");
                qr = BitmapFetcher.fetch(request, 0L, 2);
            }
        }

        // Also reached when the QR URL fetch returns null, so a failed fetch still falls back to
        // generating a code from mShareUrl.
        if (qr == null) {
            String shareUrl = this.shareInfo.mShareUrl;
            if (shareUrl == null) {
                return null;
            }

            qr = BitmapUtils.createQrCode(shareUrl);
            if (qr == null) {
                return null;
            }
        }

        // getOrNull avoids an index error on an empty types array. Only an exact "NORMAL" sets the
        // drawer's type; any other value leaves it unchanged.
        String qrType = this.shareInfo.mQrTypes != null ? ArraysKt.getOrNull(this.shareInfo.mQrTypes, 0) : null;
        if (Intrinsics.areEqual("NORMAL", qrType)) {
            qrMaker.qrType = "NORMAL";
        }

        return qrMaker.draw(this.operator.width, this.operator.height, qr);
    }

}
