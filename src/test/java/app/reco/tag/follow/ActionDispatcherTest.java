/*
 * Tests ActionDispatcher's follow and unfollow against a seed holding current user 42 and user u1,
 * who is not followed and has 2 fans. setUp writes the seed, sets start.data and resets DataStore.
 * tearDown clears both so no test sees another's store. Callbacks append to results in the order
 * they run, and the assertions read that order back.
 */
package app.reco.tag.follow;

import com.kwai.framework.model.user.User;
import com.yxcorp.retrofit.model.KwaiException;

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

import api.server.DataStore;
import app.follow.FollowRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    /**
     * Callback log for one test; JUnit makes a new instance for each test, so the list starts
     * empty.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"u1\",\"follow_status\":\"UNFOLLOW\",\"owner_count\":{\"fan\":2}}]}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aFollowCallsBackWithTheFollowedUserAndAnUnfollowUndoesIt() {
        ActionDispatcher.follow(new FollowRequest.Builder("u1", "profile").build(), new ActionDispatcher.FollowCallback() {
            @Override
            public void onSucceed() {
                results.add("succeed");
            }

            @Override
            public void finish() {
                results.add("finish");
            }
        });
        // Both callbacks ran before follow returned, success first and then finish, so the call
        // completes synchronously here.
        assertEquals("[succeed, finish]", results.toString());

        // blockingFirst waits for the first user the unfollow emits.
        User user = ActionDispatcher.unfollow(new FollowRequest.Builder("u1", "profile").build()).blockingFirst();
        assertEquals(User.FollowStatus.UNFOLLOW, user.getFollowStatus());
        // After the follow and the unfollow, the fan count is back at the seed's 2.
        assertEquals(2, user.mOwnerCount.mFan);
    }

    @Test
    public void aRefusedFollowGoesToTheErrorHandlerAndStillFinishes() {
        // User "nobody" is not in the seed, so the follow is refused. Both the success and the
        // error handlers append to results.
        ActionDispatcher.follow(new FollowRequest.Builder("nobody", "profile").build(),
                results::add, results::add, () -> results.add("finished"));
        // The first entry is the error as a KwaiException and the second is the finish marker, so
        // the finish runs after a failure too.
        assertTrue(results.get(0) instanceof KwaiException);
        assertEquals("finished", results.get(1));
    }
}
