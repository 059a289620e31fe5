/*
 * Both tests set the data property and reset the store before, and clear and reset them after. One
 * test clicks the nice_bar view and checks that the started intent names the camera record
 * activity. The other draws the shoot icon into a bitmap at a fixed screen size with native
 * graphics, then counts ink strokes across the bitmap's middle row.
 */
package app.featured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;

/**
 * The nasa home's shoot button, handed to its tab bar, reads Shoot and opens the record page.
 */
@RunWith(RobolectricTestRunner.class)
public class NasaHomeShootButtonTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theShootButtonOpensTheRecordPage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The click is made on nice_bar, the view handed to the tab bar, rather than on the icon
        // inside it.
        activity.findViewById(R.id.nice_bar).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The button's icon is its word: across its middle the letters' strokes come and go, where a bare shape makes one at most. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShootButtonReadsShoot() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View icon = activity.findViewById(R.id.nasa_shoot_icon);
        // The bitmap takes the laid-out size of the view, and createBitmap throws on a zero width
        // or height, so the fixed qualifiers and the idled looper matter here.
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        int strokes = 0;
        // The scan starts at the second pixel and counts each rising edge, where a pixel with
        // alpha above 128 follows one at or below 128; for example, a row of clear, ink, ink,
        // clear, ink counts two.
        for (int x = 1; x < drawn.getWidth(); x++) {
            boolean ink = Color.alpha(drawn.getPixel(x, drawn.getHeight() / 2)) > 128;
            strokes += ink && Color.alpha(drawn.getPixel(x - 1, drawn.getHeight() / 2)) <= 128 ? 1 : 0;
        }
        assertTrue("Shoot is written on the button, strokes: " + strokes, strokes >= 5);
    }
}
