/*
 * Opens the music station detail from the home activity on generated songs and exercises the slide
 * page's bottom comment bar. The bar takes back a draft from a cancelled comment, hides in
 * landscape, and keeps a fixed height. A tap opens the page's comments panel, and a draft left in
 * the panel returns to both the bar and the panel. A page visited again after swiping away comes
 * back with its lyrics and its bar. openStation writes a temporary JSON file of songs, points the
 * data store at it, loads a MusicStationPageList, and starts the detail activity from the intent
 * the home activity fires. tearDown destroys both activities and clears the store.
 */
package app.photodetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.comment.event.CommentCanceledEvent;
import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import app.v2.musicstation.PhotoDetailUtils;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class OrientationCommentPresenterTest {
    /**
     * Both controllers are set only in openStation, and tearDown destroys detail before home.
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<PhotoDetailActivity> detail;

    @After
    public void tearDown() {
        detail.pause().stop().destroy();
        home.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The music station's slide pages on songs of the given count (karaoke ones with "karaoke"), from the first. */
    private PhotoDetailActivity openStation(int count, String karaoke) throws Exception {
        // For count 2 and an empty karaoke string this gives two photos with ids "1" and "2" and
        // music "m1" and "m2". The karaoke text is pasted just before "music", so it must be empty
        // or end with a comma.
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            photos.append(i > 1 ? "," : "").append("{\"common\":{\"caption\":\"c\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"101\"},")
                    .append("\"photo\":{\"photo_id\":\"").append(i).append("\",").append(karaoke).append("\"music\":{\"id\":\"m").append(i)
                    .append("\",\"name\":\"m").append(i).append("\"}}}");
        }
        File data = File.createTempFile("bar", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"photos\":[" + photos + "]}").getBytes(StandardCharsets.UTF_8));
        // Set before DataStore.reset() so that the store is rebuilt from the generated file.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        MusicStationPageList songs = new MusicStationPageList();
        songs.reload();
        // Draining the main looper delivers the reload, so getItem(0) has the first song.
        ShadowLooper.idleMainLooper();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        PhotoDetailUtils.openMusicStationDetail(home.get(), songs.getItem(0), songs, false, true);
        // The detail activity is built from the intent that openMusicStationDetail started from
        // home, so it carries the song list.
        detail = Robolectric.buildActivity(PhotoDetailActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return detail.get();
    }

    @Test
    public void theSlidePagesCommentBarTakesBackACancelledDraftAndStepsAsideInLandscape() throws Exception {
        PhotoDetailActivity activity = openStation(1, "");

        View bar = activity.findViewById(R.id.aggregate_bottom_comment_vg);
        TextView comment = bar.findViewById(R.id.photo_comment);
        // The event names the current photo and carries the draft, which is how the bar knows to
        // show it.
        EventBus.getDefault().post(new CommentCanceledEvent(activity.getCurrentPhoto(), "nice @mira", null));
        assertEquals("nice @mira", comment.getText().toString());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        // In landscape the bar is GONE, not just invisible, so it takes no space.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aTapOnTheSlidePagesCommentBarOpensThePagesCommentsPanel() throws Exception {
        PhotoDetailActivity activity = openStation(1, "");
        // the bar keeps its own 44dp, not the text's height
        assertEquals(44 * activity.getResources().getDisplayMetrics().density, activity.findViewById(R.id.aggregate_bottom_comment_vg).getHeight(), 0);

        Finger.tap(activity.findViewById(R.id.photo_comment));
        // the panel the page's comment button opens: its comment fragment, tagged with the photo's id, slid in
        Wait.until(100, () -> {
            // The comments fragment is tagged with the photo id, which is "1" for the first song.
            // A translationY of 0 means the slide-in has finished.
            Fragment comments = activity.getSupportFragmentManager().findFragmentByTag("1");
            return comments != null && comments.isVisible() && comments.getView().getTranslationY() == 0;
        });
        Fragment comments = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue("the panel slid in", comments != null && comments.isVisible() && comments.getView().getTranslationY() == 0);
        // isShown also requires every ancestor to be visible, so this checks that the comment box
        // is really on screen.
        assertTrue("with its comment box", comments.getView().findViewById(R.id.editor).isShown());
    }

    @Test
    public void aDraftLeftInTheCommentsPanelComesBackToTheBarAndToThePanel() throws Exception {
        PhotoDetailActivity activity = openStation(1, "");
        TextView bar = activity.findViewById(R.id.photo_comment);
        Finger.tap(bar);
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        Fragment comments = activity.getSupportFragmentManager().findFragmentByTag("1");
        ((TextView) comments.getView().findViewById(R.id.editor)).setText("so good");
        // the system Back closes the panel with the draft in its box
        Finger.back(activity);
        // The panel must have closed before the bar is read, because the draft is handed back on
        // close.
        Wait.until(100, () -> !comments.isVisible());
        assertEquals("so good", bar.getText().toString());

        Finger.tap(bar);
        // Reopening goes through the same tap, and the panel still has the draft in its box.
        Wait.until(100, comments::isVisible);
        assertEquals("so good", ((TextView) comments.getView().findViewById(R.id.editor)).getText().toString());
    }

    @Test
    public void aPageTwoAwayComesBackWithItsCommentBarAndLyrics() throws Exception {
        // Four songs, each marked karaoke, so that the pages have lyrics.
        PhotoDetailActivity activity = openStation(4, "\"karaoke\":{},");
        SlidePlayTouchViewPager pager = activity.getSlidePlayViewPager();
        // three swipes on, then one back: the second page comes back on the view it kept, its stubs inflated
        for (int page : new int[] {1, 2, 3, 2, 1}) {
            // The sequence 1, 2, 3, 2, 1 ends at index 1, the second song, so its lyric title is
            // "m2".
            pager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
        }
        View page = pager.getCurrentFragment().getView();
        assertEquals("m2", ((TextView) page.findViewById(R.id.lyric_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.aggregate_bottom_comment_vg).getVisibility());
    }
}
