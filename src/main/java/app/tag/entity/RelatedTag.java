package app.tag.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A tag shown as related to another: its text.
 */
public class RelatedTag {
    @SerializedName("text")
    public String mText;
}
