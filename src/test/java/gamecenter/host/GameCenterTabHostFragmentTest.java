/*
 * Exercises the game center under Robolectric by hosting its fragments in
 * ZtGameBaseFragmentActivity. Most tests call open, which writes a JSON data file, points the
 * start.data property and DataStore at it, sets the remote tab config, starts the activity with
 * GameCenterTabHostFragment and waits until a tab shows games. Tests then drive the pages with
 * start.Finger taps and drags, Wait.until polls and idle. They assert on views, started intents,
 * dialogs, the data store and the download manager. tearDown destroys the activity and resets the
 * data source; the VPN tests switch gameVpnServiceEnabled back off, and the download tests clear
 * the download manager's state, in finally blocks.
 */
package gamecenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.yxcorp.gifshow.gamecenter.downloadmanagement.GameDownloadManagementActivity;
import com.kwai.game.core.subbus.gamecenter.ui.moduleview.sogamegridpic.ZtGameSogameGridPicItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;

import api.server.DataStore;
import app.photo.action.PhotoDownloadEvent;
import app.config.RemoteConfig;
import app.core.main.gamecenter.photo.GamePhotoFragment;
import app.core.main.gamecenter.rank.page.GameRankFragment;
import app.core.main.gamecenter.sogame.list.SoGameListFragment;
import app.download.concurrency.GameDownloadManager;
import app.gamecenter.detail.GameCommentPanelFragment;
import app.gamecenter.detail.presenter.GamePhotoDebugInfoPresenter;
import app.core.main.gamecenter.photo.GamePhotoPagerAdapter;
import app.gamecenter.homepage.GameDetailFragment;
import app.gamecenter.homepage.ZtGameHomeVerticalFragment;
import gamecenter.photo.AbsGamePlayFragment;
import gamecenter.photo.GameDisplayFragment;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTabHostFragmentTest {
    /**
     * One puzzle game g1 and one video 7001 of it, shared by the tests that need only a single
     * game and photo.
     */
    private static final String DATA = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\"}],"
            + " \"gamePhotos\": [{\"photoId\": \"7001\", \"userId\": \"1002\", \"gameId\": \"g1\", \"title\": \"Speed run\"}]}";

    /**
     * Ten rounds of draining the main looper with a 30 ms sleep after each, about 300 ms in all,
     * so work finished on other threads has time to post back and be run.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    /**
     * Every test assigns it, directly or through open, before tearDown destroys it.
     */
    private ActivityController<ZtGameBaseFragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * The tabs argument is pasted raw after "tabs":, so a caller can append other config keys:
     * tabs [..], "showComment": true gives {"tabs": [..], "showComment": true}.
     */
    private GameCenterTabHostFragment open(String data, String tabs) throws Exception {
        File file = File.createTempFile("start", ".json");
        // Removed when the JVM exits, not after each test; every call makes a new file.
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        // DataStore is reset only after the property points at the new file.
        DataStore.reset();
        RemoteConfig.put("gameCenterConfig", "{\"tabs\": " + tabs + "}");
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", GameCenterTabHostFragment.class.getName());
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup();
        // Blocks until shown holds for the first fragment of the activity's manager, so callers
        // get a host whose current tab already lists games.
        Wait.until(() -> shown((GameCenterTabHostFragment) controller.get().getSupportFragmentManager().getFragments().get(0)));
        return (GameCenterTabHostFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Whether the host's tab shows its games: their names, or the mini games' grid. */
    private static boolean shown(GameCenterTabHostFragment host) {
        // A page counts as shown when its view holds a game name or game card name, or when it is
        // the mini games list with at least one row; a null page or view counts as not shown.
        androidx.fragment.app.Fragment page = host.getCurrentFragment();
        return page != null && page.getView() != null && (page.getView().findViewById(R.id.game_name) != null
                || page.getView().findViewById(R.id.game_card_name) != null
                || page instanceof SoGameListFragment && ((SoGameListFragment) page).recyclerView.getChildCount() > 0);
    }

    @Test
    public void aFingersTapOnTheGameVideoPublishPagesBackLeavesIt() throws Exception {
        // No data file or tab config is set up here; the publish page is hosted by the activity
        // directly.
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", app.gamecenter.videopublish.GameVideoPublishFragment.class.getName());
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup();
        idle();
        start.Finger.tap(controller.get().findViewById(R.id.title_bar_back));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theGameCenterListsTheGamesOpensOneAndItsVideoTabPlaysTheGamesVideosLoggingTheirEvents() throws Exception {
        GameCenterTabHostFragment host = open(DATA, "[{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}]");
        ZtGameBaseFragmentActivity activity = controller.get();
        // Tab ids 11 and 4 in the config give two tab pages; the first, current one is the
        // vertical games home.
        assertEquals(2, host.tabPages.size());
        ZtGameHomeVerticalFragment home = (ZtGameHomeVerticalFragment) host.getCurrentFragment();
        // its games tab lists the data file's games; a tap on one opens the game's page
        View name = home.firstFloorFragment.viewPager.findViewById(R.id.game_name);
        assertEquals("Tile Garden", ((TextView) name).getText().toString());
        ((View) name.getParent().getParent()).performClick();
        // getNextStartedActivity consumes the intent, so later reads see only newer starts.
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailFragment.class.getName(), detail.getStringExtra("KEY_FRAGMENT"));
        assertEquals("g1", detail.getStringExtra("key_gameId"));
        // Turns to the videos tab; the wait below needs its adapter and at least one page before
        // anything reads them.
        host.selectTab(1, null);
        Wait.until(() -> host.getCurrentFragment() instanceof GamePhotoFragment && ((GamePhotoFragment) host.getCurrentFragment()).adapter != null
                && ((GamePhotoFragment) host.getCurrentFragment()).adapter.pages.size() > 0);
        GamePhotoFragment videos = (GamePhotoFragment) host.getCurrentFragment();
        assertEquals(1, videos.data.items.size());
        assertTrue(videos.adapter.pages.size() > 0);
        AbsGamePlayFragment page = videos.adapter.pages.get(0);
        // The last presenter in the page's pipeline must be bound.
        assertTrue(page.pipeline.getChildren().get(page.pipeline.getChildren().size() - 1).isBound());
        // the page's detail event presenter logs a download of its video
        EventBus.getDefault().post(new PhotoDownloadEvent("7001", true));
        assertEquals(true, page.logger.getFlag("click_download"));
    }

    @Test
    public void theGamesTabListsACategoryRightUnderItsTabsAndAFingersTapOnATabTurnsToIt() throws Exception {
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\"},"
                + " {\"gameId\": \"g2\", \"gameName\": \"Star Racer\", \"category\": \"Racing\"}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
        app.gamecenter.homepage.GameHomePageFragment games = ((ZtGameHomeVerticalFragment) host.getCurrentFragment()).firstFloorFragment;
        idle();
        int[] tabsAt = new int[2];
        int[] titleAt = new int[2];
        games.tabLayout.getLocationInWindow(tabsAt);
        games.viewPager.getChildAt(0).findViewById(R.id.module_title).getLocationInWindow(titleAt);
        // The title's top equals the tabs' top plus their height, so the category's first module
        // title starts exactly at the tab bar's bottom, with no gap.
        assertEquals(tabsAt[1] + games.tabLayout.getHeight(), titleAt[1]);
        start.Finger.tap(games.tabLayout.getTabView(1));
        // Tab 1 is Racing, the second category in the data.
        assertEquals(1, games.viewPager.getCurrentItem());
    }

    @Test
    public void aGamesTabMarkedInTheDataOffersPostingAVideoAndAFingersTapOpensThePublishPageAsTheDownloadsIconTheirList() throws Exception {
        // as on a device, a screen the manifest does not declare cannot be started
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StringBuilder data = new StringBuilder("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\", \"showUgc\": true},"
                + " {\"gameId\": \"g2\", \"gameName\": \"Star Racer\", \"category\": \"Racing\"}");
        // Adds games g3 to g12, ten more puzzle games with a package and size, so the Puzzle
        // category holds eleven games, enough for its list to scroll.
        for (int i = 3; i <= 12; i++) {
            data.append(", {\"gameId\": \"g").append(i).append("\", \"gameName\": \"Puzzle ").append(i).append("\", \"category\": \"Puzzle\",")
                    .append(" \"packageName\": \"com.example.p").append(i).append("\", \"packageSize\": 65536, \"releaseStatus\": 1}");
        }
        // The builder's games array is closed here with "]}".
        GameCenterTabHostFragment host = open(data + "]}", "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
        app.gamecenter.homepage.GameHomePageFragment games = ((ZtGameHomeVerticalFragment) host.getCurrentFragment()).firstFloorFragment;
        idle();
        // fragments.get(0) is the first category's page, Puzzle, which holds g1 marked showUgc.
        TextView post = games.fragments.get(0).getView().findViewById(R.id.iv_post_video);
        assertEquals("Post a video", post.getText().toString());
        start.Finger.tap(post);
        Intent publish = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(app.gamecenter.videopublish.GameVideoPublishFragment.class.getName(), publish.getStringExtra("KEY_FRAGMENT"));
        start.Finger.tap(((ZtGameHomeVerticalFragment) host.getCurrentFragment()).titleBar.getDownloadManagerIcon());
        assertEquals(GameDownloadManagementActivity.class.getName(),
                Shadows.shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // at the list's end a finger on the last game's Download, clear of the button, downloads it
        androidx.recyclerview.widget.RecyclerView list = games.fragments.get(0).getView().findViewById(R.id.content_painting_page_recycler_view);
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        // Drags up by the first row group's height to reach the list's end, so the last game's row
        // is laid out.
        start.Finger.drag(list, -rows.getHeight());
        idle();
        // The last child of the rows group is the last game's row; its download button is the
        // finger's target.
        View download = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.game_download_button);
        // Storage is mounted and write permission granted before the tap, so neither check stops
        // the download before the mobile network question.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.Finger.tap(download);
        // The tap opens no screen; a dialog answers it instead.
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
        // its download asks first whether to use the mobile network
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // the unmarked category's tab offers none
        start.Finger.tap(games.tabLayout.getTabView(1));
        Wait.until(() -> games.fragments.get(1).getView() != null);
        // Racing's page holds only g2, which has no showUgc, so its view has no post button.
        assertNull(games.fragments.get(1).getView().findViewById(R.id.iv_post_video));
    }

    @Test
    public void aGamesVideoTabShowsEachGameOnItsPageAndPlaysTheVideosOfTheGameOnScreen() throws Exception {
        // Only g2 sets qualitySelect, and each game has one video: 7001 for g1 and 7002 for g2.
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}, {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\","
                + " \"qualitySelect\": true}], \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\"}, {\"photoId\": \"7002\", \"gameId\": \"g2\"}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}]");
        GamePhotoFragment games = (GamePhotoFragment) host.getCurrentFragment();
        // Tab id 6 shows each game on its own page; the registry holds both games.
        assertEquals(2, games.registry.games.size());
        GameDisplayFragment first = (GameDisplayFragment) games.getChildFragmentManager().getFragments().get(0);
        assertEquals("Tile Garden", ((TextView) first.getView().findViewById(R.id.game_card_name)).getText().toString());
        AbsGamePlayFragment firstVideo = ((GamePhotoPagerAdapter) first.viewPager.getAdapter()).pages.get(0);
        assertEquals("7001", firstVideo.photo.getId());
        assertTrue(firstVideo.showing);
        assertTrue(firstVideo.pipeline.getChildren().get(firstVideo.pipeline.getChildren().size() - 1).isBound());
        // the next game's page: its video plays, the first game's stops; it is an editors' pick
        games.gamesPager.setCurrentItem(1);
        Wait.until(() -> games.getChildFragmentManager().getFragments().size() > 1
                && ((GameDisplayFragment) games.getChildFragmentManager().getFragments().get(1)).viewPager.getAdapter() != null
                && ((GamePhotoPagerAdapter) ((GameDisplayFragment) games.getChildFragmentManager().getFragments().get(1)).viewPager.getAdapter()).pages.size() > 0
                && ((GamePhotoPagerAdapter) ((GameDisplayFragment) games.getChildFragmentManager().getFragments().get(1)).viewPager.getAdapter()).pages.get(0).showing);
        GameDisplayFragment second = (GameDisplayFragment) games.getChildFragmentManager().getFragments().get(1);
        AbsGamePlayFragment secondVideo = ((GamePhotoPagerAdapter) second.viewPager.getAdapter()).pages.get(0);
        assertEquals("7002", secondVideo.photo.getId());
        assertTrue(secondVideo.showing);
        assertFalse(firstVideo.showing);
        // The quality label shows for g2, the game with qualitySelect.
        assertEquals(View.VISIBLE, second.getView().findViewById(R.id.game_quality_label).getVisibility());
    }

    @Test
    public void aGamesVideoShowsNoLiveEntryWhileItsPagerHasNoLive() throws Exception {
        GameCenterTabHostFragment host = open(DATA, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}]");
        GameDisplayFragment game = (GameDisplayFragment) ((GamePhotoFragment) host.getCurrentFragment()).getChildFragmentManager().getFragments().get(0);
        AbsGamePlayFragment video = ((GamePhotoPagerAdapter) game.viewPager.getAdapter()).pages.get(0);
        assertTrue(video.showing);
        // DATA gives the video no live, so the live entry is not shown.
        assertFalse(video.getView().findViewById(R.id.game_live_entry).isShown());
    }

    @Test
    public void aGamesVideoBoundAgainRefreshesItsDebugInfoOncePerPlayerState() throws Exception {
        // The video URL lets the player load, so the test can wait on the player's state below.
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}], \"gamePhotos\": [{\"photoId\": \"7001\","
                + " \"gameId\": \"g1\", \"videoUrls\": [{\"cdn\": \"localhost\", \"url\": \"http://localhost/tile-run.mp4\"}]}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}]");
        GameDisplayFragment game = (GameDisplayFragment) ((GamePhotoFragment) host.getCurrentFragment()).getChildFragmentManager().getFragments().get(0);
        AbsGamePlayFragment video = ((GamePhotoPagerAdapter) game.viewPager.getAdapter()).pages.get(0);
        // Waits for player state 3 before the presenters are unbound and bound again.
        Wait.until(() -> video.presenter.playController.player.getState() == 3);
        assertEquals(3, video.presenter.playController.player.getState());
        GamePhotoDebugInfoPresenter debug = null;
        // Keeps the last GamePhotoDebugInfoPresenter among the pipeline's children; debug stays
        // null if there is none.
        for (Object child : video.pipeline.getChildren()) {
            debug = child instanceof GamePhotoDebugInfoPresenter ? (GamePhotoDebugInfoPresenter) child : debug;
        }
        // the page's presenters are unbound and bound again, as when its item is recycled
        video.pipeline.unbind();
        video.pipeline.bind(new Object[]{video.presenter, controller.get()});
        debug.debugInfoView.setVisibility(View.VISIBLE);
        // A one-element array lets the anonymous watcher increment a count the test reads.
        int[] refreshes = {0};
        debug.debugInfoView.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                refreshes[0]++;
            }
        });
        // A direct refresh gives the number of text changes one refresh makes.
        debug.refreshDebugInfo();
        int once = refreshes[0];
        assertTrue(once > 0);
        refreshes[0] = 0;
        // Syncing the player state must produce exactly as many text changes as one refresh, not a
        // multiple of it after the second bind.
        video.presenter.playController.player.syncPlayState();
        assertEquals(once, refreshes[0]);
    }

    @Test
    public void aVisitorsTapOnReserveKeepsNoAppointmentOnTheServer() throws Exception {
        // Logged out, so the tap below is a visitor's.
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        GameCenterTabHostFragment host = open("{\"games\": [{\"gameId\": \"g3\", \"gameName\": \"Star Racer\", \"category\": \"Racing\","
                + " \"releaseStatus\": 2, \"followCount\": 40}]}", "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
        // Game g3 has releaseStatus 2, and its button reads Reserve.
        TextView reserve = host.getCurrentFragment().getView().findViewById(R.id.game_download_button);
        assertEquals("Reserve", reserve.getText().toString());
        start.Finger.tap(reserve);
        idle();
        // Reads the first stored game back from DataStore: it must have no true appointed flag,
        // and its follow count must still be 40.
        com.google.gson.JsonObject game = DataStore.get().list("games").get(0).getAsJsonObject();
        assertFalse(game.has("appointed") && game.get("appointed").getAsBoolean());
        assertEquals(40, game.get("followCount").getAsInt());
    }

    @Test
    public void aGamesVideosShareButtonReadsShareAndAFingersTapSharesTheVideo() throws Exception {
        GameCenterTabHostFragment host = open(DATA, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}]");
        GameDisplayFragment game = (GameDisplayFragment) ((GamePhotoFragment) host.getCurrentFragment()).getChildFragmentManager().getFragments().get(0);
        View share = ((GamePhotoPagerAdapter) game.viewPager.getAdapter()).pages.get(0).getView().findViewById(R.id.game_share);
        assertEquals("Share", ((TextView) share).getText().toString());
        start.Finger.tap(share);
        // The share starts a chooser whose EXTRA_INTENT is the actual send intent.
        Intent chooser = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // The shared text is a link built from photo id 7001.
        assertEquals("kwai://work/7001", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aGamesVideosCommentButtonReadsCommentOnOneLineAboveItsCount() throws Exception {
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}],"
                + " \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\", \"commentCount\": 1}],"
                + " \"comments\": [{\"comment_id\": \"7001_c1\", \"photo_id\": \"7001\", \"content\": \"Nice run\","
                + " \"user\": {\"user_id\": \"1002\", \"user_name\": \"Otto Varga\"}}]}";
        // showComment is appended to the tab config through open's raw tabs argument.
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}], \"showComment\": true");
        GameDisplayFragment game = (GameDisplayFragment) ((GamePhotoFragment) host.getCurrentFragment()).getChildFragmentManager().getFragments().get(0);
        View page = ((GamePhotoPagerAdapter) game.viewPager.getAdapter()).pages.get(0).getView();
        TextView count = page.findViewById(R.id.count_description_text);
        // Waits for the count to show the single comment from the data.
        Wait.until(() -> count.isShown() && "1".equals(count.getText().toString()));
        TextView comment = page.findViewById(R.id.comment_button);
        assertTrue(comment.isShown());
        assertEquals("Comment", comment.getText().toString());
        assertEquals(1, comment.getLineCount());
        // the count stays shown under the button, clear of it
        assertEquals("1", count.getText().toString());
        // The count's top at or below the button's bottom means it sits under the button without
        // overlap.
        assertTrue(count.getTop() >= comment.getBottom());
    }

    @Test
    public void aFingerDraggingUpAGamesVideoTurnsToTheGamesNextVideo() throws Exception {
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}],"
                + " \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\"}, {\"photoId\": \"7002\", \"gameId\": \"g1\"}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 6, \"tabName\": \"Game videos\"}]");
        GameDisplayFragment game = (GameDisplayFragment) ((GamePhotoFragment) host.getCurrentFragment()).getChildFragmentManager().getFragments().get(0);
        GamePhotoPagerAdapter videos = (GamePhotoPagerAdapter) game.viewPager.getAdapter();
        // Dragging up by half the pager's height turns the game's video pager to its next item.
        start.Finger.drag(game.viewPager, -game.viewPager.getHeight() / 2);
        Wait.until(() -> videos.pages.get(1) != null && videos.pages.get(1).showing);
        assertEquals(1, game.viewPager.getCurrentItem());
        assertEquals("7002", videos.pages.get(1).photo.getId());
        assertTrue(videos.pages.get(1).showing);
        // After the turn only the second video is showing.
        assertFalse(videos.pages.get(0).showing);
    }

    @Test
    public void aFingerDraggingUpTheVideosTabTurnsToTheNextVideoWhichPlaysWithItsGame() throws Exception {
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}, {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\"}],"
                + " \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\"}, {\"photoId\": \"7002\", \"gameId\": \"g2\"}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}]");
        host.selectTab(1, null);
        Wait.until(() -> host.getCurrentFragment() instanceof GamePhotoFragment && ((GamePhotoFragment) host.getCurrentFragment()).adapter != null);
        GamePhotoFragment videos = (GamePhotoFragment) host.getCurrentFragment();
        idle();
        // Drags the videos tab's own pager, which holds both games' videos in data order.
        start.Finger.drag(videos.viewPager, -videos.viewPager.getHeight() / 2);
        Wait.until(() -> videos.adapter.pages.get(1) != null && videos.adapter.pages.get(1).showing);
        assertEquals("7002", videos.adapter.pages.get(1).photo.getId());
        assertFalse(videos.adapter.pages.get(0).showing);
        // The pager's global params follow the video on screen, now 7002 of game g2.
        assertEquals("g2", videos.viewPager.getGlobalParams().state.gameInfo.mGameId);
    }

    @Test
    public void aFingerOnAGameVideosCommentOpensItsCommentsWhereASentOneCountsAndBackClosesThem() throws Exception {
        // The data names a current user, 1001, distinct from the author of the existing comment.
        String data = "{\"currentUser\": {\"user_id\": \"1001\", \"user_name\": \"Mira Stone\"},"
                + " \"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}],"
                + " \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\", \"commentCount\": 1}],"
                + " \"comments\": [{\"comment_id\": \"7001_c1\", \"photo_id\": \"7001\", \"content\": \"Nice run\","
                + " \"user\": {\"user_id\": \"1002\", \"user_name\": \"Otto Varga\"}}]}";
        // Two tabs with showComment appended; the videos tab is index 1.
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}], \"showComment\": true");
        host.selectTab(1, null);
        Wait.until(() -> host.getCurrentFragment() instanceof GamePhotoFragment && ((GamePhotoFragment) host.getCurrentFragment()).adapter != null
                && ((GamePhotoFragment) host.getCurrentFragment()).adapter.pages.size() > 0);
        AbsGamePlayFragment video = ((GamePhotoFragment) host.getCurrentFragment()).adapter.pages.get(0);
        idle();
        View page = video.getView();
        start.Finger.tap(page.findViewById(R.id.comment_button));
        // The panel fragment is found by its class name used as its tag.
        GameCommentPanelFragment panel = (GameCommentPanelFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(GameCommentPanelFragment.class.getName());
        // Waits until the panel's list shows at least one comment row.
        Wait.until(() -> panel.getView() != null && panel.getRecyclerView().getChildCount() > 0);
        assertTrue(panel.getView().isShown());
        assertEquals("Nice run", ((TextView) panel.getRecyclerView().getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        // a comment sent from the panel's box counts on the video's Comment button
        ((TextView) panel.getView().findViewById(R.id.editor)).setText("Great run");
        start.Finger.tap(panel.getView().findViewById(R.id.editor_send_btn));
        TextView count = page.findViewById(R.id.count_description_text);
        // The count goes from the data's 1 to 2 once the sent comment is counted.
        Wait.until(() -> "2".equals(count.getText().toString()));
        assertEquals("2", count.getText().toString());
        // Back closes the panel and the dim; the page stays
        start.Finger.back(controller.get());
        Wait.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag(GameCommentPanelFragment.class.getName()) == null);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(GameCommentPanelFragment.class.getName()));
        assertFalse(controller.get().findViewById(R.id.dim_view).isShown());
        assertFalse(controller.get().isFinishing());
        assertTrue(video.getView().isShown());
    }

    @Test
    public void aFingerOnTheSecondGameVideosCommentOpensItsCommentsOnScreen() throws Exception {
        // Only the second video, 7002, has a comment, so the panel's content tells which video's
        // comments opened.
        String data = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\"}],"
                + " \"gamePhotos\": [{\"photoId\": \"7001\", \"gameId\": \"g1\"}, {\"photoId\": \"7002\", \"gameId\": \"g1\", \"commentCount\": 1}],"
                + " \"comments\": [{\"comment_id\": \"7002_c1\", \"photo_id\": \"7002\", \"content\": \"Second run\","
                + " \"user\": {\"user_id\": \"1002\", \"user_name\": \"Otto Varga\"}}]}";
        GameCenterTabHostFragment host = open(data, "[{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}], \"showComment\": true");
        host.selectTab(1, null);
        Wait.until(() -> host.getCurrentFragment() instanceof GamePhotoFragment && ((GamePhotoFragment) host.getCurrentFragment()).adapter != null);
        GamePhotoFragment videos = (GamePhotoFragment) host.getCurrentFragment();
        idle();
        start.Finger.drag(videos.viewPager, -videos.viewPager.getHeight() / 2);
        Wait.until(() -> videos.adapter.pages.get(1) != null && videos.adapter.pages.get(1).showing);
        idle();
        start.Finger.tap(videos.adapter.pages.get(1).getView().findViewById(R.id.comment_button));
        GameCommentPanelFragment panel = (GameCommentPanelFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(GameCommentPanelFragment.class.getName());
        Wait.until(() -> panel.getView() != null && panel.getRecyclerView().getChildCount() > 0);
        assertEquals("Second run", ((TextView) panel.getRecyclerView().getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        // getGlobalVisibleRect returns true only when some part of the panel is visible on screen.
        assertTrue(panel.getView().getGlobalVisibleRect(new android.graphics.Rect()));
        // a tap on the dim closes the panel; the second video stays
        start.Finger.tap(controller.get().findViewById(R.id.dim_view));
        Wait.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag(GameCommentPanelFragment.class.getName()) == null);
        assertTrue(videos.adapter.pages.get(1).showing);
    }

    @Test
    public void aDownloadGuardedByTheVpnServiceAsksForItsPermissionsFirst() throws Exception {
        // Turns on the VPN guard, with a non-null prepare result, as VpnService.prepare returns
        // while the user has not yet consented.
        RemoteConfig.put("gameVpnServiceEnabled", "true");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        try {
            GameCenterTabHostFragment host = open(DATA, "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
            ZtGameHomeVerticalFragment home = (ZtGameHomeVerticalFragment) host.getCurrentFragment();
            // The button is clicked directly to reach the VPN check before any download starts.
            home.firstFloorFragment.viewPager.findViewById(R.id.game_download_button).performClick();
            View content = controller.get().findViewById(android.R.id.content);
            View close = content.findViewById(R.id.vpn_permission_close_button);
            assertTrue(close.isShown());
            close.performClick();
            // Closing removes the permission view, and no download task is created.
            assertNull(content.findViewById(R.id.vpn_permission_close_button));
            assertTrue(GameDownloadManager.getInstance().getAllTasks().isEmpty());
        } finally {
            // RemoteConfig outlives the test, so the flag is turned off even when an assertion
            // fails.
            RemoteConfig.put("gameVpnServiceEnabled", "false");
        }
    }

    /** The home's first game's download button, its download allowed on the mobile network once asked. */
    private TextView downloadAGame() throws Exception {
        // Storage is mounted and write permission granted before the click below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameCenterTabHostFragment host = open("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\","
                + " \"packageName\": \"com.example.tilegarden\", \"packageSize\": 65536, \"releaseStatus\": 1}]}",
                "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
        TextView button = ((ZtGameHomeVerticalFragment) host.getCurrentFragment()).firstFloorFragment.viewPager
                .findViewById(R.id.game_download_button);
        // Clicked with performClick; callers then confirm the mobile network dialog through
        // completed.
        button.performClick();
        idle();
        return button;
    }

    /**
     * Waits for the latest alert dialog and confirms it with its positive button, then polls g1's
     * task up to 100 times, each poll one idle of about 300 ms, so about 30 s at most. It returns
     * the last task read even when that is null or not complete, so the caller's isCompleteStatus
     * check then fails or throws.
     */
    private static ZtGameDownloadInfo completed() throws InterruptedException {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZtGameDownloadInfo task = GameDownloadManager.getInstance().getTaskByGameId("g1");
        for (int i = 0; i < 100 && (task == null || !task.isCompleteStatus()); i++) {
            idle();
            task = GameDownloadManager.getInstance().getTaskByGameId("g1");
        }
        return task;
    }

    /**
     * Empties the download manager singleton's remembered game infos and sets mAllowNetwork back
     * to false, so a later test does not find g1's download or an earlier network allowance.
     */
    private static void forgetDownloads() {
        GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.clear();
        GameDownloadManager.getInstance().mAllowNetwork = false;
    }

    @Test
    public void aGamesDownloadButtonFollowsItsDownloadToTheInstall() throws Exception {
        try {
            TextView button = downloadAGame();
            assertTrue(completed().isCompleteStatus());
            // Once the download is complete, the button reads the install string.
            assertEquals(button.getContext().getString(R.string.game_download_install), button.getText().toString());
        } finally {
            forgetDownloads();
        }
    }

    @Test
    public void theDownloadGoesOnOnceTheVpnServiceIsAllowed() throws Exception {
        // Same VPN setup as the test above: guard on, consent not yet given.
        RemoteConfig.put("gameVpnServiceEnabled", "true");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        try {
            downloadAGame();
            // The permission view's open button starts the system VPN request.
            controller.get().findViewById(R.id.vpn_permission_open_button).performClick();
            idle();
            // the system's VPN request, answered ALLOW
            ShadowVpnService.setPrepareResult(null);
            Intent request = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("android.net.vpn.PREPARE", request.getAction());
            // Delivers RESULT_OK for the PREPARE request back to the activity.
            Shadows.shadowOf(controller.get()).receiveResult(request, android.app.Activity.RESULT_OK, null);
            Wait.until(() -> controller.get().findViewById(R.id.vpn_permission_open_button) == null);
            assertNull(controller.get().findViewById(R.id.vpn_permission_open_button));
            // With the permission view gone, the download goes on to the mobile network dialog and
            // completes.
            assertTrue(completed().isCompleteStatus());
        } finally {
            RemoteConfig.put("gameVpnServiceEnabled", "false");
            forgetDownloads();
        }
    }

    @Test
    public void theGamesTabBackFromTheBackStackListsTheGamesAgain() throws Exception {
        GameCenterTabHostFragment host = open(DATA, "[{\"tabId\": 11, \"tabName\": \"Games\"}]");
        ZtGameHomeVerticalFragment home = (ZtGameHomeVerticalFragment) host.getCurrentFragment();
        app.gamecenter.homepage.GameHomePageFragment games = home.firstFloorFragment;
        // its view is destroyed and made again, the page kept, as on a return from the back stack
        home.getChildFragmentManager().beginTransaction().detach(games).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(games).commitNow();
        // Waits for the loading layout to go, then for a game name in the new view.
        Wait.until(() -> games.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, games.loadingLayout.getVisibility());
        Wait.until(() -> games.getView().findViewById(R.id.game_name) != null);
        assertEquals("Tile Garden", ((TextView) games.getView().findViewById(R.id.game_name)).getText().toString());
    }

    @Test
    public void aGamesPageBackFromTheBackStackShowsTheGameAgain() throws Exception {
        // Writes the data file by hand as open does, but without a tab config, to host the game
        // detail page directly.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\"},"
                + " {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\", \"category\": \"Puzzle\"}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // KEY_FRAGMENT selects the detail page, and key_gameId picks g1.
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", GameDetailFragment.class.getName()).putExtra("key_gameId", "g1");
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup();
        GameDetailFragment page = (GameDetailFragment) controller.get().fragment;
        Wait.until(() -> page.loadingLayout.getVisibility() == View.GONE && page.adapter.getItemCount() > 0);
        // The module count after the first load, compared again once the view is remade.
        int modules = page.adapter.getItemCount();
        assertTrue(modules > 0);
        // its view is destroyed and made again, the page kept, as on a return from the back stack
        controller.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        Wait.until(() -> page.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.loadingLayout.getVisibility());
        assertEquals("Tile Garden", page.titleBar.titleView.getText().toString());
        // the new view's list shows the game's modules again
        assertEquals(modules, page.adapter.getItemCount());
    }

    @Test
    public void theRankTabListsTheGamesTheMostFollowedFirst() throws Exception {
        // Rank tab id 5; Word Bridge's 9 follows beat Tile Garden's 3, so its name is the first
        // game_name found.
        GameCenterTabHostFragment host = open("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"followCount\": 3},"
                + " {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\", \"followCount\": 9}]}", "[{\"tabId\": 5, \"tabName\": \"Rank\"}]");
        View page = host.getCurrentFragment().getView();
        assertTrue(host.getCurrentFragment() instanceof GameRankFragment);
        View first = page.findViewById(R.id.game_name);
        assertEquals("Word Bridge", ((TextView) first).getText().toString());
    }

    @Test
    public void theMiniGamesTabShowsTheirPicturesAndATapLaunchesOne() throws Exception {
        GameCenterTabHostFragment host = open("{\"miniGames\": [{\"gameId\": \"m1\", \"gameName\": \"Draw and Guess\"}]}",
                "[{\"tabId\": 9, \"tabName\": \"Mini games\"}]");
        // The first child of the mini games list is the grid picture item for m1.
        ZtGameSogameGridPicItemView item = (ZtGameSogameGridPicItemView) ((SoGameListFragment) host.getCurrentFragment()).recyclerView.getChildAt(0);
        assertEquals("Draw and Guess", item.nameView.getText().toString());
        item.performClick();
        Intent launch = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // The launch link carries the game id m1 and from=game_center.
        assertEquals("kwai://tellefen/launch?gameid=m1&from=game_center", launch.getDataString());
    }

    @Test
    public void theGameCentersLinkOpensIt() throws Exception {
        // The tab config is put before the activity is built, since open is not used here.
        RemoteConfig.put("gameCenterConfig", "{\"tabs\": [{\"tabId\": 11, \"tabName\": \"Games\"}]}");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kwai://gamecenter"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ZtGameBaseFragmentActivity.class.getName(), target.activityInfo.name);
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, link).setup();
        // Built from the link alone, with no KEY_FRAGMENT extra, the activity still hosts
        // GameCenterTabHostFragment.
        assertTrue(controller.get().fragment instanceof GameCenterTabHostFragment);
    }
}
