package app.share.businesslink.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The publish page's business link card (its entrance) and the dialog listing the kinds of links. */
public class ShareBusinessLinkConfig implements Serializable {
    @SerializedName("entrance")
    public Entrance mEntrance;
    @SerializedName("dialog")
    public DialogConfig mDialog;

    /** The card's title and the text shown before a link is picked. */
    public static class Entrance implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("placeHolder")
        public String mPlaceHolder;
    }

    /** The dialog's title, subtitle and its kinds of links. */
    public static class DialogConfig implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("subTitle")
        public String mSubTitle;
        @SerializedName("items")
        public List<LinkItem> mItems;
    }

    /** A kind of link: its name, sub type and the page (scheme) that picks one. */
    public static class LinkItem implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("subType")
        public String mSubType;
        @SerializedName("scheme")
        public String mScheme;
    }
}
