/*
 * Checks that QCurrentUser keeps its login outside the instance: a login through one object is
 * seen by a new object, and logout posts exactly one LogoutEvent and leaves later instances signed
 * out.
 */
package com.kwai.framework.model.user;

import app.event.LogoutEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QCurrentUserTest {
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(LogoutEvent event) {
        posted.add(event);
    }

    @Test
    public void theSignedInUserIsKeptInThePreferencesUntilLogout() {
        QCurrentUser me = new QCurrentUser();
        // Expects no stored login at the start of the test.
        assertFalse(me.isLogined());

        me.login(new User("1001", "Mira Stone", "F", null, null), "token", "service-token");
        // A fresh instance that reports the login shows it was read back from storage and not held
        // in the first object.
        QCurrentUser readAgain = new QCurrentUser();
        assertTrue(readAgain.isLogined());
        assertEquals("1001", readAgain.getId());
        assertEquals("service-token", readAgain.getApiServiceToken());

        EventBus.getDefault().register(this);
        // The finally block removes the subscriber from the default bus even if logout throws, so
        // it does not linger into other tests.
        try {
            readAgain.logout();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, posted.size());
        // A new instance confirms that logout cleared the stored login and not only the state of
        // this object.
        assertFalse(new QCurrentUser().isLogined());
    }
}
