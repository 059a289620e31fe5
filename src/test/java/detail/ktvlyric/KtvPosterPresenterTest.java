/*
 * Opens detail pages through `DetailPages`, once with a "karaoke" photo field and once without,
 * and checks that the song poster is visible only for the karaoke photo. The first page is closed
 * before the second opens, and `tearDown` closes whatever is left.
 */
package detail.ktvlyric;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.detail.photo2.DetailPages;

@RunWith(RobolectricTestRunner.class)
public class KtvPosterPresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void aKaraokeSongShowsItsPosterAndAnOrdinaryPhotoNone() throws Exception {
        // The string passed to `open` is extra photo JSON; with a `karaoke` object, the poster
        // view is `VISIBLE`.
        assertEquals(View.VISIBLE, DetailPages.open("\"karaoke\":{\"chorus\":false}").findViewById(R.id.ktv_song_poster).getVisibility());
        DetailPages.close();
        assertEquals(View.GONE, DetailPages.open("").findViewById(R.id.ktv_song_poster).getVisibility());
    }
}
