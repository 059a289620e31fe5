package app.featured;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;

/**
 * The nasa home's shoot button, handed to its tab bar, opens the record page.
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
        activity.findViewById(R.id.nice_bar).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
