/*
 * Checks how AdminManager, built with 1003 as the anchor, maps user ids to roles and admin
 * privileges as events arrive on the default EventBus. Each assertion reads the manager right
 * after a post, so the test relies on the event being handled before post returns. tearDown
 * unregisters the manager so its subscription does not outlive the test.
 */
package app.live.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.framework.model.live.LiveAdminPrivilege;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.admin.event.model.AdminAddEvent;
import app.live.admin.event.model.AdminChangeEvent;
import app.live.admin.event.model.AdminPrivilegeEvent;
import app.live.admin.event.model.SuperAdminAddEvent;
import app.live.common.model.UserRole;

@RunWith(RobolectricTestRunner.class)
public class AdminManagerTest {
    /**
     * 1003 is the anchor: its role stays PUSHER even after an admin-add event names it.
     */
    private final AdminManager manager = new AdminManager("7001", "1003");

    @After
    public void tearDown() {
        manager.unregister();
    }

    @Test
    public void theAnchorOutranksTheListsAndAnIdIsInOneListAtATime() {
        EventBus.getDefault().post(new AdminAddEvent("1001"));
        assertEquals(UserRole.ADMIN, manager.getRoleById("1001"));
        EventBus.getDefault().post(new SuperAdminAddEvent("1001"));
        assertEquals(UserRole.SUPER_ADMIN, manager.getRoleById("1001"));
        // Promotion to super admin moves the id out of the plain admin list rather than leaving it
        // in both.
        assertFalse(manager.admins.contains("1001"));
        // A change event with 0 takes the id out of both lists, back to AUDIENCE.
        EventBus.getDefault().post(new AdminChangeEvent("1001", 0));
        assertEquals(UserRole.AUDIENCE, manager.getRoleById("1001"));
        EventBus.getDefault().post(new AdminAddEvent("1003"));
        assertEquals(UserRole.PUSHER, manager.getRoleById("1003"));
    }

    @Test
    public void aPrivilegeChangesOnlyForAKnownAdmin() {
        LiveAdminPrivilege privilege = new LiveAdminPrivilege();
        privilege.mUserId = "1001";
        // The privilege is put into the map directly, so 1001 counts as a known admin without any
        // add event.
        manager.privileges.put("1001", privilege);
        EventBus.getDefault().post(new AdminPrivilegeEvent("1001", LiveAdminPrivilege.PrivilegeType.KICK_USER, true));
        // 1002 has no entry, so its event is dropped and no entry is created for it.
        EventBus.getDefault().post(new AdminPrivilegeEvent("1002", LiveAdminPrivilege.PrivilegeType.BLOCK, true));
        assertTrue(privilege.mKickUser);
        assertFalse(manager.privileges.containsKey("1002"));
    }
}
