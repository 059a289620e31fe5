package app.feature.detail.page.comment.notice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A notice the server shows over a photo's comments: its text and the page it links to. */
public class CommentNotice implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("content")
    public String mContent;
    @SerializedName("linkUrl")
    public String mLink;
}
