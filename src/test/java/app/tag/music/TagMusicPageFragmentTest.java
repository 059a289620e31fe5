/*
 * Tests the music and topic tag pages against a temporary JSON data file. The file holds a current
 * user, a musician user and one tag with its music, a verified musician with three songs and two
 * authors, one of them already followed. open builds a page from a deep link and records its
 * controller for teardown. It then idles the main looper in 100 ms steps until the tag name has
 * text, for at most 20 rounds. The tests tap the follow, play, pause and cover controls and check
 * both the views and the DataStore entries the taps change. Teardown closes every opened page,
 * clears the pending share tags and resets the data.
 */
package app.tag.music;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.tag.music.TagMusicActivity;
import com.yxcorp.plugin.tag.topic.TopicDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class TagMusicPageFragmentTest {
    @Before
    public void setUp() throws Exception {
        // The data file is written anew for each test, and deleteOnExit removes it when the JVM
        // ends.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"5\",\"user_name\":\"Lin\"}],\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\",\"textInfo\":{\"tagId\":\"9\"},"
                + "\"enableIconPlay\":true,\"iconActionType\":1,\"verifiedMusician\":{\"authorInfos\":[{\"mUser\":{\"user_id\":\"5\",\"user_name\":\"Lin\"},\"mName\":\"Lin\"}],"
                + "\"musicCount\":3,\"musicList\":[{\"id\":\"s1\",\"name\":\"Dawn\"},{\"id\":\"s2\",\"name\":\"Noon\"},{\"id\":\"s3\",\"name\":\"Dusk\"}]},"
                + "\"music\":{\"id\":\"m9\",\"name\":\"Rainy Song\",\"url\":\"https://cdn.test/rain.mp3\"},\"authorInfos\":["
                + "{\"mUser\":{\"user_id\":\"1\",\"user_name\":\"Singer\",\"follow_status\":\"FOLLOWING\"}},"
                + "{\"mUser\":{\"user_id\":\"2\",\"user_name\":\"Writer\",\"follow_status\":\"UNFOLLOW\"}}]}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    /**
     * Static so the static open helper can record controllers. Teardown destroys each one and
     * clears the list, so no page stays open into the next test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // The pending share tags are held in a static field that outlives the pages, so it is
        // emptied together with them.
        app.tag.scroll.TagSharePresenter.pendingShareTags.clear();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private static TagMusicActivity open() {
        return open(TagMusicActivity.class, "kwai://tag/music/9");
    }

    private static <T extends android.app.Activity> T open(Class<T> page, String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(page, link).setup();
        opened.add(controller);
        T activity = controller.get();
        // Stops as soon as the tag name has text, or after 20 rounds (2 s of looper time). If the
        // load fails the name never fills, and open still returns after the last round; the 404
        // test relies on that.
        for (int i = 0; i < 20 && ((TextView) activity.findViewById(R.id.tag_name)).getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    @Test
    public void theTagsFollowButtonFollowsTheTag() {
        TagMusicActivity activity = open();
        TextView follow = activity.findViewById(R.id.tag_follow_view);
        assertEquals(activity.getString(R.string.follow_card_follow), follow.getText().toString());
        follow.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.follow_card_followed), follow.getText().toString());
        // The tap must also reach the data, where the tag's info gains following set to true.
        assertEquals(true, DataStore.get().list("tags").get(0).getAsJsonObject().getAsJsonObject("tagInfo").get("following").getAsBoolean());
    }

    @Test
    public void signedOutAFingersTapOnATopicsFollowLeavesTheTagUnfollowedAndTellsOneMessage() {
        // With no current user the follow is refused: the tag gets no following field and exactly
        // one failed-request toast appears.
        DataStore.get().put("currentUser", null);
        TopicDetailActivity activity = open(TopicDetailActivity.class, "kwai://tag/topic/9");
        // Toasts already shown while the page opened are counted first, so only the tap's toast is
        // compared.
        int toasts = ShadowToast.shownToastCount();
        start.Finger.tap(activity.findViewById(R.id.tag_follow_view));
        assertEquals(false, DataStore.get().list("tags").get(0).getAsJsonObject().getAsJsonObject("tagInfo").has("following"));
        // the server's refusal is told once, in the words of a failed request
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.request_failed), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void topicsPlayButtonPlaysTheTagsMusicAndPauseStopsIt() {
        TopicDetailActivity activity = open(TopicDetailActivity.class, "kwai://tag/topic/9");
        activity.findViewById(R.id.tag_music_play).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_music_pause).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tag_music_play).getVisibility());
        activity.findViewById(R.id.tag_music_pause).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_music_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tag_music_pause).getVisibility());
    }

    @Test
    public void musicTagsCoverPlaysItsMusicTurningAndATapStopsIt() {
        TagMusicActivity activity = open();
        View cover = activity.findViewById(R.id.music_station_logo);
        tap(cover);
        // tasks run one by one until the music's preparing (a full idle would play the turning cover, and the music, to their end)
        for (int i = 0; i < 20 && activity.findViewById(R.id.music_play_action_icon).getVisibility() != View.GONE; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // A gone play icon and a selected floating logo mark the music as started. The second tap
        // shows the icon again without any idling.
        assertEquals(View.GONE, activity.findViewById(R.id.music_play_action_icon).getVisibility());
        assertEquals(true, activity.findViewById(R.id.music_station_float_logo).isSelected());
        tap(cover);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_play_action_icon).getVisibility());
    }

    private static void tap(View view) {
        // A down at time 0 and an up 10 ms later at the same point (1, 1) make a tap that goes
        // through the view's touch handling, unlike performClick.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void topicsVerifiedMusicianCardShowsTheirSongsAndFollowsThem() {
        TopicDetailActivity activity = open(TopicDetailActivity.class, "kwai://tag/topic/9");
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.name_text_view)).getText().toString());
        androidx.recyclerview.widget.RecyclerView songs = activity.findViewById(R.id.musician_song_recycler_view);
        // The data's music list holds three songs, and the card's adapter is expected to hold two
        // of them.
        assertEquals(2, songs.getAdapter().getItemCount());
        activity.findViewById(R.id.follow_view).performClick();
        ShadowLooper.idleMainLooper();
        // Following the musician changes user 5's follow_status in the data store to FOLLOWING.
        assertEquals("FOLLOWING", DataStore.get().findUser("5").get("follow_status").getAsString());
    }

    @Test
    public void tagLinkShowsTheTagAndItsAuthorsFollowStates() {
        TagMusicActivity activity = open();
        assertEquals("Rainy Song", ((TextView) activity.findViewById(R.id.tag_name)).getText().toString());
        // The first author is FOLLOWING in the data, so its followed label shows and its follow
        // button is INVISIBLE. The second is UNFOLLOW and keeps its button visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.first_followed_icon).getVisibility());
        assertEquals(activity.getString(R.string.follow_card_followed),
                ((TextView) activity.findViewById(R.id.first_followed_icon)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.first_follow_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second_follow_button).getVisibility());
    }

    @Test
    public void aTagTheServerCannotAnswerShowsTheFailedTip() {
        // The data holds only tag 9, so for tag 404 open's wait loop runs all 20 rounds and
        // returns the page showing the failed tip.
        TagMusicActivity activity = open(TagMusicActivity.class, "kwai://tag/music/404");
        TextView tip = activity.findViewById(R.id.tips_text);
        // The null check on tip makes a missing view fail as a text mismatch here rather than as a
        // NullPointerException.
        assertEquals(activity.getString(R.string.tips_loading_failed), tip == null ? null : tip.getText().toString());
        assertEquals(true, tip.isShown());
    }
}
