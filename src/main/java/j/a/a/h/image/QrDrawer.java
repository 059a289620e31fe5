package j.a.a.h.image;

import android.graphics.Bitmap;

/** Draws a share picture of the given size around a QR code; qrType "NORMAL" is a plain code. */
public abstract class QrDrawer {
    public String qrType = "STYLED";

    public abstract Bitmap draw(int width, int height, Bitmap qr);
}
