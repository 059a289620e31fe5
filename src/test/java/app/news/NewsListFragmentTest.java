/*
 * Runs the news page against data/example.json with a signed-in user and checks likes from the
 * list, the removal of a friend's rows on an unfollow, and the scroll back to a seen photo's
 * friend. open() builds NewsActivity from the news URI and waits until the fragment in
 * page_container has items and shows rows. shown() looks that fragment up again on every call.
 * Tests that need user 1001's rows mark that user as followed before opening. tearDown destroys
 * the activity, logs out and clears the data file property and the store.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.kuaishou.android.model.mix.NewsMeta;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.yxcorp.gifshow.entity.QPhoto;
import app.detail.slide.event.ScrollToPhotoEvent;
import app.detail.slide.event.SearchScrollEvent;

import api.server.DataStore;
import app.ad.log.ExpTagHelper;
import app.news.data.NewsViewPagedList;
import app.news.data.item.NewsItem;
import app.reco.tag.follow.FollowEvent;
import start.Wait;

/** The friends' news (kwai://news): their works listed under them, liked from the list, gone on an unfollow. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    private ActivityController<NewsActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Signs in before any activity is built, so the page loads as that user.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private NewsListFragment open() throws InterruptedException {
        controller = Robolectric.buildActivity(NewsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://news"))).setup();
        Wait.until(() -> shown() != null && shown().getPageList().getCount() > 0 && shown().recyclerView.getChildCount() > 0);
        return shown();
    }

    /**
     * Looks the fragment up on every call and returns null until it is attached, which open()'s
     * wait allows for.
     */
    private NewsListFragment shown() {
        return (NewsListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    private static String likes(NewsListFragment fragment) {
        // Reads the like text of the row at index 1, the first work under the first friend's row.
        return ((TextView) fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like)).getText().toString();
    }

    @Test
    public void aLikeFromTheListPutsTheUserFirstAmongTheLikers() throws Exception {
        NewsListFragment fragment = open();
        // Item 1 is the work whose row likes() reads.
        NewsItem work = fragment.getPageList().getItem(1);
        NewsMeta news = ExpTagHelper.getNewsMeta(ExpTagHelper.getFeed(work));
        assertEquals(0, news.mRecoLikeUserCount);
        // the server signs her in only now: the data's earlier like is nobody's, the taps are hers
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());

        // the data's photo is liked already: the tap takes the like back, a second tap gives it
        fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like).performClick();
        // Waits for the text to begin with the empty heart U+2661, showing the existing like was
        // taken back.
        Wait.until(() -> likes(fragment).startsWith("\u2661"));
        fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like).performClick();
        // The second tap gives the like: the count goes from 0 to 1 and user 1003 becomes the
        // first liker.
        Wait.until(() -> news.mRecoLikeUserCount == 1 && likes(fragment).endsWith("Likes from you and friends: 1"));
        assertEquals(1, news.mRecoLikeUserCount);
        assertEquals("1003", news.mRecoLikeUsers.get(0).getId());
        assertTrue(((TextView) fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like)).getText().toString().endsWith("Likes from you and friends: 1"));
    }

    @Test
    public void eachUnfollowTakesThatFriendsRowsAway() throws Exception {
        // Marks user 1001 as followed before opening, so the list holds that friend's rows.
        DataStore.get().findUser("1001").addProperty("follow_status", "FOLLOWING");
        NewsListFragment fragment = open();
        NewsViewPagedList list = (NewsViewPagedList) fragment.getPageList();
        // Mira's row and her two works, then Otto's row and his work
        assertEquals(5, list.getCount());

        // Unfollowing the first row's user removes that row and both works under it, taking the
        // list from 5 items to 2.
        EventBus.getDefault().post(new FollowEvent(list.getItem(0).user, false, null));
        Wait.until(() -> list.getCount() == 2 && fragment.recyclerView.getChildCount() == 2);
        User otto = list.getItem(0).user;
        assertEquals("1002", otto.getId());
        assertEquals("Otto Varga \u00b7 1 new work", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
        // Unfollowing the remaining friend removes the last two items and leaves the list empty.
        EventBus.getDefault().post(new FollowEvent(otto, false, null));
        Wait.until(() -> list.getCount() == 0 && fragment.recyclerView.getChildCount() == 0);
        assertEquals(0, list.getCount());
        assertEquals(0, fragment.recyclerView.getChildCount());
    }

    @Test
    public void backFromTheDetailPagesTheListScrollsToTheFriendOfTheLastPhotoSeen() throws Exception {
        DataStore.get().findUser("1001").addProperty("follow_status", "FOLLOWING");
        NewsListFragment fragment = open();
        // a list one row high, so that it can scroll
        fragment.recyclerView.getLayoutParams().height = 60;
        fragment.recyclerView.requestLayout();
        // True is pushed before the scroll events and false after them, bracketing the scroll.
        fragment.slideStatusSubject.onNext(true);
        Wait.until(() -> fragment.recyclerView.getHeight() == 60);
        // Mira's row and her two works, then Otto's row and his work
        QPhoto seen = new QPhoto(ExpTagHelper.getFeed(fragment.getPageList().getItem(4)));
        // Both events carry the fragment's hashCode, which ties them to this list.
        EventBus.getDefault().post(new SearchScrollEvent(fragment.hashCode(), seen));
        EventBus.getDefault().post(new ScrollToPhotoEvent(seen, fragment.hashCode()));
        Wait.until(() -> ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 3);
        assertEquals(3, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        fragment.slideStatusSubject.onNext(false);
    }
}
