package app.camera.discern.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * What an object category is: its name and a line about it.
 */
public class CategoryDesc {
    @SerializedName("category")
    public String mCategory;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("desc")
    public String mDesc;

    @Override
    public String toString() {
        return mCategory + ": " + mTitle;
    }
}
