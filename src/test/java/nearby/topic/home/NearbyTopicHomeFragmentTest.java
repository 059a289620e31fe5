package nearby.topic.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import app.shared.feature.city.model.CityInfo;
import start.Wait;

/** The nearby topic page (kwai://nearbytopic): a city's works, another city's on a change, pulled to refresh. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTopicHomeFragmentTest {
    /**
     * Assigned only in open, so tearDown relies on every test having opened the page.
     */
    private ActivityController<NearbyTopicActivity> controller;

    @Before
    public void setUp() {
        // The data file is named before the store is reset, so each test starts from the example
        // data.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // Ends the activity, then clears the property and resets the store, so data edits made by
        // one test, such as the live stream's location, do not reach the next.
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private NearbyTopicHomeFragment open(String route) throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(NearbyTopicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup();
        NearbyTopicHomeFragment page = (NearbyTopicHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        // Wait.until polls until the list fragment exists and has stopped loading; reading the
        // list before that could see it still empty.
        Wait.until(() -> page.topicFragment != null && !Wait.loading(page.topicFragment));
        return page;
    }

    @Test
    public void aChangedCityShowsThatCitysWorks() throws Exception {
        // %20 decodes to a space, so the page shows the city "North Ridge".
        NearbyTopicHomeFragment page = open("kwai://nearbytopic?city=North%20Ridge");
        assertEquals("North Ridge", ((TextView) page.getView().findViewById(R.id.nearby_topic_city)).getText().toString());
        // The example data holds exactly one work for North Ridge.
        assertEquals(1, page.topicFragment.getPageList().getItems().size());

        CityInfo elsewhere = new CityInfo();
        elsewhere.mCityName = "Lakeside";
        // Setting a new city on the shared topic context is expected to relabel the page and
        // reload the list; the wait covers the label, the emptied list and the end of loading,
        // because Lakeside has no works.
        page.topicContext.cityInfo.set(elsewhere);
        Wait.until(() -> "Lakeside".equals(((TextView) page.getView().findViewById(R.id.nearby_topic_city)).getText().toString())
                && page.topicFragment.getPageList().getItems().isEmpty() && !Wait.loading(page.topicFragment));
        assertEquals("Lakeside", ((TextView) page.getView().findViewById(R.id.nearby_topic_city)).getText().toString());
        assertEquals(0, page.topicFragment.getPageList().getItems().size());
    }

    @Test
    public void aLiveStreamMadeInTheCityShowsAmongItsWorks() throws Exception {
        // The first live stream's location is changed before the page opens, so the first load
        // sees the stream as made in North Ridge; together with the one work, that makes two rows.
        DataStore.get().list("liveStreams").get(0).getAsJsonObject().getAsJsonObject("common").addProperty("location", "North Ridge");
        NearbyTopicHomeFragment page = open("kwai://nearbytopic?city=North%20Ridge");
        androidx.recyclerview.widget.RecyclerView list = page.topicFragment.getRecyclerView();
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void aPullRefreshesTheWorksOnlyWhileTheBarIsExpanded() throws Exception {
        NearbyTopicHomeFragment page = open("kwai://nearbytopic");
        // The page presenter's first child is taken to be the home presenter that owns the refresh
        // layout.
        NearbyTopicHomePresenter home = (NearbyTopicHomePresenter) page.presenter.getChildren().get(0);
        home.startRefresh();
        assertTrue(home.refreshLayout.isRefreshing());
        Wait.until(() -> !home.refreshLayout.isRefreshing());
        assertFalse(home.refreshLayout.isRefreshing());

        // A negative offset means the app bar has started to collapse; -20 is expected to switch
        // refresh off, and 0, fully expanded, to switch it back on.
        home.onAppBarOffsetChanged(home.appBarLayout, -20);
        assertFalse(home.refreshLayout.isEnabled());
        home.onAppBarOffsetChanged(home.appBarLayout, 0);
        assertTrue(home.refreshLayout.isEnabled());
    }

    @Test
    public void aSignedInUserFollowsACardsAuthorFromTheCard() throws Exception {
        // Signs in as user 1003 and stores a matching currentUser record, so the card treats the
        // viewer as signed in.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());
        try {
            NearbyTopicHomeFragment page = open("kwai://nearbytopic?city=North%20Ridge");
            View card = page.topicFragment.recyclerView.getChildAt(0);
            assertEquals("Mira Stone", ((TextView) card.findViewById(R.id.nearby_topic_user_name)).getText().toString());
            View follow = card.findViewById(R.id.follow_btn_text);
            assertEquals(View.VISIBLE, ((View) follow.getParent()).getVisibility());

            ((View) follow.getParent()).performClick();
            // String.valueOf on a JSON string element keeps its quotes, hence the comparison with
            // "\"FOLLOWING\"" here, while getAsString below yields FOLLOWING without them; the
            // test expects the follow to land on user 1001's record.
            Wait.until(() -> ((View) follow.getParent()).getVisibility() == View.GONE
                    && "\"FOLLOWING\"".equals(String.valueOf(DataStore.get().findUser("1001").get("follow_status"))));
            assertEquals(View.GONE, ((View) follow.getParent()).getVisibility());
            assertEquals("FOLLOWING", DataStore.get().findUser("1001").get("follow_status").getAsString());
        } finally {
            // Signs out in finally, so a failed assertion still leaves later tests signed out.
            QCurrentUser.ME.logout();
        }
    }
}
