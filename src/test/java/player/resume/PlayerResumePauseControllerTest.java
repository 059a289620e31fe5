/*
 * Robolectric test that a detail page's video player stops when the page pauses and plays again
 * when the page resumes. The test opens a page through DetailPages and takes the player from the
 * page's fragment. It hands the player's texture view a surface by hand, then checks the player
 * with await around pause and resume. tearDown closes the page, so the next test starts with no
 * detail page open.
 */
package player.resume;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class PlayerResumePauseControllerTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    /**
     * Tries up to 1000 rounds, each running the main looper's due tasks and then sleeping 10 ms,
     * so about 10 s plus task time. It stops early once the condition holds and fails if the
     * condition is still false at the end.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theVideoPausesWithItsPageAndPlaysOnWhenThePageComesBack() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        KwaiMediaPlayer player = ((PhotoDetailFragment) activity.detailFragment).detailController.playerHolder.getPlayer();
        // The host draws nothing: the video view's texture is handed over as a device's would be.
        TextureView texture = activity.findViewById(R.id.player_texture_view);
        // The listener is called with a 720 by 640 surface so the player has somewhere to draw
        // before playback is awaited.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 640);
        await(player::isPlaying);
        DetailPages.page.pause();
        // No looper idling happens between pause and this check, so the page's pause must stop the
        // player at once and not on a later task.
        assertFalse(player.isPlaying());
        DetailPages.page.resume();
        await(player::isPlaying);
    }
}
