/*
 * Tests the slide home's hot tab under Robolectric. setUp sets thanosHomeType to "1" on the
 * example data, and tearDown sets it back to "0" and destroys the activity. Each test builds
 * HomeActivity and polls with Wait.until until the hot tab's current page has a view. It then
 * opens that page's comments panel by a click or a finger tap. The panel is a CommentPanelHost
 * fragment found by the photo's id used as its tag. The tests cover opening and a back press that
 * folds the panel, a tap on a zero-comment pill, a tap on the comment bar, and a reply that raises
 * both the photo's count and the panel header.
 */
package app.detail.comment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import detail.comment.panel.CommentPanelHost;
import start.Wait;

/**
 * A thanos slide page (the slide home's hot tab): a tap on the comment button opens the page's
 * comments panel over it with the photo's comments; a back press folds it away.
 */
@RunWith(RobolectricTestRunner.class)
public class ThanosCommentPresenterTest {
    /**
     * Kept in a field so tearDown can destroy the activity; it stays null if a test fails before
     * building one.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Every test casts the home container to SlideHomeTabHostFragment, which it expects under
        // this setting.
        RemoteConfig.put("thanosHomeType", "1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RemoteConfig.put("thanosHomeType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theCommentButtonOpensThePanelAndBackClosesIt() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Each clause guards the next one against null: first the hot fragment, then its current
        // page, then its view. The last clause waits until the slide comment count has text, so
        // the counts are loaded before the assertions.
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView() != null
                && ((TextView) ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView()
                        .findViewById(R.id.slide_comment_count)).getText().length() > 0);
        ThanosHotFragment hot = (ThanosHotFragment) host.getCurrentFragment();
        Fragment page = hot.slidePlayViewPager.getCurrentFragment();
        // The photo id is read now because the comments panel is later looked up by this id as its
        // fragment tag.
        String photoId = ((app.detail.photo2.PhotoDetailFragment) page).photo.getPhotoId();
        // The page counts its comments once: comment3's count, not the other slide pages'.
        assertTrue(((TextView) page.getView().findViewById(R.id.slide_comment_count)).getText().length() > 0);
        // The second count view stays empty, so the count shows only once on the page.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.comment_count)).getText().toString());

        page.getView().findViewById(R.id.comment_button).performClick();
        // The wait covers the fragment's type, its view, at least one loaded comment, and header
        // text, so the assertions below do not race the panel's loading.
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(photoId) instanceof CommentPanelHost
                && activity.getSupportFragmentManager().findFragmentByTag(photoId).getView() != null
                && ((CommentPanelHost) activity.getSupportFragmentManager().findFragmentByTag(photoId)).adapter.getItemCount() > 0
                && ((TextView) activity.getSupportFragmentManager().findFragmentByTag(photoId).getView().findViewById(R.id.comment_count_text)).getText().length() > 0);
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(photoId);
        assertTrue(panel instanceof CommentPanelHost);
        assertTrue(panel.isVisible());
        // While the panel is open the comment editor shows and the mask stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slide_comment_editor_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.slide_comment_mask).getVisibility());
        assertTrue(((CommentPanelHost) panel).adapter.getItemCount() > 0);
        assertTrue(((TextView) panel.getView().findViewById(R.id.comment_count_text)).getText().length() > 0);
        com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager pager = (com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager) hot.slidePlayViewPager;
        // isScrollLocked is read from the pager subclass, hence the cast.
        assertTrue("the pager holds still under the panel", pager.isScrollLocked());

        activity.onBackPressed();
        // The fold counts as finished once the editor is gone and the container sits one screen
        // height down, within half a pixel, i.e. slid off the bottom.
        Wait.until(100, () -> activity.findViewById(R.id.slide_comment_editor_layout).getVisibility() == View.GONE
                && Math.abs(activity.findViewById(R.id.slide_play_comment_panel_container).getTranslationY() - activity.getResources().getDisplayMetrics().heightPixels) <= 0.5F);
        assertEquals(View.GONE, activity.findViewById(R.id.slide_comment_mask).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.slide_comment_editor_layout).getVisibility());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels,
                activity.findViewById(R.id.slide_play_comment_panel_container).getTranslationY(), 0.5F);
        assertEquals("the folded panel lets the pager page on", false, pager.isScrollLocked());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFingerOnThePillOfAPhotoWithNoCommentsOpensThePanel() throws Exception {
        // With no comments its pill reads "Comment" beside the icon: a finger on the pill's middle falls on that word.
        // (The home's one-time permission prompt, which would take the first tap, is taken as shown.)
        DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo").addProperty("comment_count", 0);
        // Set through the shared registry before the activity is built, so the home starts already
        // treating the prompt as shown.
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShown(true);
        // The page is opened only after the store edit, so the page built reads a comment count of
        // zero.
        Fragment page = openHotPage();
        HomeActivity activity = controller.get();
        String photoId = ((app.detail.photo2.PhotoDetailFragment) page).photo.getPhotoId();
        start.Finger.tap(page.getView().findViewById(R.id.comment_button_container));
        // Only the panel's type is waited for here, since this test asks only that the tap opened
        // it.
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(photoId) instanceof CommentPanelHost);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(photoId) instanceof CommentPanelHost);
    }

    @Test
    public void aFingerOnTheCommentBarOpensThePanel() throws Exception {
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShown(true);
        Fragment page = openHotPage();
        HomeActivity activity = controller.get();
        String photoId = ((app.detail.photo2.PhotoDetailFragment) page).photo.getPhotoId();
        // The bar has to exist and be shown before the tap, or the touch would fall on whatever
        // lies under it.
        Wait.until(100, () -> page.getView().findViewById(R.id.photo_comment) != null && page.getView().findViewById(R.id.photo_comment).isShown());
        start.Finger.tap(page.getView().findViewById(R.id.photo_comment));
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(photoId) instanceof CommentPanelHost
                && activity.getSupportFragmentManager().findFragmentByTag(photoId).isVisible());
        assertTrue("the page's comments panel opened", activity.getSupportFragmentManager().findFragmentByTag(photoId) instanceof CommentPanelHost
                && activity.getSupportFragmentManager().findFragmentByTag(photoId).isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slide_comment_editor_layout).getVisibility());
    }

    /** The slide home, opened on its hot tab: the page of the photo shown, once its view is made. */
    private Fragment openHotPage() throws Exception {
        // Stored in the field so the calling test and tearDown reach the same controller.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // This wait is the same as the first test's but stops before the counts load, so callers
        // that need loaded data must wait for it themselves.
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView() != null);
        return ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment();
    }

    @Test
    public void aCommentSentFromThePanelAnswersTheTappedOneAndCountsInItsHeader() throws Exception {
        String otto = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        // The same user JSON is parsed into the client's signed-in user and, next, into the
        // store's currentUser, so both sides name the same user.
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(otto, com.kwai.framework.model.user.User.class), "t", "t");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString(otto).getAsJsonObject());
        Fragment page = openHotPage();
        HomeActivity activity = controller.get();
        com.yxcorp.gifshow.entity.QPhoto photo = ((app.detail.photo2.PhotoDetailFragment) page).photo;
        page.getView().findViewById(R.id.comment_button).performClick();
        Wait.until(100, () -> activity.getSupportFragmentManager().findFragmentByTag(photo.getPhotoId()) instanceof CommentPanelHost
                && activity.getSupportFragmentManager().findFragmentByTag(photo.getPhotoId()).getView() != null
                && ((CommentPanelHost) activity.getSupportFragmentManager().findFragmentByTag(photo.getPhotoId())).adapter.getItemCount() > 0);
        CommentPanelHost panel = (CommentPanelHost) activity.getSupportFragmentManager().findFragmentByTag(photo.getPhotoId());
        TextView header = panel.getView().findViewById(R.id.comment_count_text);
        // The expected total is this plus one; with 18 comments, for example, the count and header
        // should reach 19.
        int before = photo.numberOfComments();

        // a tap on a comment: the box answers it, and what it sends goes to it
        androidx.recyclerview.widget.RecyclerView list = panel.getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 720 by 1000 so that its rows exist as
        // children; without a layout getChildAt(0) finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. This sends a
        // down and, 50 ms later, an up at (10, 10) on the first row, which is a tap.
        list.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling runs the click the tap posted, which sets the editor's reply hint.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.kuaishou.android.model.mix.QComment tapped = panel.adapter.getItem(0);
        TextView editor = panel.getView().findViewById(R.id.editor);
        // The hint is the reply string, then ": ", then the tapped comment's author name.
        assertEquals(activity.getString(R.string.comment_reply_hint) + ": " + tapped.getUser().getName(), editor.getHint().toString());
        editor.setText("A third look");
        panel.getView().findViewById(R.id.editor_send_btn).performClick();
        Wait.until(100, () -> photo.numberOfComments() == before + 1 && header.getText().toString().contains(String.valueOf(before + 1)));
        // This class's tearDown never logs out, so the test signs out here itself.
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        assertEquals(before + 1, photo.numberOfComments());
        assertTrue(header.getText().toString(), header.getText().toString().contains(String.valueOf(before + 1)));
        com.google.gson.JsonArray comments = DataStore.get().list("comments");
        // The newest stored comment is the one just sent, and its reply_to must be the tapped
        // comment's id.
        assertEquals(tapped.getId(), comments.get(comments.size() - 1).getAsJsonObject().get("reply_to").getAsString());
    }
}
