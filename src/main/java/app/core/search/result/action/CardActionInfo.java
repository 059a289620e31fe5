package app.core.search.result.action;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer to a search card's action (a long video followed): the toast to show, or a tip at the bottom. */
public class CardActionInfo implements Serializable {
    @SerializedName("btnToast")
    public String mBtnToast;
    @SerializedName("bottomToast")
    public ToastInfo mBottomToast;

    /** A tip's texts and where its button leads (none: the user's collection). */
    public static class ToastInfo implements Serializable {
        @SerializedName("toast")
        public String mToast;
        @SerializedName("subToast")
        public String mSubToast;
        @SerializedName("linkUrl")
        public String mLinkUrl;
    }
}
