package app.live.admin;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.live.LiveAdminPrivilege;

import io.reactivex.functions.Consumer;

/**
 * The room's admins came: the manager takes them (its lists and privileges are replaced).
 */
public class AdminManager$AdminListConsumer implements Consumer<LiveAdminsResponse> {
    public final AdminManager manager;
    public final Fragment fragment;

    public AdminManager$AdminListConsumer(AdminManager manager, Fragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void accept(LiveAdminsResponse response) {
        manager.admins.clear();
        manager.superAdmins.clear();
        manager.privileges.clear();
        if (response.mAdmins != null) {
            manager.admins.addAll(response.mAdmins);
        }
        if (response.mSuperAdmins != null) {
            manager.superAdmins.addAll(response.mSuperAdmins);
        }
        if (response.mPrivileges != null) {
            for (LiveAdminPrivilege privilege : response.mPrivileges) {
                manager.privileges.put(privilege.mUserId, privilege);
            }
        }
    }
}
