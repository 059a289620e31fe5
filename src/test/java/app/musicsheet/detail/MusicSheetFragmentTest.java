/*
 * Opens a play list's music sheet the way the tag entrance does, then checks its song pages, the
 * song panel, the back key, the slide guide and a free traffic card event. open() writes three
 * photos and a play list p2 that covers them. It builds a HomeActivity, asks the music station
 * plugin to open the sheet at photo 82, and builds MusicSheetActivity from the intent that was
 * started. It waits until the page at pager index 1 is active and selected. Pages are the sheet
 * fragment's child fragments, found by their KEY_INDEX_IN_VIEW_PAGER argument, and tearDown
 * destroys the sheet before home.
 */
package app.musicsheet.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.musicstation.slideplay.MusicSheetActivity;
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.availability.PluginManager;
import app.freetraffic.KcardActivateEvent;
import app.kernel.main.detail.music.station.data.MusicSheetSlideData;
import app.sogame.download2.MiniGameLaunchTest;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class MusicSheetFragmentTest {
    /**
     * Both controllers are destroyed in tearDown, so every test goes through open().
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<MusicSheetActivity> sheet;

    /**
     * Builds a photo JSON object with caption "c" plus the id, and music whose id is "m" plus the
     * id and whose name is the given title.
     */
    private static String song(String id, String music) {
        return "{\"common\":{\"caption\":\"c" + id + "\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"1\"},"
                + "\"photo\":{\"photo_id\":\"" + id + "\",\"music\":{\"id\":\"m" + id + "\",\"name\":\"" + music + "\"}}}";
    }

    @After
    public void tearDown() {
        sheet.pause().stop().destroy();
        home.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The station's play list "Night Drive" (three songs) opened at its second song, as the music tag's entrance opens it. */
    private MusicSheetFragment open() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
        File data = File.createTempFile("sheet", ".json");
        data.deleteOnExit();
        // Photos 81, 82 and 83 carry the songs Neon, Tunnel and Dawn; play list p2, "Night Drive",
        // lists them as covers in that order.
        Files.write(data.toPath(), ("{\"photos\":[" + song("81", "Neon") + "," + song("82", "Tunnel") + "," + song("83", "Dawn") + "],"
                + "\"tags\":[{\"tagInfo\":{\"tagId\":\"9\"},\"playListModel\":{\"playLists\":[{\"id\":\"p2\",\"name\":\"Night Drive\","
                + "\"covers\":[{\"photoId\":\"81\"},{\"photoId\":\"82\"},{\"photoId\":\"83\"}]}]}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        MusicStationPlugin plugin = PluginManager.get(MusicStationPlugin.class);
        // Photo "82" is p2's second cover, so the sheet should open at pager index 1 on Tunnel.
        plugin.openMusicSheetActivityForMusicTag(home.get(), "82", "p2", plugin.getMusicTagV2PageType(), null);
        // The plugin only starts the intent on home; the test builds the sheet activity from that
        // intent itself.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        sheet = Robolectric.buildActivity(MusicSheetActivity.class, intent).setup();
        // Waits for the fragment, its play list, the current photo and the index 1 page both
        // active and selected, so the tests never read these while they are still null or not yet
        // playing.
        Wait.until(() -> sheet.get().sheet != null && sheet.get().sheet.playList != null && sheet.get().sheet.playList.currentPhoto != null
                && page(sheet.get().sheet, 1) != null
                && page(sheet.get().sheet, 1).isActive && page(sheet.get().sheet, 1).isSelected);
        return sheet.get().sheet;
    }

    private static List<MusicSheetSongPageFragment> pages(MusicSheetFragment fragment) {
        List<MusicSheetSongPageFragment> pages = new ArrayList<>();
        // Casts every child fragment to a song page; a child of any other type would throw
        // ClassCastException.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            pages.add((MusicSheetSongPageFragment) child);
        }
        return pages;
    }

    private static MusicSheetSongPageFragment page(MusicSheetFragment fragment, int index) {
        for (MusicSheetSongPageFragment page : pages(fragment)) {
            // Matches each page by the index argument it carries, so the result does not depend on
            // the order of the fragment manager's list; returns null while that page is not
            // created, which open()'s wait allows for.
            if (page.getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER") == index) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void aPlayListsSheetPlaysItsSongsOneAPageAndItsPanelTurnsToTheSongTapped() throws Exception {
        MusicSheetFragment fragment = open();
        View view = fragment.getView();
        assertEquals("Night Drive", ((TextView) view.findViewById(R.id.music_sheet_title)).getText().toString());
        assertEquals(1, fragment.pager.getCurrentItem());
        MusicSheetSongPageFragment second = page(fragment, 1);
        assertTrue("the song asked for plays", second.isActive && second.isSelected);
        assertEquals("Tunnel", ((TextView) second.getView().findViewById(R.id.music_sheet_song_name)).getText().toString());
        assertEquals(second.photo, fragment.playList.currentPhoto);

        // the title shows the panel with the sheet's songs; a tap on one turns the sheet to it
        view.findViewById(R.id.music_sheet_title).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView songs = view.findViewById(R.id.music_sheet_song_list);
        assertEquals(3, songs.getAdapter().getItemCount());
        // The third row of the panel is Dawn at index 2; tapping it moves the pager to 2, starts
        // that page and stops the Tunnel page.
        songs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, fragment.pager.getCurrentItem());
        assertTrue(page(fragment, 2).isActive);
        assertFalse("the song left stops", second.isActive);
        assertEquals("Dawn", fragment.playList.currentPhoto.getMusic().mName);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theBackKeyClosesTheOpenPanelOfSongsAndTheNextLeavesTheSheet() throws Exception {
        MusicSheetFragment fragment = open();
        Finger.tap(fragment.getView().findViewById(R.id.music_sheet_title));
        assertEquals(View.VISIBLE, fragment.panel.getVisibility());

        // The first back only hides the open panel and keeps the activity; the second finishes it.
        Finger.back(sheet.get());
        assertEquals(View.GONE, fragment.panel.getVisibility());
        assertFalse(sheet.get().isFinishing());

        Finger.back(sheet.get());
        assertTrue(sheet.get().isFinishing());
    }

    @Test
    public void theSlideGuideShowsOnceThePanelCloses() throws Exception {
        MusicSheetFragment fragment = open();
        // Opens and then closes the panel; half a second of looper time later the guide fragment
        // is under its tag.
        fragment.showPanel(true);
        fragment.showPanel(false);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull(sheet.get().getSupportFragmentManager().findFragmentByTag("music_sheet_slide_gesture_guide"));
    }

    @Test
    public void anActivatedFreeTrafficCardRefreshesTheSheetAndItsPages() throws Exception {
        MusicSheetFragment fragment = open();
        List<Boolean> updates = new ArrayList<>();
        fragment.sheetContext.photoUpdated.subscribe(updates::add);
        // A FAIL status emits no photo update, while SUCCESS emits exactly one.
        EventBus.getDefault().post(new KcardActivateEvent(KcardActivateEvent.Status.FAIL));
        ShadowLooper.idleMainLooper();
        assertTrue(updates.isEmpty());
        EventBus.getDefault().post(new KcardActivateEvent(KcardActivateEvent.Status.SUCCESS));
        // Polls up to 333 times with real 30 ms sleeps, about ten seconds of wall time, so work
        // that runs off the main looper has time to finish.
        for (int i = 0; i < 333 && updates.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        assertEquals(1, updates.size());

        // The slide id is read before the destroy, because afterwards MusicSheetSlideData must no
        // longer hold data under it.
        String slideId = fragment.sheetContext.adapterHost.slidePlayId;
        sheet.pause().stop().destroy();
        assertNull("the sheet's slide data goes with it", MusicSheetSlideData.get(slideId));
        // Rebuilds an unstarted controller so that tearDown's pause, stop and destroy act on a new
        // activity instead of the one just destroyed.
        sheet = Robolectric.buildActivity(MusicSheetActivity.class);
    }
}
