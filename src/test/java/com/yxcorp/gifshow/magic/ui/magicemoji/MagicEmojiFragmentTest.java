package com.yxcorp.gifshow.magic.ui.magicemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.magic.util.MagicFaceFiles;
import app.main.feature.util.magic.MagicEmojiLoader;
import ui.magic.collect.CollectPopupHelper;

@RunWith(RobolectricTestRunner.class)
public class MagicEmojiFragmentTest {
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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theMagicButtonOpensThePanelWhoseTappedFaceIsDownloadedAppliedAndKept() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        await(() -> MagicEmojiLoader.getResponse(0) != null);

        camera.findViewById(R.id.magic_button_container).performClick();
        assertTrue(page.currentStatus.magicPanelShowing);
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        assertEquals("Harbor Glow", ((TextView) cell.findViewById(R.id.magic_face_name)).getText().toString());

        // the tapped face is fetched (or spun once when it is there already), then applied on the page
        cell.performClick();
        await(() -> page.recordConfig.currentEffect != null);
        assertEquals("mf1", page.recordConfig.currentEffect.mId);
        String path = MagicFaceFiles.getMagicFaceFile(page.recordConfig.currentEffect).getAbsolutePath();
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setEffect " + path));
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isSelected());

        // the selected face can be kept in the viewer's collection, which its cell then shows
        View collect = camera.findViewById(R.id.magic_face_btn_collect_frame);
        assertEquals(View.VISIBLE, collect.getVisibility());
        collect.performClick();
        assertTrue(CollectPopupHelper.getInstance(false).isCollected(page.recordConfig.currentEffect));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.send_magic_face_collection).getVisibility());
        assertEquals("Kept", ((TextView) camera.findViewById(R.id.magic_face_btn_collect_text)).getText().toString());

        camera.findViewById(R.id.magic_button_container).performClick();
        assertFalse(page.currentStatus.magicPanelShowing);
        assertNull(camera.findViewById(R.id.magic_face_list));
    }

    @Test
    public void aFaceWithoutResourcesFailsToDownloadAndStaysIdle() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        camera.findViewById(R.id.magic_button_container).performClick();
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        ShadowLooper.idleMainLooper();
        View cell = list.getChildAt(1);
        cell.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(camera.recordFragment.recordConfig.currentEffect);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.progressImg).getVisibility());
    }

    @Test
    public void theEditionButtonShowsWhileTheViewersOwnKmojiIsChosen() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.magic_button_container).performClick();
        MagicEmojiFragment panel = (MagicEmojiFragment) camera.recordFragment.getChildFragmentManager()
                .findFragmentByTag(VideoRecordFragment.MAGIC_PANEL_TAG);
        assertNull(camera.findViewById(R.id.editionButton));
        MagicEmoji.MagicFace own = new MagicEmoji.MagicFace();
        own.mId = "my_kmoji";
        own.mResourceType = MagicEmoji.MagicFace.RESOURCE_KMOJI_SHOW;
        panel.apply(own);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.editionButton).getVisibility());
        MagicEmoji.MagicFace other = new MagicEmoji.MagicFace();
        other.mId = "plain";
        panel.apply(other);
        assertEquals(View.GONE, camera.findViewById(R.id.editionButton).getVisibility());
    }
}
