package com.yxcorp.gifshow.camera.ktv.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.camera.ktv.record.widget.KtvLyricView;
import com.yxcorp.gifshow.camera.record.widget.KtvLineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.availability.PluginManager;
import kwai.ktv.frame.KtvRecordContext.RecordState;

@RunWith(RobolectricTestRunner.class)
public class KtvRecordActivityTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    @Test
    public void aChorusFromAPhotoSingsItsSongWithLyricsProgressAndModes() {
        GifshowActivity detail = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "7001";
        PluginManager.get(RecordKtvPlugin.class).startKtvChorus(detail, feed, null, true, 7, null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        KtvRecordActivity ktv = Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get();

        assertEquals("Harbor Lights", ((TextView) ktv.findViewById(R.id.ktv_song_name)).getText().toString());
        // a chorus shows the singer and the partner
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_lyric_view).getVisibility());
        assertEquals(View.GONE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());

        ktv.findViewById(R.id.play_mode_button).performClick();
        assertEquals("MV", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());
        KtvLyricView lyrics = ktv.findViewById(R.id.lyric_view);
        assertEquals(5, lyrics.getChildCount());
        ktv.findViewById(R.id.play_mode_button).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());

        ktv.findViewById(R.id.recording_pause_button).performClick();
        assertEquals(RecordState.COUNTDOWN, ktv.ktvContext.state);
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS, TimeUnit.MILLISECONDS);
        assertEquals(RecordState.RECORDING, ktv.ktvContext.state);
        ShadowLooper.idleMainLooper(6200, TimeUnit.MILLISECONDS);
        assertEquals("00:06", ((TextView) ktv.findViewById(R.id.ktv_current_time_text)).getText().toString());
        assertTrue(((KtvLineView) lyrics.getChildAt(2)).active);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_progress_container).getVisibility());

        ktv.findViewById(R.id.recording_pause_button).performClick();
        assertEquals("Paused", ((TextView) ktv.findViewById(R.id.ktv_status_text)).getText().toString());
        // the mode stays while a recording goes on
        ktv.findViewById(R.id.play_mode_button).performClick();
        assertEquals("Song", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());

        ktv.findViewById(R.id.recording_pause_button).performClick();
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS + 20000, TimeUnit.MILLISECONDS);
        assertEquals(RecordState.FINISH, ktv.ktvContext.state);
    }

    @Test
    public void aPhotoTheServerDoesNotKnowClosesThePage() {
        Intent intent = KtvRecordActivity.createIntent(RuntimeEnvironment.getApplication(), "404", false);
        assertTrue(Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get().isFinishing());
    }
}
