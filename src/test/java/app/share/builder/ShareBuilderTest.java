/*
 * Builds a share request with ShareBuilder.Default and checks what it carries: the same model
 * object, the share id, the log parameters and two picture handlers. A handler registered with
 * addPicHdl for the "second" step replaces the bitmap. The first step has no handler, so it hands
 * its input back unchanged.
 */
package app.share.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;

import app.share.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareBuilderTest {
    @Test
    public void builtRequestCarriesTheModelAndUsesRegisteredPictureHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ShareModel model = new ShareModel.Builder().build();
        ShareBuilder.Default builder = new ShareBuilder.Default(activity, "PHOTO", "5001", model);
        Bitmap original = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The lambda ignores its inputs and always returns the 2x2 bitmap, so assertSame can tell
        // that this handler is the one that ran.
        builder.addPicHdl("img", "second", (bitmap, type, callback) -> second);
        builder.putLogParams(Collections.singletonMap("photo_id", "5001"));

        ShareRequest request = builder.build();
        assertSame(model, request.shareModel);
        assertEquals("5001", request.shareId);
        assertEquals("5001", request.extras.logParams.get("photo_id"));
        app.share.builder.pic.PicShareModel.PicCallback callback = path -> { };
        assertSame(second, request.secondBitmapHandler.invoke(original, "img", callback));
        assertSame("no handler for the first step keeps the picture", original, request.bitmapHandler.invoke(original, "img", callback));
    }
}
