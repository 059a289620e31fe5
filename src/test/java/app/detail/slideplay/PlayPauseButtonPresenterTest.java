/*
 * Checks the slide page's play/pause button on the music station page for photo 5001. After setup
 * and 500 ms of looper time, the test takes the current fragment's player and reports its texture
 * surface as available by hand. The player should then be playing. A first tap pauses it and a
 * second tap resumes it.
 */
package app.detail.slideplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import api.server.DataStore;
import app.detail.photo2.PhotoDetailFragment;

/** The slide page's play/pause button (kwai://musicstation?photoIds=5001) pauses and resumes the photo's player. */
@RunWith(RobolectricTestRunner.class)
public class PlayPauseButtonPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        // page stays null if the test fails before building it, so the null check keeps tearDown
        // from throwing.
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aTapPausesThePlayingPhotoAndASecondTapResumesIt() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        // 500 ms of looper time lets the pager create and attach its current fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PhotoDetailFragment fragment = (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
        KwaiMediaPlayer player = fragment.detailController.playerHolder.getPlayer();
        TextureView texture = fragment.getView().findViewById(R.id.player_texture_view);
        // The test reports a surface texture of 720 by 1280 itself and expects the player to be
        // playing right after.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(player.isPlaying());

        fragment.getView().findViewById(R.id.slide_play_pause_button).performClick();
        // Each tap is followed by an idle, so the work it posts runs before the player's state is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPaused());
        fragment.getView().findViewById(R.id.slide_play_pause_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPaused());
        assertTrue(player.isPlaying());
    }
}
