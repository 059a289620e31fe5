/*
 * Opens detail pages for a karaoke song through DetailPages.open, passing JSON fragments that add
 * karaoke and music fields. The tests check the lyric title, that the title stays clear of the
 * back button, and that the lyric views and blurred cover show. Three tests use a 360 by 740 dp
 * screen at xhdpi and require a lyric view to show at its full height. The tall-video test also
 * requires the lyric views to sit inside the player. tearDown closes the page after each test.
 */
package app.detail.lyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // The music's name is what the lyric title is expected to show.
        PhotoDetailActivity page = DetailPages.open("\"karaoke\":{},\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}");
        TextView title = page.findViewById(R.id.lyric_title);
        assertEquals("Morning Air", title.getText().toString());
        android.graphics.Rect titleArea = new android.graphics.Rect();
        android.graphics.Rect backArea = new android.graphics.Rect();
        title.getGlobalVisibleRect(titleArea);
        page.findViewById(R.id.back_button).getGlobalVisibleRect(backArea);
        // Rect.intersects uses strict comparisons, so rectangles that only share an edge do not
        // count as overlapping.
        assertEquals("the title clear of the back button", false, android.graphics.Rect.intersects(titleArea, backArea));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyric_single_line_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.blur_image).getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAStationSlidePageTheSongsLineShowsWhole() throws Exception {
        assertTheSongsLineShowsWhole("kwai://musicstation?photoIds=5001");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhotosOwnPageTheSongsLineShowsWhole() throws Exception {
        assertTheSongsLineShowsWhole("kwai://work/5001");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhotosOwnPageATallVideosLyricsPageAndLineShowWholeOverThePlayer() throws Exception {
        StringBuilder lyrics = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // The Java literal "\\n" puts a backslash and n into the text, which the JSON string
            // then reads as a newline.
            lyrics.append("[00:0").append(i).append(".00]Line ").append(i + 1).append("\\n");
        }
        // The 720 by 1280 cover makes the video taller than it is wide.
        PhotoDetailActivity page = DetailPages.open("\"karaoke\":{},\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\",\"lyrics\":\""
                + lyrics + "\"}", "", "\"cover\":{\"width\":720,\"height\":1280}");
        android.graphics.Rect player = new android.graphics.Rect();
        page.findViewById(R.id.player_container).getGlobalVisibleRect(player);
        // getGlobalVisibleRect returns true only if part of the view is on screen. A visible
        // height equal to the view's height means nothing is clipped vertically, and
        // player.contains means it lies wholly inside the player.
        for (int id : new int[]{R.id.lyric_lyrics_page_container, R.id.lyric_single_line_container}) {
            View view = page.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(view.getGlobalVisibleRect(shown));
            assertEquals(view.getHeight(), shown.height());
            assertTrue(shown.toShortString(), player.contains(shown));
        }
    }

    /**
     * Opens the page from the given link with a one-line lyric, then checks that the single lyric
     * line shows its text with at least one line's height and is not clipped.
     */
    private static void assertTheSongsLineShowsWhole(String link) throws Exception {
        PhotoDetailActivity page = DetailPages.open(link, "\"karaoke\":{},\"music\":{\"id\":\"m1\","
                + "\"name\":\"Morning Air\",\"lyrics\":\"[00:00.00]Morning air\"}", "", "\"cover\":{\"width\":720,\"height\":1280}");
        // Advances the main looper clock by one second, running the tasks that come due, so the
        // line's delayed layout settles.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TextView line = page.findViewById(R.id.lyric_single_line_container);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(line.getGlobalVisibleRect(shown));
        assertEquals("Morning air", line.getText().toString());
        // A height of at least one line height means a whole line of text fits.
        assertTrue(line.getHeight() >= line.getLineHeight());
        assertEquals(line.getHeight(), shown.height());
    }

    @Test
    public void aKaraokeSongsTimedLyricsShow() throws Exception {
        PhotoDetailActivity page = DetailPages.open("\"karaoke\":{},\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\","
                + "\"lyrics\":\"[00:00.00]Morning air\\n[00:04.00]Over the ridge\"}");
        // Two timed lines are enough for the lyrics page container to show.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyric_lyrics_page_container).getVisibility());
    }
}
