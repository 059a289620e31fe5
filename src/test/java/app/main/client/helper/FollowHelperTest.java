/*
 * Follows and unfollows through FollowHelper against a seeded DataStore with signed-in user 42 and
 * user u1, who starts as UNFOLLOW with 5 fans. The test registers itself on the default EventBus
 * in setUp and unregisters in tearDown, so each FollowEvent posted during a test lands in events
 * in posting order. Each call blocks on the first value of execute's result.
 */
package app.main.client.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kwai.framework.model.user.User;

import api.server.DataStore;
import app.reco.tag.follow.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowHelperTest {
    /**
     * Filled by onEvent in posting order. In the first test, index 0 is the first follow, index 1
     * the repeated follow and index 2 the unfollow.
     */
    private final List<FollowEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FollowEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"u1\",\"user_name\":\"Ann\",\"follow_status\":\"UNFOLLOW\","
                + "\"owner_count\":{\"fan\":5}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void followThenUnfollowReachesTheServerAndPostsEvents() {
        User user = new User("u1", "Ann", "F", null, null);
        // Following u1 must set the status to FOLLOWING and raise the fan count from 5 to 6.
        User followed = FollowHelper.execute(new FollowHelper.Builder(user, "detail").build()).blockingFirst();
        assertEquals(User.FollowStatus.FOLLOWING, followed.getFollowStatus());
        assertEquals(6, followed.mOwnerCount.mFan);
        assertTrue(events.get(0).followed);
        assertEquals("u1", events.get(0).userId);

        FollowHelper.execute(new FollowHelper.Builder(user, "detail").build()).blockingFirst();
        // The assertion reads the User that was passed in, so the test expects execute to update
        // that object as well as the one it emits.
        assertEquals("a second follow counts no second fan", 6, user.mOwnerCount.mFan);

        FollowHelper.Builder unfollow = new FollowHelper.Builder(user, "detail");
        // The unfollow flag is set on the builder before build; afterwards the count must go back
        // from 6 to 5.
        unfollow.unfollow = true;
        FollowHelper.execute(unfollow.build()).blockingFirst();
        assertEquals(User.FollowStatus.UNFOLLOW, user.getFollowStatus());
        assertEquals(5, user.mOwnerCount.mFan);
        assertFalse(events.get(2).followed);
    }

    @Test
    public void aFailedFollowPostsTheErrorAndKeepsTheStatus() {
        // "nobody" is not in the seed's users, so the follow is expected to fail and blockingFirst
        // to throw. fail() throws an AssertionError, which this catch does not take, so a success
        // still fails the test.
        User stranger = new User("nobody", "X", "M", null, null);
        try {
            FollowHelper.execute(new FollowHelper.Builder(stranger, "detail").build()).blockingFirst();
            fail();
        } catch (RuntimeException expected) {
            // the failure is told once the caller's message is done
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The posted event must carry the error and the failed mark, and the user's status
            // must stay UNFOLLOW.
            assertNotNull(events.get(0).error);
            assertTrue(events.get(0).isFailed);
            assertEquals(User.FollowStatus.UNFOLLOW, stranger.getFollowStatus());
        }
    }
}
