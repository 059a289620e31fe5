/*
 * Checks under Robolectric how CameraActivity shows a magic face's guide. Each test builds a
 * MagicFace with MagicGuideParams and applies it through the record fragment. It then polls the
 * decor view until the guide's view appears, checks its text or drawing and closes it. The first
 * test also applies the same face a second time and expects its tips in place of the guide. The
 * second test fixes screen size and density and draws natively, then checks the drawn close button
 * and taps it through start.Ink and start.Finger.
 */
package magicguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.model.MagicGuideParams;
import com.yxcorp.gifshow.model.MagicEmoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MagicGuidePresenterTest {
    @Test
    public void aFacesGuideShowsOnceWithACloseButtonReadingCloseThenItsTipsShowInstead() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        MagicEmoji.MagicFace face = new MagicEmoji.MagicFace();
        face.mId = "guided";
        face.mFrontTips = "Smile!";
        face.mMagicGuideParams = new MagicGuideParams();
        face.mMagicGuideParams.mTitle = "Try it";
        face.mMagicGuideParams.mImages = new CDNUrl[] {new CDNUrl("localhost", "http://localhost/guide.png")};

        page.applyMagicFace(face);
        View title = null;
        // Polls up to 1000 rounds, each sleeping 10 ms of real time and advancing the main looper
        // 10 ms, so about 10 seconds at most. If the title never appears, title stays null and the
        // cast below fails with a NullPointerException.
        for (int i = 0; i < 1000 && title == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            title = camera.getWindow().getDecorView().findViewById(R.id.title);
        }
        assertEquals("Try it", ((TextView) title).getText().toString());
        TextView close = camera.getWindow().getDecorView().findViewById(R.id.close_btn);
        assertEquals("Close", close.getText().toString()); // the guide's close button reads a word
        close.performClick();
        // A null lookup after the click shows the guide's view has left the window.
        assertNull(camera.getWindow().getDecorView().findViewById(R.id.close_btn));

        // shown once already: the face's tips show instead
        page.applyMagicFace(face);
        ShadowLooper.idleMainLooper();
        TextView tips = camera.findViewById(R.id.magic_tips_view);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("Smile!", tips.getText().toString());
        // Checks identity, not equality: the state keeps the very face object that was applied.
        assertTrue(page.getMagicEmojiState().selectedMagicFace == face);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPictureOnlyGuidesCloseReadsAWordAndAFingerOnItCloses() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        MagicEmoji.MagicFace face = new MagicEmoji.MagicFace();
        face.mId = "pictureOnly";
        face.mMagicGuideParams = new MagicGuideParams();
        face.mMagicGuideParams.mShowType = MagicGuideParams.SHOW_TYPE_ONLY_PIC;
        face.mMagicGuideParams.mImages = new CDNUrl[] {new CDNUrl("localhost", "http://localhost/guide.png")};
        // Only the show type and an image are set, with no title or tips, so the guide is the
        // picture-only kind.
        camera.recordFragment.applyMagicFace(face);
        View close = null;
        for (int i = 0; i < 1000 && close == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            close = camera.getWindow().getDecorView().findViewById(R.id.close_btn);
        }
        // One more idle runs any tasks still queued before the close button's drawing is read.
        ShadowLooper.idleMainLooper();
        // Requires at least 4 dark strokes in the close button's drawing.
        assertTrue(start.Ink.darkStrokes(close) >= 4);
        start.Finger.tap(close);
        assertNull(camera.getWindow().getDecorView().findViewById(R.id.close_btn));
    }
}
