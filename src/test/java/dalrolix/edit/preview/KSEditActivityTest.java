package dalrolix.edit.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.models.QMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.feature.dalrolix.template.project.KSProjectHelper;

@RunWith(RobolectricTestRunner.class)
public class KSEditActivityTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    static String toastText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = toastText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void aTemplatePlaysInItsPreviewAndGoesOnOnceAPictureIsIn() throws Exception {
        KSEditActivity page = Robolectric.buildActivity(KSEditActivity.class,
                new Intent().putExtra(KSEditActivity.KEY_TEMPLATE_ID, "t1")).setup().get();
        for (int i = 0; i < 1000 && !page.project.isReady(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("Summer trip", page.project.mTemplateInfo.mName);
        assertTrue(page.project.isPlaying());
        TextView playState = page.findViewById(R.id.play_state);
        assertEquals("Pause", playState.getText().toString());
        playState.performClick();
        assertFalse(page.project.isPlaying());
        assertEquals("Play", playState.getText().toString());

        // without a picture of the viewer's the template does not go on
        page.findViewById(R.id.edit_btn).performClick();
        assertEquals("Put in a picture first", toastText(ShadowToast.getLatestToast().getView()));
        assertFalse(page.project.mNextStepStarted);

        page.project.replaceArea("area1", new QMedia("/sdcard/beach.jpg", 0, 0));
        page.findViewById(R.id.edit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.project.mNextStepStarted);
        assertEquals("/sdcard/beach.jpg", KSProjectHelper.sCurrentExport.mMediaInfo);
    }
}
