package app.webview.jsbridge;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The argument a page passes with a bridge call, read from its JSON: the script function to answer
 * and the values the calls take.
 */
public class JsCallbackParams implements Serializable {
    @SerializedName("callback")
    public String mCallback;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("text")
    public String mText;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("content")
    public String mContent;
    @SerializedName("type")
    public String mType;
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("photoId")
    public String mPhotoId;
    @SerializedName("identifier")
    public String mIdentifier;
    @SerializedName("event")
    public String mEvent;
    @SerializedName("data")
    public JsonElement mData;
}
