/*
 * Checks PluginManager's two paths. An interface with nothing registered yields an object that
 * reports unavailable and answers false, zero or null. An interface given a factory through
 * register yields that factory's product, built once and then returned by both get and getPlugin.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin;
import com.yxcorp.gifshow.plugin.ForwardPlugin;
import com.yxcorp.gifshow.nasa.NasaPlugin;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class PluginManagerTest {
    @Test
    public void aPluginWithoutImplementationIsUnavailableAndAnswersNothing() {
        NasaPlugin nasa = PluginManager.get(NasaPlugin.class);
        assertFalse(nasa.isAvailable());
        assertFalse(nasa.isNasaModeOn());
        assertEquals(0, nasa.getBottomNavBarHeight());
        assertNull(nasa.getAsyncView(1));
        // Lookups of the unregistered interface return one object, not a new one each time.
        assertSame(nasa, PluginManager.getPlugin(NasaPlugin.class));
    }

    @Test
    public void aRegisteredImplementationIsMadeOnceAndHandedOut() {
        AtomicInteger made = new AtomicInteger();
        String[] opened = new String[1];
        // The factory counts its calls so the test can show the implementation is built only once.
        PluginManager.register(RelationPlugin.class, () -> {
            made.incrementAndGet();
            return new RelationPlugin() {
                @Override
                public void startFollowingFriendActivity(android.app.Activity activity, String type, String userId,
                        String source) {
                    // Records type and user id so that the call made through getPlugin can be seen
                    // to reach this object.
                    opened[0] = type + "/" + userId;
                }

                @Override
                public void startRelationFriendsActivity(String userId, boolean visibleToFans) {
                }

                @Override
                public boolean isAvailable() {
                    return true;
                }
            };
        });
        RelationPlugin plugin = PluginManager.get(RelationPlugin.class);
        assertTrue(plugin.isAvailable());
        PluginManager.getPlugin(RelationPlugin.class).startFollowingFriendActivity(null, "following_in_group", "7", "");
        assertEquals("following_in_group/7", opened[0]);
        assertSame(plugin, PluginManager.get(RelationPlugin.class));
        // Three lookups (get, getPlugin, get again) made one instance, so the product is cached
        // after the first build.
        assertEquals(1, made.get());
        // another interface keeps its own answer
        assertFalse(PluginManager.get(ForwardPlugin.class).isAvailable());
    }
}
