/*
 * One response listing the group tags; hasMore always reports false, so the paged items end with
 * this page.
 */
package app.core.main.message.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.client.main.message.response.tag.GroupTags;
import app.model.paging.PagedItems;

/**
 * The categories (tags) a public group can be created in.
 */
public class GroupCategoryResponse implements Serializable, PagedItems<GroupTags.Entry> {
    @SerializedName("tags")
    public List<GroupTags.Entry> mTags;

    @Override
    public List<GroupTags.Entry> getItems() {
        // Returns the deserialized list as is, which is null when the response had no tags field.
        return mTags;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
