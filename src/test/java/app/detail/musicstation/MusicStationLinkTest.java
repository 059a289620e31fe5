/*
 * Exercises the music-station link on the example data. setUp points the store at the example
 * file, and each test calls open with comma-separated photo ids. open builds PhotoDetailActivity
 * from the link and waits until the slide pager's current page has a view. The tests cover the
 * page a link opens first, a back press while the comments panel is open, reopening the panel
 * after back, the panel header's count, and a signed-out send and a closed photo's comment box.
 * find searches the presenter tree for the comments panel presenter. send types into the box and
 * waits for a new toast.
 */
package app.detail.musicstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.server.DataStore;
import app.detail.slideplay.comment.panel.CommentPanelPresenter;
import app.detail.photo2.PhotoDetailFragment;
import mvps.presenter.PresenterManager;
import start.Finger;
import start.Wait;

/** The music station's link (kwai://musicstation?photoIds=...) on the example data. */
@RunWith(RobolectricTestRunner.class)
public class MusicStationLinkTest {
    /**
     * tearDown uses this without a null check, so every test must call open first.
     */
    private ActivityController<PhotoDetailActivity> page;

    @Before
    public void setUp() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private PhotoDetailFragment open(String photoIds) throws InterruptedException {
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=" + photoIds))).setup();
        // This Wait.until call gives no count argument, unlike the ones that pass 100.
        Wait.until(() -> page.get().getSlidePlayViewPager().getCurrentFragment() != null
                && page.get().getSlidePlayViewPager().getCurrentFragment().getView() != null);
        return (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
    }

    @Test
    public void theSongsTheLinkNamesComeInItsOrder() throws Exception {
        JsonObject first = DataStore.get().list("photos").get(0).getAsJsonObject();
        JsonObject second = DataStore.get().list("photos").get(1).getAsJsonObject();
        // deepCopy gives the second photo its own copy of the music, so the two JSON trees share
        // no node and both photos carry the same music.
        second.getAsJsonObject("photo").add("music", first.getAsJsonObject("photo").get("music").deepCopy());
        // The link lists 5002 first, and the page opened first must be that photo.
        assertEquals("5002", open("5002,5001").photo.getPhotoId());
    }

    @Test
    public void aBackPressWithTheCommentsPanelOpenClosesThePanelFirst() throws Exception {
        PhotoDetailFragment fragment = open("5001");
        fragment.getView().findViewById(R.id.comment_button_container).performClick();
        CommentPanelPresenter panel = null;
        // The presenter is searched again each round because it may only exist after the click is
        // handled. The loop stops once the panel reports itself shown, or after 1000 rounds.
        for (int i = 0; i < 1000 && (panel == null || !panel.commentShown); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            panel = find(fragment.presenterGroup);
        }
        assertTrue(panel.commentShown);
        // The back press folds the panel, and the activity keeps running instead of finishing.
        page.get().onBackPressed();
        assertFalse(panel.commentShown);
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void aFingerOnTheCommentPillOpensThePanelAgainAfterBackClosedIt() throws Exception {
        PhotoDetailFragment fragment = open("5001");
        View pill = fragment.getView().findViewById(R.id.comment_button_container);
        // The panel container belongs to the activity, not to the page fragment.
        View panel = page.get().findViewById(R.id.slide_play_comment_panel_container);
        Finger.tap(pill);
        Wait.until(100, () -> find(fragment.presenterGroup) != null && find(fragment.presenterGroup).commentShown);
        CommentPanelPresenter comments = find(fragment.presenterGroup);
        Finger.back(page.get());
        // The panel is folded once its fragment is no longer visible, which is when the container
        // turns GONE.
        Wait.until(100, () -> !comments.commentFragment.isVisible());
        assertEquals(View.GONE, panel.getVisibility());

        Finger.tap(pill);
        // A translationY of 0 means the panel has slid fully into place.
        Wait.until(100, () -> comments.commentShown && comments.commentFragment.getView().getTranslationY() == 0);
        assertEquals("the panel slid in where it shows", View.VISIBLE, panel.getVisibility());
        assertTrue("with its comment box", comments.commentFragment.getView().findViewById(R.id.editor).isShown());
    }

    @Test
    public void theCommentsPanelsHeaderCountsThePhotosComments() throws Exception {
        PhotoDetailFragment fragment = open("5001");
        Finger.tap(fragment.getView().findViewById(R.id.comment_button_container));
        Wait.until(100, () -> find(fragment.presenterGroup) != null && find(fragment.presenterGroup).commentShown);
        View header = find(fragment.presenterGroup).commentFragment.getView().findViewById(R.id.comment_count_text);
        // The header joins the word and the count; the example photo has 18 comments.
        assertEquals("Comment 18", ((android.widget.TextView) header).getText().toString());
    }

    /** Signed out, a comment sent from the panel is refused and told; on a photo with comments closed, opened from the bottom bar, the box says so and Send sends nothing. */
    @Test
    public void thePanelTellsARefusedCommentAndThatAPhotosCommentsAreClosed() throws Exception {
        JsonObject first = DataStore.get().list("photos").get(0).getAsJsonObject();
        JsonObject second = DataStore.get().list("photos").get(1).getAsJsonObject();
        second.getAsJsonObject("photo").add("music", first.getAsJsonObject("photo").get("music").deepCopy());
        // The second photo gets the first one's music and has its comments closed. The stored
        // comment count is taken next, to show later that nothing was added.
        second.getAsJsonObject("photo").addProperty("comment_closed", true);
        int comments = DataStore.get().list("comments").size();
        // The order puts 5001 on the first page and the closed 5002 on the second.
        PhotoDetailFragment fragment = open("5001,5002");
        Finger.tap(fragment.getView().findViewById(R.id.comment_button_container));
        Wait.until(100, () -> find(fragment.presenterGroup) != null && find(fragment.presenterGroup).commentShown);
        // No one is signed in within this class, so the send is refused and the failure toast
        // shows.
        send(find(fragment.presenterGroup).commentFragment.getView());
        assertEquals(page.get().getString(R.string.comment_send_failed), ShadowToast.getTextOfLatestToast());
        Finger.back(page.get());

        // Item 1 is the second photo in the link, 5002.
        page.get().getSlidePlayViewPager().setCurrentItem(1);
        Wait.until(100, () -> page.get().getSlidePlayViewPager().getCurrentFragment() != fragment
                && page.get().getSlidePlayViewPager().getCurrentFragment().getView() != null);
        PhotoDetailFragment closed = (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
        // With comments closed the pill is gone, so the panel is opened from the bottom comment
        // bar instead.
        assertEquals(View.GONE, closed.getView().findViewById(R.id.comment_button_container).getVisibility());
        Finger.tap(closed.getView().findViewById(R.id.photo_comment));
        Wait.until(100, () -> find(closed.presenterGroup) != null && find(closed.presenterGroup).commentShown);
        View panel = find(closed.presenterGroup).commentFragment.getView();
        String hint = page.get().getString(R.string.comment_closed_hint);
        assertEquals(hint, ((EditText) panel.findViewById(R.id.editor)).getHint().toString());
        send(panel);
        // On a closed photo, Send only repeats the hint as a toast.
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertEquals(comments, DataStore.get().list("comments").size());
    }

    /** Types a comment in the panel's box and taps Send, then waits for what the viewer is told. */
    private static void send(View panel) throws Exception {
        // The toast count is taken before sending, so the wait ends on a new toast rather than one
        // shown earlier.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) panel.findViewById(R.id.editor)).setText("Nice light");
        Finger.tap(panel.findViewById(R.id.editor_send_btn));
        Wait.until(100, () -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Checks the presenter itself before its children, depth-first, and returns the first match in
     * pre-order, or null when none is found.
     */
    private static CommentPanelPresenter find(PresenterManager presenter) {
        if (presenter instanceof CommentPanelPresenter) {
            return (CommentPanelPresenter) presenter;
        }
        for (PresenterManager child : presenter.getChildren()) {
            CommentPanelPresenter found = find(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
