/*
 * Checks that reporting a failed push registration writes a line under ClientLogger.TAG, and that
 * the line carries the event link and a JSON body with the provider name and the reason.
 */
package app.push.notify;

import app.log.ClientLogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationRegisterReporterTest {

    @Test
    public void aFailedRegistrationIsLoggedWithItsProviderAndReason() {
        new NotificationRegisterReporter().reportRegisterFail(new PushProvider("local"), "no token");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ClientLogger.TAG);
        // Only the newest log entry for the tag is checked, so earlier lines under the same tag do
        // not matter.
        String last = logs.get(logs.size() - 1).msg;
        assertTrue(last, last.contains("ks://register_remote_notifications_fail"));
        assertTrue(last, last.contains("{\"provider\":\"local\",\"desc\":\"no token\"}"));
    }
}
