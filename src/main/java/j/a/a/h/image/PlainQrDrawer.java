/*
 * Draws a white picture of the given size with the QR code scaled into a centred square.
 */
package j.a.a.h.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/** The QR code alone, centred on white, half the picture's shorter side wide. */
public class PlainQrDrawer extends QrDrawer {
    @Override
    public Bitmap draw(int width, int height, Bitmap qr) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        // Integer division floors the sizes. For 1080×1920, side is 540, left 270 and top 690, and
        // the whole QR bitmap is scaled into that square.
        int side = Math.min(width, height) / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        canvas.drawBitmap(qr, null, new Rect(left, top, left + side, top + side), null);
        return picture;
    }
}
