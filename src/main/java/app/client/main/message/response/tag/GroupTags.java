package app.client.main.message.response.tag;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tags (categories) a public group can be given.
 */
public class GroupTags implements Serializable {
    /** A tag: its id and the text shown. */
    public static class Entry implements Serializable {
        @SerializedName("tagId")
        public String mId;
        @SerializedName("text")
        public String mText;
    }

    /** A tag as a picker hands it back: its id and title. */
    public static class Tag implements Serializable {
        public String mId;
        public String mTitle;
    }
}
