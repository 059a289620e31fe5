/*
 * Drives the song picker screen against the same camera.json fixture. Lists fill after the page is
 * created, so await steps the main looper and sleeps until the expected rows are there. The tests
 * play and stop a song, search by keyword in a separate layer with its own list, and launch the
 * record page from a result. They also check that closing the search resets the play button, and
 * that the back key closes the search before it closes the picker.
 */
package com.yxcorp.gifshow.camera.ktv.tune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.karaoke.search.KtvSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class KtvTuneActivityTest {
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

    /**
     * Makes up to 1000 rounds, each idling 50 ms of looper time and then sleeping 10 ms of real
     * time. It returns without failing when time runs out, so the asserts that follow report the
     * failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theSongPickerListsPlaysSearchesAndSingsSongs() throws Exception {
        KtvTuneActivity activity = Robolectric.buildActivity(KtvTuneActivity.class).setup().get();
        View listContainer = activity.findViewById(R.id.ktv_tune_list_container);
        // The loaded list shows two songs.
        await(() -> ((RecyclerView) listContainer.findViewById(R.id.recycler_view)).getChildCount() == 2);
        RecyclerView list = listContainer.findViewById(R.id.recycler_view);
        assertEquals("Harbor Lights", ((TextView) list.getChildAt(0).findViewById(R.id.melody_name)).getText().toString());

        TextView play = list.getChildAt(0).findViewById(R.id.melody_play_button);
        play.performClick();
        ShadowLooper.idleMainLooper();
        // The play button is looked up again after the click rather than reusing the view held
        // before it.
        play = list.getChildAt(0).findViewById(R.id.melody_play_button);
        assertEquals("Stop", play.getText().toString());
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Play", ((TextView) list.getChildAt(0).findViewById(R.id.melody_play_button)).getText().toString());

        ((EditText) activity.findViewById(R.id.ktv_tune_search_input)).setText("tide");
        activity.findViewById(R.id.ktv_tune_search_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ktv_tune_search_layer).getVisibility());
        View searchContainer = activity.findViewById(R.id.ktv_tune_search_container);
        await(() -> ((RecyclerView) searchContainer.findViewById(R.id.recycler_view)).getChildCount() == 1);
        View result = ((RecyclerView) searchContainer.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Morning Tide", ((TextView) result.findViewById(R.id.melody_name)).getText().toString());
        KtvSearchFragment search = (KtvSearchFragment) activity.fragment.getChildFragmentManager().findFragmentByTag(KtvTuneFragment.TAG_SEARCH);
        assertEquals("tide", search.pageList.keyword);
        assertEquals(1, search.searchItemStore.items.size());

        // The result's Sing button starts the record activity, passing the song as a Music extra
        // with id m8.
        result.findViewById(R.id.melody_sing_button).performClick();
        Intent sing = shadowOf(activity).getNextStartedActivity();
        assertEquals(KtvRecordActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("m8", ((Music) sing.getSerializableExtra(KtvRecordActivity.KEY_MUSIC)).mId);

        // Closing the search hides its layer again.
        activity.findViewById(R.id.ktv_tune_search_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ktv_tune_search_layer).getVisibility());
        assertTrue(KtvRecordActivity.class.getName().equals(sing.getComponent().getClassName()));
    }

    @Test
    public void aSongPlayingWhenTheSearchOpensReadsPlayOnceTheSearchCloses() throws Exception {
        KtvTuneActivity activity = Robolectric.buildActivity(KtvTuneActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ktv_tune_list_container).findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        // Starts a song with a real tap before the search opens.
        start.Finger.tap(list.getChildAt(0).findViewById(R.id.melody_play_button));
        assertEquals("Stop", ((TextView) list.getChildAt(0).findViewById(R.id.melody_play_button)).getText().toString());

        ((EditText) activity.findViewById(R.id.ktv_tune_search_input)).setText("tide");
        start.Finger.tap(activity.findViewById(R.id.ktv_tune_search_button));
        // After the search opens and closes, the same row reads Play, and a further tap starts it
        // again, showing Stop.
        start.Finger.tap(activity.findViewById(R.id.ktv_tune_search_close));
        TextView play = list.getChildAt(0).findViewById(R.id.melody_play_button);
        assertEquals("Play", play.getText().toString());
        start.Finger.tap(play);
        assertEquals("Stop", ((TextView) list.getChildAt(0).findViewById(R.id.melody_play_button)).getText().toString());
    }

    @Test
    public void theBackKeyClosesTheSearchAndTheNextLeavesThePicker() {
        KtvTuneActivity activity = Robolectric.buildActivity(KtvTuneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ktv_tune_search_input)).setText("tide");
        start.Finger.tap(activity.findViewById(R.id.ktv_tune_search_button));
        start.Finger.back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.ktv_tune_search_layer).getVisibility());
        assertFalse(activity.isFinishing());
        start.Finger.back(activity);
        assertTrue(activity.isFinishing());
    }
}
