package model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One share guide of a photo: what starts it (a play, a like), the platform icon it shows and its text. */
public class ShareGuideItem implements Serializable {
    @SerializedName("type")
    public String mType;
    @SerializedName("iconType")
    public String mIconType;
    @SerializedName("textType")
    public int mTextType;
}
