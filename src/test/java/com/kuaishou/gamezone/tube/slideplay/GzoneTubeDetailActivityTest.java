/*
 * Robolectric tests of the tube detail activity, run against the tube.json fixture. open() points
 * DataStore at the fixture through the start.data property, launches program p1 at episode 2,
 * waits until the pager has its adapter and returns the fragment at pager index 1. The tests check
 * the page's texts and player wiring, that only the page in view plays, that playback comes back
 * after a stop and restart, the comment-count panel toggle, and where the avatar of a signed-in
 * user leads. tearDown undoes the activity, the login, the property and the store so that each
 * test starts clean.
 */
package com.kuaishou.gamezone.tube.slideplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.detail.slide.sidebar.PhotoVideoPresenter;
import gamezone.tube.slideplay.detail.GameZoneTubeDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class GzoneTubeDetailActivityTest {
    /**
     * Kept so that tearDown can end the lifecycle; it is null in any test that failed before
     * open() built it.
     */
    private ActivityController<GzoneTubeDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy run in lifecycle order so the activity is torn down before
            // the next test builds its own.
            controller.pause().stop().destroy();
        }
        // Logout and reset run even when no activity was built, because the avatar test signs in
        // before it calls open().
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The program p1 of tube.json, opened at episode 2: that episode's page. */
    private GameZoneTubeDetailFragment open() {
        // The property has to be set before reset so that the store reloads from the fixture.
        System.setProperty("start.data", getClass().getResource("/tube.json").getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(GzoneTubeDetailActivity.class, new Intent()
                .putExtra(GzoneTubeDetailActivity.KEY_PROGRAM_ID, "p1")
                .putExtra(GzoneTubeDetailActivity.KEY_EPISODE_NUMBER, 2L)).setup();
        GzoneTubeDetailActivity activity = controller.get();
        // The adapter appears only after the data has loaded, so the looper is idled up to 100
        // times; a load that never finishes then fails on the count below instead of looping
        // forever.
        for (int i = 0; i < 100 && activity.pager.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
        }
        // One more idle lets the fragments made by the new adapter attach.
        ShadowLooper.idleMainLooper();
        // Two pages with index 1 current means episode 2 is shown as the second page.
        assertEquals(2, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        GameZoneTubeDetailFragment page = null;
        // Matches on the index each fragment records and not on its place in the manager's list.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GameZoneTubeDetailFragment && ((GameZoneTubeDetailFragment) fragment).indexInPager == 1) {
                page = (GameZoneTubeDetailFragment) fragment;
            }
        }
        // Stays null if no fragment reports index 1, and the calling test then fails on its first
        // use.
        return page;
    }

    @Test
    public void opensTheProgramAtTheEpisodeAskedFor() {
        GameZoneTubeDetailFragment page = open();
        assertTrue(page.started);
        KwaiXfPlayerView video = page.getView().findViewById(R.id.video_view);
        // The texture view's surface listener must share its player holder with the page's detail
        // presenter, so the video renders from the page's own player.
        assertEquals(page.detailPresenter.playerHolder, ((PhotoVideoPresenter) video.textureView.getSurfaceTextureListener()).playerHolder);
        assertEquals("Speedrun Night", ((TextView) page.getView().findViewById(R.id.tube_name)).getText().toString());
        assertEquals("Episode 2", ((TextView) page.getView().findViewById(R.id.tube_episode)).getText().toString());
        assertEquals("Speedrun night, episode 2", ((TextView) page.getView().findViewById(R.id.tube_detail_caption)).getText().toString());
    }

    @Test
    public void onlyTheEpisodeInViewPlays() {
        GameZoneTubeDetailFragment page = open();
        // The cast is applied to every fragment, so this assumes the manager holds only detail
        // fragments.
        GameZoneTubeDetailFragment ahead = (GameZoneTubeDetailFragment) page.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> ((GameZoneTubeDetailFragment) fragment).indexInPager == 0).findFirst().get();
        // 500 ms of looper time gives the page in view time to start playing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(page.detailPresenter.playerHolder.getPlayer().isPlaying());
        assertFalse(ahead.detailPresenter.playerHolder.getPlayer().isPlaying());

        ((GzoneTubeDetailActivity) page.getActivity()).pager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(ahead.detailPresenter.playerHolder.getPlayer().isPlaying());
        assertFalse(page.detailPresenter.playerHolder.getPlayer().isPlaying());
    }

    @Test
    public void theEpisodeInViewPlaysAgainOnceTheAppComesBack() {
        GameZoneTubeDetailFragment page = open();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Stopping the activity must pause the player in view.
        controller.pause().stop();
        assertFalse(page.detailPresenter.playerHolder.getPlayer().isPlaying());
        // restart then resume is the order of an activity brought back from the background.
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(page.detailPresenter.playerHolder.getPlayer().isPlaying());
    }

    @Test
    public void theActionButtonOpensItsPanelOfTheEpisodesCommentCountAndASecondTapClosesIt() {
        android.view.View view = open().getView();
        android.view.View panel = view.findViewById(R.id.gamezone_comment_count_panel);
        // The title container acts as the toggle: this first tap opens the panel and the next tap
        // closes it.
        view.findViewById(R.id.draw_title_container).performClick();
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        // The fixture gives episode 2 a comment count of 12.
        assertEquals("12", ((TextView) panel.findViewById(R.id.comment_count)).getText().toString());
        view.findViewById(R.id.draw_title_container).performClick();
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }

    @Test
    public void theSignedInUsersAvatarOpensTheirOwnProfile() {
        // Signs in as user 1002 before open(), so the page binds with a signed-in user; tearDown
        // logs out again.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        GameZoneTubeDetailFragment page = open();
        page.getView().findViewById(R.id.avatar).performClick();
        // For the signed-in user's own avatar, the started intent must carry the own-profile URI.
        assertEquals("kwai://myprofile", shadowOf(page.getActivity()).getNextStartedActivity().getData().toString());
    }
}
