package j.a.a.h.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import j.platform.sharing.model.ShareResponse;

/**
 * A poster: the shared picture over the whole size (white without one), the QR code in its lower
 * right corner, a quarter of the shorter side wide.
 */
public class PosterQrDrawer extends QrDrawer {
    public final Bitmap poster;
    public final ShareResponse.PicCallback shareInfo;

    public PosterQrDrawer(Bitmap poster, ShareResponse.PicCallback shareInfo) {
        this.poster = poster;
        this.shareInfo = shareInfo;
    }

    @Override
    public Bitmap draw(int width, int height, Bitmap qr) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        if (poster != null) {
            canvas.drawBitmap(poster, null, new Rect(0, 0, width, height), null);
        }
        int side = Math.min(width, height) / 4;
        int margin = side / 8;
        canvas.drawBitmap(qr, null, new Rect(width - side - margin, height - side - margin, width - margin, height - margin), null);
        return picture;
    }
}
