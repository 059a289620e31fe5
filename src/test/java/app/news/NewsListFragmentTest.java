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
import org.robolectric.shadows.ShadowLooper;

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

/** The friends' news (kwai://news): their works listed under them, liked from the list, gone on an unfollow. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    private ActivityController<NewsActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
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
        idle();
        return (NewsListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aLikeFromTheListPutsTheUserFirstAmongTheLikers() throws Exception {
        NewsListFragment fragment = open();
        NewsItem work = fragment.getPageList().getItem(1);
        NewsMeta news = ExpTagHelper.getNewsMeta(ExpTagHelper.getFeed(work));
        assertEquals(0, news.mRecoLikeUserCount);

        // the data's photo is liked already: the tap takes the like back, a second tap gives it
        fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like).performClick();
        idle();
        fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like).performClick();
        idle();
        assertEquals(1, news.mRecoLikeUserCount);
        assertEquals("1003", news.mRecoLikeUsers.get(0).getId());
        assertTrue(((TextView) fragment.recyclerView.getChildAt(1).findViewById(R.id.news_like)).getText().toString().endsWith("1 friends liked"));
    }

    @Test
    public void anUnfollowTakesTheFriendsRowsAway() throws Exception {
        NewsListFragment fragment = open();
        NewsViewPagedList list = (NewsViewPagedList) fragment.getPageList();
        assertEquals(2, list.getCount());
        User friend = list.getItem(0).user;

        EventBus.getDefault().post(new FollowEvent(friend, false, null));
        idle();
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
        fragment.slideStatusSubject.onNext(true);
        idle();
        // Mira's row and her two works, then Otto's row and his work
        QPhoto seen = new QPhoto(ExpTagHelper.getFeed(fragment.getPageList().getItem(4)));
        EventBus.getDefault().post(new SearchScrollEvent(fragment.hashCode(), seen));
        EventBus.getDefault().post(new ScrollToPhotoEvent(seen, fragment.hashCode()));
        idle();
        assertEquals(3, ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        fragment.slideStatusSubject.onNext(false);
    }
}
