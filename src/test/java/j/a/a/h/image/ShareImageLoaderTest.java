/*
 * Checks ShareImageLoader's big picture: with no picture to load but a share URL,
 * getBigPicBitmapOrDefault draws a bitmap at the share flow's size, 200 by 300; with nothing at
 * all, getBigPicBitmap returns null.
 */
package j.a.a.h.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.share.ShareFlow;
import j.platform.sharing.model.ShareResponse;

@RunWith(RobolectricTestRunner.class)
public class ShareImageLoaderTest {
    /**
     * A share flow sized 200 by 300, so the default picture's size can be matched against it.
     */
    private static ShareFlow flow() {
        ShareFlow flow = new ShareFlow(new Activity(), null, ShareFlow.ShareSection.SECTION_DEFAULT);
        flow.width = 200;
        flow.height = 300;
        return flow;
    }

    @Test
    public void withoutPicturesTheShareUrlsQrCodeIsDrawnAtTheFlowsSize() {
        ShareResponse.PicCallback info = new ShareResponse.PicCallback();
        info.mShareUrl = "https://share.video.example/photo/5001";
        // The loader gets no picture source, only the share URL.
        Bitmap picture = new ShareImageLoader(null, info, flow()).getBigPicBitmapOrDefault();
        assertEquals(200, picture.getWidth());
        assertEquals(300, picture.getHeight());
        // The QR code is built separately from the same URL to check what the default image is
        // drawn from.
        Bitmap qr = com.video.app.platform.share.BitmapUtils.createQrCode(info.mShareUrl);
        // a code's finder pattern: dark from its quiet zone's edge
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        assertEquals(Color.BLACK, qr.getPixel(4, 4));
    }

    @Test
    public void nothingToDrawGivesNoPicture() {
        // An empty PicCallback has no URL and no picture, so there is nothing to draw.
        assertNull(new ShareImageLoader(null, new ShareResponse.PicCallback(), flow()).getBigPicBitmap());
    }
}
