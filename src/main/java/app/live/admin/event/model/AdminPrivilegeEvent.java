/*
 * Carries one privilege change for one user: which LiveAdminPrivilege type changed and whether it
 * is now enabled. Every field is set once in the constructor.
 */
package app.live.admin.event.model;

import com.kwai.framework.model.live.LiveAdminPrivilege;

/** An admin's privilege was granted or taken. */
public class AdminPrivilegeEvent {
    public final String userId;
    public final LiveAdminPrivilege.PrivilegeType privilegeType;
    public final boolean enabled;

    public AdminPrivilegeEvent(String userId, LiveAdminPrivilege.PrivilegeType privilegeType, boolean enabled) {
        this.userId = userId;
        this.privilegeType = privilegeType;
        this.enabled = enabled;
    }
}
