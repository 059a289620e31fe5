package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of a search result box, by its id, and whether it has been shown.
 */
public abstract class BaseFeed2 implements Serializable {
    @SerializedName("itemId")
    public String mItemId;
    /** What the box shows under the item. */
    @SerializedName("extInfo")
    public search.model.ExtInfo mExtInfo;
    private transient boolean mShowed;

    public String getItemId() {
        return mItemId;
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }
}
