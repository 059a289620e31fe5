/*
 * Runs StoryDetailActivity on Robolectric for user 2001, with data read from detail2.json through
 * the start.data property into DataStore. A user is logged in both in QCurrentUser and in the
 * store's currentUser entry. Loading, following and playback finish after the calls that start
 * them, so tests poll with await, which idles the main looper between short sleeps until a
 * condition holds. The tests read the fragment's players, momentListeners, viewPager, storyUser
 * and commonHandler directly. They check that only the moment in view plays and that pausing or
 * the more menu stops it. They also check that follow state survives a reopen and that a rebound
 * page keeps single listeners.
 */
package app.base.main.story.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.story.widget.StoryDetailViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailPageFragmentTest {
    /**
     * Kept in a field because tearDown and the reopen test drive its lifecycle after setup.
     */
    private ActivityController<StoryDetailActivity> controller;
    private StoryDetailActivity activity;

    @Before
    public void setUp() {
        // The property is set and DataStore reset before login and before the activity is built,
        // so the store reads this file rather than data left by an earlier test.
        System.setProperty("start.data", getClass().getResource("/detail2.json").getPath());
        DataStore.reset();
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"2002\",\"user_name\":\"Ravi Kim\"}", User.class), "t", "t");
        // The store keeps its own currentUser entry, set here to the same user that QCurrentUser
        // holds.
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"2002\",\"user_name\":\"Ravi Kim\"}").getAsJsonObject());
        controller = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra(StoryDetailPageFragment.ARG_USER_ID, "2001")).setup();
        activity = controller.get();
        // setup returns before the story has loaded, so each test waits until the pager has an
        // adapter before it starts.
        await(() -> ((StoryDetailViewPager) activity.findViewById(2131305077)).getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Lifecycle is ended in order, then user, property and store are cleared so the next test
        // starts from nothing.
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds at most.
     * The condition is checked before each round, so one that is already true returns at once. An
     * interrupt ends the wait early, and the final assert fails if the condition still does not
     * hold.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsTheUsersMomentsUnderTheirName() {
        StoryDetailViewPager pager = activity.findViewById(2131305077);
        // The pager's adapter holds 3 pages for this user.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Lena Ortiz", ((TextView) activity.findViewById(2131308542)).getText().toString());
        // The view that the follow tests click is visible while the user is not yet followed.
        assertEquals(View.VISIBLE, activity.findViewById(2131308519).getVisibility());
    }

    @Test
    public void followingTheUserHidesTheFollowButton() {
        activity.findViewById(2131308519).performClick();
        // The follow is checked in the store first and then in the view, because the view only
        // changes after the stored status does.
        await(() -> "FOLLOWING".equals(DataStore.get().findUser("2001").get("follow_status").getAsString()));
        await(() -> activity.findViewById(2131308519).getVisibility() == View.GONE);
    }

    @Test
    public void aUserFollowedFromTheStoryHasNoFollowButtonWhenTheStoryOpensAgain() {
        start.Finger.tap(activity.findViewById(2131308519));
        await(() -> "FOLLOWING".equals(DataStore.get().findUser("2001").get("follow_status").getAsString()));
        // The reopened activity is built on the same DataStore, so a hidden view can only come
        // from the stored follow status and not from the old activity.
        start.Finger.back(activity);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra(StoryDetailPageFragment.ARG_USER_ID, "2001")).setup();
        activity = controller.get();
        // Waits until the name is shown, meaning the user has loaded, before checking the view's
        // visibility.
        await(() -> activity.findViewById(2131308542) != null
                && "Lena Ortiz".equals(((TextView) activity.findViewById(2131308542)).getText().toString()));
        assertEquals(View.GONE, activity.findViewById(2131308519).getVisibility());
    }

    @Test
    public void theMoreMenuListsTheMomentsActionsAndOneCancel() {
        activity.findViewById(2131308525).performClick();
        android.view.ViewGroup content = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog's content holds one child whose TextView rows are compared in order: two menu
        // strings, then cancel.
        android.view.ViewGroup rows = (android.view.ViewGroup) content.getChildAt(0);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList(activity.getString(2131696717), activity.getString(2131696889),
                activity.getString(com.smile.gifmaker.R.string.action_sheet_cancel)), texts);
    }

    @Test
    public void onlyTheMomentInViewPlays() {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        await(() -> playing(story.players.get(0)));
        app.story.detail.video.StoryVideoPlayModule first = story.players.get(0);
        // While the first moment is in view, the second one's player does not play.
        assertFalse(playing(story.players.get(1)));

        // two swipes on: the first moment's page is gone, its player with it; the second stops, the third plays
        story.viewPager.setCurrentItem(1);
        story.viewPager.setCurrentItem(2);
        await(() -> playing(story.players.get(2)));
        assertFalse(playing(story.players.get(1)));
        // first was captured before the swipes, so its release is checked on the very player the
        // first page used.
        assertTrue(((base.media.PlayerWrapper) first.playerContext).isReleased());
        // Exactly one moment listener runs after the swipes.
        assertEquals("the progress runs over the moment in view alone", 1, story.momentListeners.stream().filter(m -> m.isRunning()).count());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePlayingMomentsVideoAreaShowsThePagesDarkGround() {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        await(() -> playing(story.players.get(0)));
        // drawn as the start draws it, on white: no frame is rendered here, so the video's area shows the page's black
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(screen);
        canvas.drawColor(android.graphics.Color.WHITE);
        root.draw(canvas);
        View video = activity.findViewById(com.smile.gifmaker.R.id.texture_view);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        assertTrue(video.getHeight() > 0);
        // getLocationInWindow gives window coordinates, and these match the bitmap because the
        // decor view is drawn from the window's origin; the sample is the texture view's centre.
        int middle = screen.getPixel(at[0] + video.getWidth() / 2, at[1] + video.getHeight() / 2);
        // Alpha 255 with red below 0x80 means an opaque dark pixel rather than the white ground,
        // and the hex string becomes the failure message.
        assertTrue(Integer.toHexString(middle), android.graphics.Color.alpha(middle) == 255 && android.graphics.Color.red(middle) < 0x80);
    }

    @Test
    public void theMomentInViewStopsWhileThePageIsPaused() {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        await(() -> playing(story.players.get(0)));
        controller.pause();
        // Idling after pause lets the work posted by pausing run before playback is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(playing(story.players.get(0)));
        assertEquals(0, story.momentListeners.stream().filter(m -> m.isRunning()).count());
        // Resuming restarts the moment in view.
        controller.resume();
        await(() -> playing(story.players.get(0)));
    }

    @Test
    public void theMomentStopsWhileTheMoreMenuShows() {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        await(() -> playing(story.players.get(0)));
        start.Finger.tap(activity.findViewById(2131308525));
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertFalse(playing(story.players.get(0)));
        assertEquals(0, story.momentListeners.stream().filter(m -> m.isRunning()).count());
        // Back closes the menu and the moment plays on
        start.Finger.back(menu);
        await(() -> playing(story.players.get(0)));
        assertFalse(menu.isShowing());
    }

    @Test
    public void theMoreMenusDownloadSavesTheMomentsVideo() throws Exception {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        // A three-byte temp file serves as the video, and its file URI is written into the first
        // moment's first video url so the download copies these bytes.
        java.io.File video = java.io.File.createTempFile("moment", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{1, 2, 3});
        com.kwai.framework.model.feed.BaseFeed feed = story.storyUser.mMoments.get(0).mFeed;
        feed.get(com.kuaishou.android.model.mix.VideoMeta.class).mVideoUrls[0].mUrl = video.toURI().toString();
        start.Finger.tap(activity.findViewById(2131308525));
        android.view.View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's decor view is measured at 720 wide and at most 1280 tall, then laid out,
        // before its row is searched and tapped.
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 720, menu.getMeasuredHeight());
        java.util.ArrayList<android.view.View> download = new java.util.ArrayList<>();
        // The download row is found by its text, the second menu string.
        menu.findViewsWithText(download, activity.getString(2131696889), android.view.View.FIND_VIEWS_WITH_TEXT);
        start.Finger.tap(download.get(0));
        // The expected file is the photo id plus .mp4 in the public DCIM directory.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM),
                new com.yxcorp.gifshow.entity.QPhoto(feed).getPhotoId() + ".mp4");
        // saved into the album, the download over and the moment playing on
        await(() -> saved.length() == 3 && !story.commonHandler.mDownloading && playing(story.players.get(0)));
    }

    @Test
    public void aMomentsPageBoundAgainListensToItsPlayerOnce() {
        StoryDetailPageFragment story = (StoryDetailPageFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
        // Builds a moment page outside the pager: the item layout is inflated and a
        // PresenterManager holding a StoryVideoPresenter is created on it.
        app.base.main.model.StoryItem item = story.storyUser.mMoments.get(0);
        View page = app.home.permission.ViewInflater.inflate(android.view.LayoutInflater.from(activity), com.smile.gifmaker.R.layout.story_moment_item, story.viewPager, false);
        app.texture.BaseSurfaceTextureProxy textureProxy = new app.texture.BaseSurfaceTextureProxy();
        com.yxcorp.gifshow.entity.QPhoto photo = new com.yxcorp.gifshow.entity.QPhoto(item.mFeed);
        app.story.detail.video.StoryVideoPlayModule moment = new app.story.detail.video.StoryVideoPlayModule(photo);
        mvps.presenter.PresenterManager presenter = new mvps.presenter.PresenterManager();
        presenter.add(new app.story.detail.video.StoryVideoPresenter());
        presenter.create(page);
        // The presenter receives the item and tagged objects, and the tags are the keys it looks
        // its injected values up by.
        Object[] objects = {item, new app.inject.TaggedObject("STORY_DETAIL_VIDEO_PHOTO", photo),
                new app.inject.TaggedObject("STORY_DETAIL_VIDEO_TEXTURE_PROXY", textureProxy),
                new app.inject.TaggedObject("STORY_DETAIL_VIDEO_PLAY_MODULE", moment),
                new app.inject.TaggedObject("STORY_DETAIL_USER_VIEWPAGER", story.viewPager),
                new app.inject.TaggedObject("STORY_DETAIL_MOMENT_EVENT_LISTENER_LIST", new java.util.HashSet<>()),
                new app.inject.TaggedObject("STORY_DETAIL_USER_COVER_REQUEST_CACHE", story.coverRequestCache)};
        presenter.bind(objects);
        // paged away and back: unbound, then bound again
        presenter.bind(objects);
        // After two binds the texture proxy and the player state each hold a single listener, so
        // binding again adds no duplicate.
        assertEquals(1, textureProxy.listeners.size());
        assertEquals(1, moment.playerContext.stateListeners.size());
        // destroy removes both listeners again.
        presenter.destroy();
        assertEquals(0, textureProxy.listeners.size());
        assertEquals(0, moment.playerContext.stateListeners.size());
        // The test made this module, so the test releases it.
        moment.release();
    }

    /**
     * Casts playerContext to PlayerWrapper, so every module checked here must use that player
     * type.
     */
    private static boolean playing(app.story.detail.video.StoryVideoPlayModule moment) {
        return ((base.media.PlayerWrapper) moment.playerContext).isPlaying();
    }
}
