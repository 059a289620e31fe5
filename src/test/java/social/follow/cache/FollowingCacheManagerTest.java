/*
 * Robolectric test of FollowingCacheManager. With nobody signed in, a refresh leaves
 * followingUserIds empty. Once user 9000 is signed in, a refresh fills the set from
 * data/example.json, and a FollowEvent with isFollowing false removes an id. Logout then empties
 * the set. setUp and tearDown set and clear the data property and reset the store around the test.
 */
package social.follow.cache;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.reco.tag.follow.FollowEvent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import start.Wait;

/**
 * The cache of the users the signed-in user follows: filled from the server, kept in step with
 * follow events, emptied on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingCacheManagerTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void refreshFillsFollowedUsersAndFollowEventsChangeThem() throws Exception {
        FollowingCacheManager cache = new FollowingCacheManager();
        cache.refreshFollowingCache("test");
        // Nobody is signed in yet, so the refresh leaves the set empty, and this is checked at
        // once without waiting.
        assertTrue(cache.followingUserIds.isEmpty());

        User me = new User();
        me.mId = "9000";
        QCurrentUser.ME.login(me, "token", "api");
        cache.refreshFollowingCache("test");
        // The refresh answers asynchronously, so the test waits for user 1002 to appear.
        Wait.until(() -> cache.isUserFollowed("1002"));
        assertTrue(cache.isUserFollowed("1002"));
        // The test expects 1003 to be absent from user 9000's followings in the data file.
        assertFalse(cache.isUserFollowed("1003"));

        FollowEvent unfollow = new FollowEvent();
        unfollow.userId = "1002";
        unfollow.isFollowing = false;
        // The handler is called directly, not posted, so the removal is done before the next line.
        cache.onEventMainThread(unfollow);
        assertFalse(cache.isUserFollowed("1002"));

        QCurrentUser.ME.logout();
        // Logout reaches the cache through the main looper, so the looper is idled before the set
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(cache.followingUserIds.isEmpty());
        // The cache is taken off the default EventBus so later tests' events do not reach it.
        EventBus.getDefault().unregister(cache);
    }
}
