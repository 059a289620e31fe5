package model.feed.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The recommendation tag shown on a photo: its text and style.
 */
public class OperationExpTagDisplayInfo implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public String type;
}
