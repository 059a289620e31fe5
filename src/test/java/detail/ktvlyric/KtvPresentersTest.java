package detail.ktvlyric;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.detail.photo2.DetailPages;

@RunWith(RobolectricTestRunner.class)
public class KtvPresentersTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void aKaraokeSongShowsItsPosterAndItsLyricLine() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("\"karaoke\":{\"chorus\":false}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ktv_song_poster).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ktv_lyric_stub).getVisibility());
    }

    @Test
    public void anOrdinaryPhotoHasNeither() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        assertEquals(View.GONE, activity.findViewById(R.id.ktv_song_poster).getVisibility());
        assertEquals(null, activity.findViewById(R.id.ktv_lyric_stub));
    }
}
