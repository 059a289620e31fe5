package j.c.c.a.i;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of KuaiShan templates: the server lists each template briefly (id and revision), and
 * the details come with a second request.
 */
public class TemplateGroup implements Serializable {
    @SerializedName("groupId")
    public String mGroupId;
    @SerializedName("groupName")
    public String mGroupName;
    /** Groups of a later version are not shown by this app. */
    @SerializedName("version")
    public int mVersion;
    @SerializedName("templates")
    public List<TemplateSimpleInfo> mTemplateSimpleInfoList;
    @SerializedName("templateDetails")
    public List<KSTemplateDetailInfo> mTemplateDetailInfoList;

    public TemplateGroup() {
    }

    /** A copy of the group with no details yet. */
    public TemplateGroup(TemplateGroup group) {
        mGroupId = group.mGroupId;
        mGroupName = group.mGroupName;
        mVersion = group.mVersion;
        mTemplateSimpleInfoList = group.mTemplateSimpleInfoList;
        mTemplateDetailInfoList = new ArrayList<>();
    }

    public static class TemplateSimpleInfo implements Serializable {
        @SerializedName("templateId")
        public String mTemplateId;
        @SerializedName("checksum")
        public String mCheckSum;

        public String getUniqueIdentifier() {
            return mTemplateId + "_" + mCheckSum;
        }
    }
}
