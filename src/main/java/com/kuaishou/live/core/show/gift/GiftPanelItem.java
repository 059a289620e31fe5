package com.kuaishou.live.core.show.gift;

import app.live.gift.GiftPanelItemInfo;

/**
 * One cell of the gift panel: a gift (item type 1) or another kind of cell, with the prompt
 * that a tap on it shows first, if any.
 */
public class GiftPanelItem extends app.live.core.show.play.gift.GiftPanelPromptHolder {

    /** The dialog that a tap on the cell shows once, keyed by mKey. */
    public static class PromptInfo {
        @com.google.gson.annotations.SerializedName("key")
        public String mKey;
        @com.google.gson.annotations.SerializedName("title")
        public String mTitle;
        @com.google.gson.annotations.SerializedName("description")
        public String mDescription;
        @com.google.gson.annotations.SerializedName("okText")
        public String mOkText;
        /** The gift's limit: the page that tells more of it. */
        @com.google.gson.annotations.SerializedName("hintAction")
        public HintActionInfo mGiftItemHintActionInfo;
    }

    /** A link a prompt leads to. */
    public static class HintActionInfo {
        @com.google.gson.annotations.SerializedName("link")
        public String mLink;
    }

    public final int mItemType;
    public GiftPanelItemInfo mGift;

    public GiftPanelItem(int itemType) {
        this.mItemType = itemType;
    }

    public void setGift(GiftPanelItemInfo gift) {
        this.mGift = gift;
    }

    public GiftPanelItemInfo getGift() {
        return mGift;
    }
}
