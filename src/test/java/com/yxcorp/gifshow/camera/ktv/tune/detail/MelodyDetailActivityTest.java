/*
 * Drives the melody detail page and the rank list page under Robolectric, checking what the chorus
 * list shows for song "7001" and how it reacts to taps and to a returning record result. Each
 * detail test builds the activity from its own intent, lays the RecyclerView out at a fixed 720 by
 * 1480 pixel size so that rows are created and bound, then reads row views by position. Setup and
 * teardown set and clear the "start.data" property and reset api.server.DataStore around every
 * test, so data one test changes does not carry into the next.
 */
package com.yxcorp.gifshow.camera.ktv.tune.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;
import com.yxcorp.gifshow.camera.ktv.tune.ranklistv2.MelodyRankListV2Activity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.availability.PluginManager;
import app.business.KtvMusicUtil;

@RunWith(RobolectricTestRunner.class)
public class MelodyDetailActivityTest {
    @Before
    public void setUp() {
        // The property is set before the reset so that the reset happens with this data file
        // already in place.
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        // Cleared and reset again so that tests built without the property do not start from this
        // file's data.
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    @Test
    public void aSongsPageListsItsChorusesAndSingingAlongCountsOnceSung() {
        // setup() takes the activity through create, start and resume, so the adapter is attached
        // before the list is measured.
        MelodyDetailActivity page = Robolectric.buildActivity(MelodyDetailActivity.class,
                MelodyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "7001")).setup().get();
        RecyclerView list = page.findViewById(R.id.chorus_list);
        // Under Robolectric a RecyclerView has no child views until it is measured and laid out;
        // the exact 720 by 1480 spec gives it room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1480);
        // The model's song name is checked as well as the bound row, so data and view must agree.
        assertEquals("Harbor Lights", page.melodyModel.mMusic.mName);
        // the song's player, then one chorus row per photo that sings it
        assertEquals(3, list.getChildCount());
        assertEquals("Harbor Lights", ((TextView) list.getChildAt(0).findViewById(R.id.melody_song_name)).getText().toString());
        assertEquals("Cover sing · Leo Vance", ((TextView) list.getChildAt(0).findViewById(R.id.melody_cover_sing_label)).getText().toString());
        // Row 0 is the player, so chorus rows start at index 1: Leo at 1 and Ada at 2.
        View leo = list.getChildAt(1);
        View ada = list.getChildAt(2);
        assertEquals("Leo Vance", ((TextView) leo.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1 sang along", ((TextView) leo.findViewById(R.id.item_duet_count)).getText().toString());
        // Ada, whom the viewer follows, sang Leo's song along: her avatar shows on his row
        assertEquals(View.VISIBLE, leo.findViewById(R.id.item_chorus_avatar1).getVisibility());
        assertEquals(View.GONE, ada.findViewById(R.id.item_chorus_avatar1).getVisibility());

        // The chorus action starts the record page for a result, so the intent is read with
        // getNextStartedActivityForResult and must carry Ada's photo id "7002".
        ada.findViewById(R.id.action_chorus).performClick();
        Intent sing = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(KtvRecordActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("7002", sing.getStringExtra(KtvRecordActivity.KEY_PHOTO_ID));
        // Returning RESULT_OK stands for a finished sing-along; the assertions read the same Ada
        // view as before, so the page has to update that row in place, raising its count to 2 and
        // showing the avatar.
        shadowOf(page).receiveResult(sing, Activity.RESULT_OK, null);
        assertEquals("2 sang along, friends among them", ((TextView) ada.findViewById(R.id.item_duet_count)).getText().toString());
        assertEquals(View.VISIBLE, ada.findViewById(R.id.item_chorus_avatar1).getVisibility());

        // A cover tap opens photo detail with a plain start, not for a result, so
        // getNextStartedActivity is used here.
        ada.findViewById(R.id.cover).performClick();
        assertEquals(PhotoDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSongsPlayerRowBindsAgainWhenTheChorusesComeInLate() {
        MelodyDetailActivity page = Robolectric.buildActivity(MelodyDetailActivity.class,
                MelodyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "7001")).setup().get();
        RecyclerView list = page.findViewById(R.id.chorus_list);
        // as on a phone, the choruses come in after the player's row is laid out and bind it again
        for (int i = 0; i < 2; i++) {
            // Each pass rebinds every visible row; the second pass rebinds a player row that was
            // already bound and laid out once, which is the case the assertion below checks.
            list.getAdapter().notifyDataSetChanged();
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1480);
        }
        // The song name must survive the repeated binding rather than be cleared.
        assertEquals("Harbor Lights", ((TextView) list.getChildAt(0).findViewById(R.id.melody_song_name)).getText().toString());
    }

    @Test
    public void theRankOfASongOpensOnItsChoruses() {
        // A bare Activity serves only as the launcher whose started intent is captured.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.get(RecordKtvPlugin.class).goMelodyRankListV2Activity(from, "m7", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The rank page is built from exactly the intent the plugin produced, so any extras it set
        // for "m7" reach the page.
        MelodyRankListV2Activity rank = Robolectric.buildActivity(MelodyRankListV2Activity.class, intent).setup().get();
        RecyclerView list = rank.findViewById(R.id.chorus_list);
        // The count is read from the adapter rather than from child views, so no measure or layout
        // is needed here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(KtvMusicUtil.isKtvEnabled());
    }
}
