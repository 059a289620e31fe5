/*
 * Enters a page whose PageInfo gives "PROFILE" as page2 and logs a click on an element with
 * action2 "FOLLOW_BUTTON". It reads the last line under ClientLogger.TAG through ShadowLog and
 * checks the page, the value 1 and the element's fields in it. It then leaves the page and checks
 * that the current page2 has changed.
 */
package app.log;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.pagelog.PageInfo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClientLoggerTest {

    @Test
    public void aClickEventReachesTheLogOnTheCurrentPage() {
        ClientLogger.enterPage(new PageInfo() {
            @Override
            public String getPage2() {
                return "PROFILE";
            }
        });
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "FOLLOW_BUTTON";
        ClientLogger.logClickEvent(1, element, null);
        // The last message under the tag is taken and passed as the assertion message, so a
        // failure prints the whole logged line.
        String last = ShadowLog.getLogsForTag(ClientLogger.TAG).get(ShadowLog.getLogsForTag(ClientLogger.TAG).size() - 1).msg;
        assertTrue(last, last.startsWith("logClickEvent page=PROFILE 1 ElementPackage{"));
        assertTrue(last, last.contains("\"action2\":\"FOLLOW_BUTTON\""));

        ClientLogger.leavePage();
        assertNotEquals("PROFILE", ClientLogger.getCurrentUrlPackage().page2);
    }
}
