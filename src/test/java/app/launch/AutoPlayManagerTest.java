/*
 * Checks that the application start creates AutoPlayManager, and that traffic events dispatched to
 * it switch both flags of FeedCacheState on and off together.
 */
package app.launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayManagerTest {

    @Test
    public void theStartMakesTheManagerAndTrafficEventsTurnCachingOnAndOff() {
        // The test never creates the manager itself, so the Robolectric app start must have made
        // it.
        assertNotNull(AutoPlayManager.instance);

        // A first argument of 1 turns caching and prefetching on; 0 turns both off, with the other
        // arguments at zero and empty.
        AutoPlayManager.dispatchEvent(1, 0, 0, "");
        assertTrue(FeedCacheState.getInstance().cachingEnabled);
        assertTrue(FeedCacheState.getInstance().prefetchingEnabled);

        AutoPlayManager.dispatchEvent(0, 0, 0, "");
        assertFalse(FeedCacheState.getInstance().cachingEnabled);
        assertFalse(FeedCacheState.getInstance().prefetchingEnabled);
    }
}
