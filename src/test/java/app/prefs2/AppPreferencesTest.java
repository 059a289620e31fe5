/*
 * Checks that the gateway pay security value is kept per signed-in user: stored while user 1001 is
 * logged in, it reads back for 1001 and reads as an empty string after login switches to user
 * 1002.
 */
package app.prefs2;

import static org.junit.Assert.assertEquals;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void aUserScopedValueIsReadBackByItsOwnUserOnly() {
        QCurrentUser.me().login(new User("1001", "Mira Stone", "F", null, null), "token", "service-token");
        AppPreferences.setGatewayPaySecurity("security-of-1001");
        assertEquals("security-of-1001", AppPreferences.getGatewayPaySecurity());

        QCurrentUser.me().login(new User("1002", "Owen Hale", "M", null, null), "token", "service-token");
        assertEquals("", AppPreferences.getGatewayPaySecurity());
        // Logging out keeps later tests in the same process from starting signed in.
        QCurrentUser.me().logout();
    }
}
