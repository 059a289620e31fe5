/*
 * Checks the musician header on a music tag page whose tag 9 names a verified musician with four
 * songs, written by user "1", whom the data shows as not followed. setUp writes the data with
 * current user 42 and points start.data and DataStore at it. The first test waits for the header
 * views, then checks the name, the song count, the song grid in columns of three, and a follow
 * click. The click turns the button to Following and stores FOLLOWING for user "1". The second
 * test shows that a FollowEvent for another user leaves the musician's button unchanged.
 */
package app.music.station.entrance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.reco.tag.follow.FollowEvent;

@RunWith(RobolectricTestRunner.class)
public class MusicianHeaderPresenterTest {
    /**
     * Controller of the activity under test; tearDown acts on it, so each test assigns it.
     */
    private ActivityController<TagMusicActivity> page;

    /**
     * Builds a song JSON object whose name is "Song " followed by its id.
     */
    private static String song(String id) {
        return "{\"id\":\"" + id + "\",\"name\":\"Song " + id + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        String singer = "{\"user_id\":\"1\",\"user_name\":\"Singer\",\"follow_status\":\"UNFOLLOW\"}";
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // The same singer object sits in users, where DataStore.findUser("1") reads it back, and
        // as the author's mUser; song m1 is both the tag's own music and one of the four in
        // musicList.
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[" + singer + "],\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\","
                + "\"music\":" + song("m1") + ",\"authorInfos\":[{\"mUser\":" + singer + ",\"mName\":\"Singer\"}],"
                + "\"verifiedMusician\":{\"musicCount\":4,\"musicList\":[" + song("m1") + "," + song("m2") + "," + song("m3") + "," + song("m4") + "]}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aMusiciansTagShowsTheMusicianWithTheSongsInColumnsOfThreeAndFollowsTheMusician() {
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        // Waits on the view itself, since the header's views only exist once the tag's data has
        // loaded.
        for (int i = 0; i < 20 && activity.findViewById(R.id.musician_name) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.musician_header).getVisibility());
        assertEquals("Singer", ((TextView) activity.findViewById(R.id.musician_name)).getText().toString());
        assertEquals("Songs: 4", ((TextView) activity.findViewById(R.id.musician_song_count_text)).getText().toString());

        RecyclerView songs = activity.findViewById(R.id.musician_recycler_view);
        // Measures and lays out the list by hand at 1000 by 500 pixels so that getChildAt returns
        // bound rows.
        songs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        songs.layout(0, 0, 1000, 500);
        // Four songs in columns of three make two columns; the first holds three rows beginning at
        // m2, and m1 sits in the second.
        assertEquals(2, songs.getAdapter().getItemCount());
        LinearLayout first = (LinearLayout) songs.getChildAt(0);
        assertEquals(3, first.getChildCount());
        assertEquals("Song m2", ((TextView) first.getChildAt(0)).getText().toString());
        // The tag's own song goes last.
        assertEquals("Song m1", ((TextView) ((LinearLayout) songs.getChildAt(1)).getChildAt(0)).getText().toString());

        TextView follow = activity.findViewById(R.id.musician_follow_button);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        // Idling lets the follow's result reach the button before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Following", follow.getText().toString());
        // The stored user's follow_status goes from UNFOLLOW to FOLLOWING.
        assertEquals("FOLLOWING", DataStore.get().findUser("1").get("follow_status").getAsString());
    }

    @Test
    public void anotherUsersFollowLeavesTheMusiciansButton() {
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        for (int i = 0; i < 20 && activity.findViewById(R.id.musician_follow_button) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The event names user "7", not the musician "1", so the button must stay at Follow.
        EventBus.getDefault().post(new FollowEvent(new User("7", "Other", "F", null, null), true, null));
        ShadowLooper.idleMainLooper();
        assertEquals("Follow", ((TextView) activity.findViewById(R.id.musician_follow_button)).getText().toString());
    }
}
