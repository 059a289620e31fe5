/*
 * Checks the heartbeat scheduling of the signal client against the process lifecycle. On start
 * with no server interval, no beat is sent. With an interval of 1, beats keep coming. After stop,
 * the task is cleared and the count stops rising. The lifecycle registry and the client are
 * process-wide, so tear-down stops the app and clears the config for the next test.
 */
package app.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.chat.sdk.signal.KwaiSignalClient;
import com.kwai.chat.sdk.signal.KwaiSignalManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signal.internal.config.ClientConfig;
import app.signal.internal.config.ClientConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SignalHeartbeatTest {
    private final LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    private final KwaiSignalClient link = KwaiSignalManager.v.b();

    @After
    public void tearDown() {
        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        link.f = false;
        ClientConfigManager.getInstance().setConfig(null);
    }

    /**
     * Polls up to 200 times at 50 ms each, about ten seconds in all. It then asserts once more, so
     * a timeout fails on the condition's final value.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theLinkBeatsWhileTheAppIsInTheForegroundWithAnInterval() throws Exception {
        // Stopping first makes sure that the following start is a real transition, whatever state
        // an earlier run left behind.
        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        link.f = true;
        app.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Thread.sleep(300);
        // the server has given no interval yet: no heartbeat
        assertEquals(0, link.heartbeatsSent);
        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        ClientConfig config = new ClientConfig();
        config.heartbeatInterval = 1;
        ClientConfigManager.getInstance().setConfig(config);
        app.handleLifecycleEvent(Lifecycle.Event.ON_START);
        waitFor(() -> link.heartbeatsSent >= 2);

        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        waitFor(() -> SignalHeartbeat.instance.heartbeatTask == null);
        int sent = link.heartbeatsSent;
        Thread.sleep(1200);
        assertEquals(sent, link.heartbeatsSent);
    }
}
