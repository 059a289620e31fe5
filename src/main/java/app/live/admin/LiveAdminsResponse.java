package app.live.admin;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.live.LiveAdminPrivilege;

import java.io.Serializable;
import java.util.List;

/**
 * A live room's admins: their ids, the super admins' ids, and each admin's privileges.
 */
public class LiveAdminsResponse implements Serializable {
    @SerializedName("admins")
    public List<String> mAdmins;
    @SerializedName("superAdmins")
    public List<String> mSuperAdmins;
    @SerializedName("privileges")
    public List<LiveAdminPrivilege> mPrivileges;
}
