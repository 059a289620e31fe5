/*
 * Checks that a BridgeConnector of Host and Page, given a page fragment nested in a host fragment,
 * connects the two, registers itself with the host's callback manager and then forwards its
 * proxy's calls to the host. Before any connection the proxy answers null. The test builds an
 * activity, adds the host to it and the page to the host's child fragment manager, and idles the
 * main looper after each commit so both fragments are attached before connect is tried.
 */
package j.a.a.bridge;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeConnectorTest {

    /**
     * title() gives the proxy something observable to forward: null before connecting, the host's
     * own answer after.
     */
    public interface Host extends Bridgeable {
        String title();
    }

    public interface Page extends Bridgeable {
    }

    public static class HostFragment extends Fragment implements Host {
        /**
         * A single manager whose callbacks list the test reads to see the connector registered.
         */
        final DefaultCallbackManager<Object> manager = new DefaultCallbackManager<>();

        @Override
        public String title() {
            return "host";
        }

        @Override
        public CallbackManager getCallbackManager(Class<? extends Bridgeable> targetClass) {
            // The same manager is returned for every target class.
            return manager;
        }
    }

    public static class PageFragment extends Fragment implements Page {
        @Override
        public CallbackManager getCallbackManager(Class<? extends Bridgeable> targetClass) {
            return null;
        }
    }

    /**
     * Counts onConnected calls so the test can check it runs exactly once for the one successful
     * connect.
     */
    static class HostPageConnector extends BridgeConnector<Host, Page> {
        int connected;

        @Override
        public void onConnected() {
            connected++;
        }
    }

    @Test
    public void connectsAChildPageToItsHostAndProxiesTheHostUntilThen() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.tips_state);
        activity.setContentView(container);
        HostFragment host = new HostFragment();
        PageFragment page = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commit();
        // A commit only schedules the transaction; idling runs it, so the host is attached and its
        // child fragment manager can take the page.
        shadowOf(Looper.getMainLooper()).idle();
        host.getChildFragmentManager().beginTransaction().add(page, "page").commit();
        shadowOf(Looper.getMainLooper()).idle();

        HostPageConnector connector = new HostPageConnector();
        assertNull(connector.getOrCreateProxy().title());
        // A PageFragment that was never added anywhere is not accepted as the host, and connect
        // reports false without connecting.
        assertFalse(connector.connect(page, new PageFragment()));

        assertTrue(connector.connect(page, host));
        assertSame(host, connector.getFirst());
        assertSame(page, connector.getSecond());
        assertEquals(1, connector.connected);
        // Connecting adds the connector itself to the host's callback manager.
        assertTrue(host.manager.callbacks.contains(connector));
        assertEquals("host", connector.getOrCreateProxy().title());
        // Reading the proxy field directly also reaches the host.
        assertEquals("host", connector.proxy.title());
    }
}
