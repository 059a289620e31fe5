/*
 * Opens the photo detail activity from a music station deep link, on data where each photo carries
 * featureSimilarPhotoStyle 1. It checks that the page's comment entry points open
 * NasaDetailAndCommentDialog on its COMMENT tab. Setup copies the example data into a temp file
 * with that flag added, points start.data at the copy and registers this test on the default
 * EventBus; teardown undoes each step. Every CommentPanelVisibleEvent posted while the test runs
 * is appended to visibleEvents, so the first test can require that the newest one reports the
 * panel visible.
 */
package app.detail.slideplay.nasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.detail.touch.CommentPanelVisibleEvent;
import start.Wait;

/**
 * A slide page (the music station's, kwai://musicstation) of a similar-photo style photo: its
 * comment button opens the combined detail and comments dialog on the comments tab, and the page
 * hears its comments shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NasaCommentFragmentTest {
    private ActivityController<PhotoDetailActivity> controller;
    private File data;
    /**
     * Kept in posting order, so the last element is the newest panel state; JUnit makes a fresh
     * instance per test, so each test starts with an empty list.
     */
    private final List<CommentPanelVisibleEvent> visibleEvents = new ArrayList<>();

    /**
     * Called by EventBus for each CommentPanelVisibleEvent once setUp has registered this
     * instance.
     */
    @Subscribe
    public void onEvent(CommentPanelVisibleEvent event) {
        visibleEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The example file is parsed whole so each photo's nested photo object can be edited
        // before the app reads the data.
        JsonObject example = JsonParser.parseString(new String(Files.readAllBytes(new File("data/example.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement photo : example.getAsJsonArray("photos")) {
            photo.getAsJsonObject().getAsJsonObject("photo").addProperty("featureSimilarPhotoStyle", 1);
        }
        // A temp copy leaves data/example.json unchanged; tearDown deletes it.
        data = File.createTempFile("nasa", ".json");
        Files.write(data.toPath(), example.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getAbsolutePath());
        // Reset only after start.data names the edited copy, the same order the other tests keep.
        DataStore.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first so events from the closing activity are not added to this test's
        // list.
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        data.delete();
    }

    @Test
    public void theCommentButtonOpensTheDetailAndCommentsDialog() throws Exception {
        // photoIds=5001 picks the photo the page opens on.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"));
        controller = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        PhotoDetailActivity activity = controller.get();
        com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager pager = activity.findViewById(R.id.slide_play_view_pager);
        // The pager fills its page later, so the test polls until the current fragment has a view
        // to search.
        Wait.until(100, () -> pager.getCurrentFragment() != null && pager.getCurrentFragment().getView() != null);
        Fragment page = pager.getCurrentFragment();
        page.getView().findViewById(R.id.comment_button).performClick();
        // Waits for both the dialog under its TAG and a newest event that reports visible, so the
        // assertions never run between the dialog being added and the visibility event being
        // posted.
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG) != null
                && !visibleEvents.isEmpty() && visibleEvents.get(visibleEvents.size() - 1).visible);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG);
        assertTrue(dialog instanceof NasaDetailAndCommentDialog);
        assertEquals(app.detail.similar.tab.DetailTabType.COMMENT, ((NasaDetailAndCommentDialog) dialog).tab);
        assertTrue(visibleEvents.get(visibleEvents.size() - 1).visible);
    }

    @Test
    public void aFingerOnTheCommentBarOpensTheDetailAndCommentsDialog() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"));
        controller = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        PhotoDetailActivity activity = controller.get();
        com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager pager = activity.findViewById(R.id.slide_play_view_pager);
        // Here the wait also needs the photo_comment view, because the tap targets it instead of
        // the comment button.
        Wait.until(100, () -> pager.getCurrentFragment() != null && pager.getCurrentFragment().getView() != null
                && pager.getCurrentFragment().getView().findViewById(R.id.photo_comment) != null);
        // Unlike the first test, this opens the dialog through start.Finger.tap on the comment
        // bar, not performClick on the button.
        start.Finger.tap(pager.getCurrentFragment().getView().findViewById(R.id.photo_comment));
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG) != null);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG);
        assertTrue(dialog instanceof NasaDetailAndCommentDialog);
        // Whichever entry point is used, the dialog must land on the COMMENT tab.
        assertEquals(app.detail.similar.tab.DetailTabType.COMMENT, ((NasaDetailAndCommentDialog) dialog).tab);
    }
}
