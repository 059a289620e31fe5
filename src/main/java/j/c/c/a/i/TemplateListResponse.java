/*
 * Holds the template groups read by Gson from the "groups" key, which stays null when that key is
 * absent.
 */
package j.c.c.a.i;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.util.PostBaseInfoManager;

import java.util.List;

/**
 * The server's KuaiShan template groups.
 */
public class TemplateListResponse extends PostBaseInfoManager.InfoResponse {
    @SerializedName("groups")
    public List<TemplateGroup> mTemplateGroupList;
}
