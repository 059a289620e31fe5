package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The camera filters' groups, as the filter panel's tabs show them.
 */
public class FilterGroupResponse {
    @SerializedName("groups")
    public List<FilterGroup> mGroups;

    public static class FilterGroup {
        @SerializedName("groupId")
        public int groupId;
        @SerializedName("groupName")
        public String groupName;

        public FilterGroup(int groupId, String groupName) {
            this.groupId = groupId;
            this.groupName = groupName;
        }
    }
}
