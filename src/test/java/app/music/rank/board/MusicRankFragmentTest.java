/*
 * Tests the music rank board fragment, hosted in a single-fragment activity and loaded from
 * data/camera.json by rank id. open resumes main-thread event delivery and points the store at the
 * camera data. It then builds the host with the fragment's class name and the rank id as extras,
 * and waits for rows. Tests read bound rows from the fragment's recycler view, tap the song and
 * camera areas, and post a CameraStateEvent to check how the camera icon is restored.
 */
package app.music.rank.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;
import com.kwai.library.widget.specific.misc.SpectrumView;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.music.rank.event.CameraStateEvent;
import app.sogame.download2.MiniGameLaunchTest;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class MusicRankFragmentTest {
    private ActivityController<GzoneSingleFragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private MusicRankFragment open(long rankId) throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
        // The data path is passed as relative, and the store reset right after this line reads
        // from it.
        System.setProperty("start.data", "data/camera.json");
        DataStore.reset();
        Intent intent = new Intent().putExtra(GzoneSingleFragmentActivity.KEY_FRAGMENT, MusicRankFragment.class.getName())
                .putExtra(MusicRankFragment.KEY_RANK_ID, rankId);
        controller = Robolectric.buildActivity(GzoneSingleFragmentActivity.class, intent).setup();
        // The host's fragment is null until it has been created, and the rows fill only once the
        // rank has loaded, so both are awaited.
        Wait.until(() -> controller.get().fragment != null && !((MusicRankFragment) controller.get().fragment).rows.isEmpty());
        return (MusicRankFragment) controller.get().fragment;
    }

    /**
     * The position is a child index among the bound views, so it matches the row index only while
     * the rows are laid out from the top.
     */
    private static View row(MusicRankFragment board, int position) {
        return board.getRecyclerView().getChildAt(position);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBoardRanksSongsByTheirPhotosAndItsFirstRowPlaysWithItsCameraRing() throws Exception {
        MusicRankFragment board = open(1);
        // Rank 1 has two rows, ordered by photo count: 2 photos, then 1.
        assertEquals(2, board.rows.size());
        View first = row(board, 0);
        assertEquals("Harbor Lights", ((TextView) first.findViewById(R.id.music_rank_song_name)).getText().toString());
        assertEquals("Photos: 2", ((TextView) first.findViewById(R.id.music_rank_photo_count)).getText().toString());
        assertEquals("Photos: 1", ((TextView) row(board, 1).findViewById(R.id.music_rank_photo_count)).getText().toString());
        // A plain song row hides its sing layout, whereas rank 2's karaoke row hides its camera
        // layout instead.
        assertEquals(View.GONE, first.findViewById(R.id.music_rank_sing_layout).getVisibility());
        // The first row plays on opening, and the second row does not.
        assertTrue("the rank's first row plays", ((SpectrumView) first.findViewById(R.id.music_rank_song_spectrum)).isPlaying());
        assertFalse(((SpectrumView) row(board, 1).findViewById(R.id.music_rank_song_spectrum)).isPlaying());
        // The first row's camera is drawn at full alpha.
        assertEquals(1f, first.findViewById(R.id.camera).getAlpha(), 0.01f);
        // the camera buttons read a word, the playing row's (its ring) and the other's
        assertTrue(start.Ink.darkStrokes(first.findViewById(R.id.camera)) >= 4);
        assertTrue(start.Ink.darkStrokes(row(board, 1).findViewById(R.id.camera)) >= 4);

        // another row's song tapped: it plays and the first stops; its camera opens the camera after its photo
        View second = row(board, 1);
        // Tapping the second row's music info moves playback to that row, and the first row's
        // spectrum stops.
        second.findViewById(R.id.music_rank_music_info).performClick();
        assertTrue(((SpectrumView) second.findViewById(R.id.music_rank_song_spectrum)).isPlaying());
        assertFalse(((SpectrumView) first.findViewById(R.id.music_rank_song_spectrum)).isPlaying());
        second.findViewById(R.id.camera_layout).performClick();
        // The camera tap starts an activity whose photoId extra is the second row's photo, 7003.
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("7003", camera.getStringExtra("photoId"));
    }

    @Test
    public void aKaraokeRowSingsItsSongAndARowsStopTakesBackItsCameraRing() throws Exception {
        MusicRankFragment board = open(2);
        View first = row(board, 0);
        // Rank 2's first row is a karaoke song: its camera layout is gone, and its sing layout
        // starts the karaoke recording page.
        assertEquals(View.GONE, first.findViewById(R.id.music_rank_camera_layout).getVisibility());
        first.findViewById(R.id.music_rank_sing_layout).performClick();
        Intent sing = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(KtvRecordActivity.class.getName(), sing.getComponent().getClassName());

        // A stopped camera state event, followed by one pass of the main looper, makes the row
        // show the plain camera drawable again. The check reads the resource that the drawable was
        // created from.
        EventBus.getDefault().post(new CameraStateEvent(false, false, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.icon_rank_camera, shadowOf(((android.widget.ImageView) first.findViewById(R.id.camera)).getDrawable()).getCreatedFromResId());
    }
}
