/*
 * Robolectric tests that a web-card ad in a slide play page builds one card holding the ad's
 * landing page, kept off screen. Each test writes a temporary JSON feed, points the start.data
 * property at it and resets the DataStore before starting the home activity. tearDown destroys the
 * activities and restores that property, the remote home type and the store, so no test leaks feed
 * state into the next. The first test drives a page by hand; the second waits for the slide home
 * to page through the feed.
 */
package ad.detail.webpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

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
import java.util.Collections;

import api.server.DataStore;
import app.ad.web.MessageHelper;
import app.ad.web.event.PreloadEvent;
import app.availability.PluginManager;
import app.config.RemoteConfig;
import app.detail.photo2.PhotoDetailFragment;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import app.post.ResourceHelper;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class AdWebCardPresenterTest {
    private ActivityController<HomeActivity> home;
    /**
     * Only the first test opens a detail activity, so tearDown checks it for null.
     */
    private ActivityController<PhotoDetailActivity> detail;

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        home.pause().stop().destroy();
        // Resets the home type that the second test switches to the slide home.
        RemoteConfig.put("thanosHomeType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aWebCardAdsSlidePageBuildsItsCardOnceOnAttachAndTheCardsPreloadMessageFillsThePage() throws Exception {
        File data = File.createTempFile("webcard", ".json");
        data.deleteOnExit();
        // One photo with music, which the music-station page opened below lists; its id 3 is the
        // one passed there.
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"9\"},"
                + "\"photo\":{\"photo_id\":\"3\",\"music\":{\"id\":\"m3\",\"name\":\"m3\"}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // Reset after setting the property, so the store reloads from this file.
        DataStore.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        MusicStationPlugin plugin = PluginManager.get(MusicStationPlugin.class);
        plugin.openOldMusicStation(home.get(), plugin.getMusicTagV2PageType(), false, Collections.singletonList("3"), false);
        // The detail activity is built from the intent the home activity just started, so it opens
        // on the photo the plugin named.
        detail = Robolectric.buildActivity(PhotoDetailActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        PhotoDetailActivity activity = detail.get();
        PhotoDetailFragment fragment = (PhotoDetailFragment) activity.getSlidePlayViewPager().getCurrentFragment();

        PhotoAdvertisement ad = new PhotoAdvertisement();
        ad.mUrl = "http://localhost/ad/landing";
        ad.mAdData = new PhotoAdvertisement.AdData();
        ad.mAdData.mWebCardPreload = true;
        // The ad is put on the photo's entity after the page was built, then the presenters are
        // bound again so they see it.
        fragment.detailParam.mPhoto.mEntity.putExtra("AD", ad);
        fragment.presenterGroup.bind(fragment.detailParam, fragment.adDetailParam, fragment.thanosDetailParam,
                fragment.nasaParam, fragment.detailController, activity);
        // Called twice to check that the card is built once, not once per attach.
        fragment.becomesAttachedOnPageSelected();
        fragment.becomesAttachedOnPageSelected();
        ShadowLooper.idleMainLooper();

        ViewGroup cards = activity.findViewById(R.id.slide_play_card_container);
        assertEquals("built once", 1, cards.getChildCount());
        View card = cards.findViewById(R.id.web_card_container);
        // The card starts shifted right by one screen width, which puts it off screen.
        assertEquals("off screen until its page asks", ResourceHelper.getScreenWidth(), card.getTranslationX(), 0f);
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ad_web_card_container);
        assertEquals("http://localhost/ad/landing", page.getUrl());

        // A preload event through the message subject puts the detail controller into its full web
        // view state.
        MessageHelper.subject.onNext(new PreloadEvent());
        assertTrue(fragment.detailController.fullWebViewState.get());
    }

    @Test
    public void aWebCardAdFurtherOnInTheSlideHomeBuildsItsCardOverThePageShown() throws Exception {
        File data = File.createTempFile("webcard", ".json");
        data.deleteOnExit();
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            // Builds three photos with ids 1 to 3. Only the third carries an ad with
            // webCardPreload set, so the card belongs to the last page.
            photos.append(i > 1 ? "," : "").append("{\"common\":{},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"9\"},\"photo\":{\"photo_id\":\"")
                    .append(i).append("\"}").append(i == 3 ? ",\"ad\":{\"url\":\"http://localhost/ad/3\",\"adData\":{\"webCardPreload\":true}}" : "")
                    .append("}");
        }
        Files.write(data.toPath(), ("{\"photos\":[" + photos + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // Type 1 makes the home a slide home that hosts the hot feed; tearDown sets it back to 0.
        RemoteConfig.put("thanosHomeType", "1");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Waits until the hot feed's pager holds all three photos before paging.
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getAdapter().getCount() == 3);
        ThanosHotFragment hot = (ThanosHotFragment) host.getCurrentFragment();
        // the pages before it are left behind as the ad's page comes
        hot.slidePlayViewPager.setCurrentItem(1);
        Wait.until(100, () -> hot.slidePlayViewPager.getCurrentFragment() != null
                && ((PhotoDetailFragment) hot.slidePlayViewPager.getCurrentFragment()).photo.getPhotoId().equals("2"));
        // Only then moves to the ad's page; the card must land in the activity's shared card
        // container.
        hot.slidePlayViewPager.setCurrentItem(2);
        ViewGroup cards = home.get().findViewById(R.id.slide_play_card_container);
        Wait.until(100, () -> cards.getChildCount() == 1
                && home.get().getSupportFragmentManager().findFragmentById(R.id.ad_web_card_container) != null);

        assertEquals(1, cards.getChildCount());
        WebViewFragment page = (WebViewFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.ad_web_card_container);
        assertEquals("http://localhost/ad/3", page.getUrl());
    }
}
