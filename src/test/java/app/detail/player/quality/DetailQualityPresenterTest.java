/*
 * Tests for the detail player's quality button and its pick list. One test drives a presenter
 * subclass by hand: it stubs the quality list and the selection, feeds a play state, and clicks
 * through the control panel. The other tests open the real detail page from the example data. They
 * tap the button and check where the list lands and that a pick of SD is kept in the filter
 * preferences. The tests that open the page reset the data property, the data store and those
 * preferences after each run.
 */
package app.detail.player.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.feed.player.ui.KwaiXfControlPanel;
import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.net.Uri;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import api.server.DataStore;
import app.detail.player.PlayerHolder;
import app.inject.TaggedObject;
import app.prefs.provider.FilterPreferences;
import io.reactivex.subjects.PublishSubject;
import lib.player.ui.model.QualityItem;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class DetailQualityPresenterTest {
    /** The page's two qualities, the high one selected; a pick is recorded. */
    static class TwoQualities extends DetailQualityPresenter {
        /**
         * Holds the qualityType of each item passed to selectQuality, in call order, so a test can
         * check which pick reached the presenter.
         */
        final List<Integer> selected = new ArrayList<>();

        @Override
        public void bindQualityItem(QualityItem item) {
        }

        @Override
        public void selectQuality(QualityItem item) {
            selected.add(item.qualityType);
        }

        @Override
        public List<QualityItem> getQualityList() {
            // Index 0 is SD with type 1 and index 1 is HD with type 2; the hand-driven test relies
            // on this order when it clicks row 0.
            return Arrays.asList(new QualityItem(1, "SD", null), new QualityItem(2, "HD", null));
        }

        @Override
        public int getSelectedQualityIndex() {
            // Index 1 makes HD the button's first label.
            return 1;
        }

        @Override
        public void onQualityPanelShow() {
        }

        @Override
        public void dismissQualityPanel() {
        }
    }

    @Test
    public void aPreparedPlayerGetsTheQualityListAndAPickSwitchesIt() {
        // A feed with only a photo id is enough to build the photo and the player holder this test
        // needs.
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "3";
        QPhoto photo = new QPhoto(feed);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        KwaiXfPlayerView playerView = new KwaiXfPlayerView(root.getContext());
        // The player view carries the video_view id and is already inside root before create(root)
        // is called.
        playerView.setId(R.id.video_view);
        root.addView(playerView);
        TwoQualities presenter = new TwoQualities();
        presenter.create(root);
        presenter.bind(photo, new PlayerHolder(photo), new TaggedObject("DETAIL_LANDSCAPE_OBSERVER", PublishSubject.create()));
        KwaiXfControlPanel panel = playerView.getControlPanel();
        // Binding alone builds no list panel, so the field is still null here.
        assertNull("no list before the player is prepared", panel.qualityListPanel);

        // Moving to play state 2 builds the list, one row per item from getQualityList, and labels
        // the button with the selected item's name.
        presenter.onPlayStateChanged(2);
        assertEquals(2, panel.qualityListPanel.container.getChildCount());
        assertEquals("HD", panel.qualityView.getText().toString());
        assertEquals(View.VISIBLE, panel.qualityView.getVisibility());

        // Clicking the button opens the list panel.
        panel.qualityView.performClick();
        assertTrue(panel.qualityListPanel.isShowing());
        TextView normal = (TextView) panel.qualityListPanel.container.getChildAt(0);
        // Row 0 is SD, so this click passes type 1 to selectQuality and relabels the button.
        normal.performClick();
        assertEquals(Arrays.asList(1), presenter.selected);
        assertEquals("SD", panel.qualityView.getText().toString());
    }

    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        FilterPreferences.preferences.edit().clear().commit();
    }

    /** Opens a photo's page (kwai://work/5001) and waits for its quality button. */
    KwaiXfControlPanel openPhotoPage() throws Exception {
        // The property is set before DataStore.reset, so the reset store reads the example data
        // file.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // setClass names the activity explicitly alongside the view action and the link.
        page = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)).setup();
        KwaiXfControlPanel panel = page.get().findViewById(R.id.player_control_panel);
        // Waits until the quality button is on screen, so callers can tap it straight away.
        Wait.until(() -> panel.qualityView.isShown());
        return panel;
    }

    /** On a photo's page (kwai://work/5001), the list a finger opens from the quality button stands above the bar, not over the button. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theQualityListOpensAboveTheProgressBar() throws Exception {
        // The Config qualifiers fix the screen at 360 by 740 dp, xhdpi, which gives the page a
        // stable layout to measure.
        KwaiXfControlPanel panel = openPhotoPage();

        Finger.tap(panel.qualityView);
        assertTrue(panel.qualityListPanel.isShowing());
        // Runs the queued main-thread work so the open list is laid out before its position is
        // read.
        ShadowLooper.idleMainLooper();
        int[] list = new int[2];
        int[] bar = new int[2];
        panel.qualityListPanel.container.getLocationInWindow(list);
        panel.bottomProgressView.getLocationInWindow(bar);
        // Passes only if the list's bottom edge is at or above the bar's top in window y. For
        // example, a list at y 900 that is 200 tall ends at 1100, so the bar must start at 1100 or
        // further down.
        assertTrue("list ends at " + (list[1] + panel.qualityListPanel.container.getHeight()) + ", bar starts at " + bar[1],
                list[1] + panel.qualityListPanel.container.getHeight() <= bar[1]);
    }

    /** On a photo's page, HD is shown while the high quality plays; picking SD plays and keeps the low quality (1). */
    @Test
    public void pickingSdKeepsTheLowQuality() throws Exception {
        KwaiXfControlPanel panel = openPhotoPage();
        assertEquals("the high quality plays at first", "HD", panel.qualityView.getText().toString());

        Finger.tap(panel.qualityView);
        // Matches the row by its text rather than by a fixed index, so the test does not depend on
        // row order.
        for (int i = 0; i < panel.qualityListPanel.container.getChildCount(); i++) {
            TextView row = (TextView) panel.qualityListPanel.container.getChildAt(i);
            if ("SD".equals(row.getText().toString())) {
                row.performClick();
            }
        }
        assertEquals("SD", panel.qualityView.getText().toString());
        // 1 is the quality type stored for SD, the low quality named in the method's comment.
        assertEquals(1, FilterPreferences.getVideoQuality());
    }
}
