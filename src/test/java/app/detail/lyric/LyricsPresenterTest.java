package app.detail.lyric;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.detail.photo2.DetailPages;

/** A karaoke song's detail page shows the song's lyric title and line strip over the blurred cover. */
@RunWith(RobolectricTestRunner.class)
public class LyricsPresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void aKaraokeSongShowsItsTitleLyricStripAndBlurredCover() throws Exception {
        PhotoDetailActivity page = DetailPages.open("\"karaoke\":{},\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}");
        assertEquals("Morning Air", ((TextView) page.findViewById(R.id.lyric_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyric_single_line_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.blur_image).getVisibility());
    }

    @Test
    public void aKaraokeSongsTimedLyricsShow() throws Exception {
        PhotoDetailActivity page = DetailPages.open("\"karaoke\":{},\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\","
                + "\"lyrics\":\"[00:00.00]Morning air\\n[00:04.00]Over the ridge\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyric_lyrics_page_container).getVisibility());
    }
}
