/*
 * Writes a small data file for each test with one user, one photo by that user and one template
 * card that recommends the same user. The tests open the hot feed, sign in, and check the card's
 * follow button, its link and its close button. openHomeFeed waits for both cards, stores a
 * current user in DataStore and signs in, then waits for the reload that the sign-in starts.
 * templateCard finds the card on screen by its title view. tearDown destroys any activity, logs
 * out, clears the property and resets the store.
 */
package app.home.presenter;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.feed.model.feeds.ListTypedFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import start.Wait;

/** A template card of the home feed: its recommended user's follow button follows; its close button takes the card and its kind away. */
@RunWith(RobolectricTestRunner.class)
public class TemplateCardPresentersTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A new temporary file each run, removed when the JVM exits; the property is pointed at it
        // below.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // User "1003" starts as "UNFOLLOW"; template "t1" recommends that user and links to a news
        // URL with source=template.
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"1003\",\"user_name\":\"Juno Park\",\"follow_status\":\"UNFOLLOW\"}],"
                + "\"photos\":[{\"common\":{\"id\":\"5001\",\"caption\":\"Ridge\"},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"5001\"},"
                + "\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}}],"
                + "\"templates\":[{\"common\":{\"id\":\"t1\"},\"ext\":{\"type\":11},\"template\":{\"contentType\":3,"
                + "\"linkUrl\":\"kwai://news?source=template\",\"users\":[],\"recommendUser\":{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HomeItemFragment openHomeFeed() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.HOT.mTabId, null);
        ShadowLooper.idleMainLooper();
        HomeItemFragment page = (HomeItemFragment) host.getCurrentFragment();
        // Waits for at least two adapter items, the photo and the template card, for up to about
        // 10 s.
        for (int i = 0; i < 1000 && page.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Wait.untilLoaded(page);
        // Puts the signed-in user into the store before the sign-in, so the data the server side
        // serves matches the client session.
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"42\",\"user_name\":\"Ada\"}").getAsJsonObject());
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        // the sign-in loads the shown feed afresh
        Wait.untilLoaded(page);
        return page;
    }

    /**
     * Returns the first laid-out child that holds a template title, or null if none is on screen.
     */
    private static View templateCard(HomeItemFragment page) {
        for (int i = 0; i < page.getRecyclerView().getChildCount(); i++) {
            View card = page.getRecyclerView().getChildAt(i);
            if (card.findViewById(R.id.home_template_title) != null) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void theRecommendedUsersButtonFollowsIt() throws InterruptedException {
        HomeItemFragment page = openHomeFeed();
        View card = templateCard(page);
        // The card's title shows the recommended user's name from the template data.
        assertEquals("Juno Park", ((TextView) card.findViewById(R.id.home_template_title)).getText().toString());
        card.findViewById(R.id.follow_card_follow_item_button).performClick();
        // String.valueOf on the JSON element gives its JSON text with quotes, hence the quoted
        // "FOLLOWING"; a missing field would give "null" and keep waiting.
        Wait.until(() -> card.findViewById(R.id.follow_card_follow_item_button).isSelected()
                && "\"FOLLOWING\"".equals(String.valueOf(DataStore.get().findUser("1003").get("follow_status"))));
        assertEquals("FOLLOWING", DataStore.get().findUser("1003").get("follow_status").getAsString());
        assertTrue(card.findViewById(R.id.follow_card_follow_item_button).isSelected());
    }

    @Test
    public void aTapOpensTheTemplatesLink() throws InterruptedException {
        HomeItemFragment page = openHomeFeed();
        templateCard(page).findViewById(R.id.container).performClick();
        // The tap should start an activity whose data is the template's linkUrl with "&pageType="
        // and the hot tab id added.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // the card on the hot tab tells that tab
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("kwai://news?source=template&pageType=" + HomeTab.HOT.mTabId));
    }

    @Test
    public void closingTheCardTakesItsKindAway() throws InterruptedException {
        HomeItemFragment page = openHomeFeed();
        templateCard(page).findViewById(R.id.home_template_card_close_button_view).performClick();
        // The close leaves only the photo and records one entry in the store's "templateCloses"
        // list.
        Wait.until(() -> page.getAdapter().getItemCount() == 1 && DataStore.get().list("templateCloses").size() == 1);
        assertEquals(1, page.getAdapter().getItemCount());
        assertEquals(1, DataStore.get().list("templateCloses").size());

        // After a reload, none of the entities is a ListTypedFeed, so the server no longer sends
        // the closed template's kind.
        page.refresh();
        Wait.untilLoaded(page);
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            assertFalse(page.getAdapter().getList().get(i).mEntity instanceof ListTypedFeed);
        }
    }
}
