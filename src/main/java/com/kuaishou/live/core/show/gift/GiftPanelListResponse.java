package com.kuaishou.live.core.show.gift;

import com.google.gson.annotations.SerializedName;

import app.live.gift.GiftPanelItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift panel's list as the server gives it: the panel's id and gifts, each a cell of its type.
 */
public class GiftPanelListResponse {
    @SerializedName("id")
    public String mId;
    @SerializedName("gifts")
    public List<GiftPanelItemInfo> mGifts = new ArrayList<>();
    /** The viewer's intimacy with the anchor (fans group panel only). */
    @SerializedName("intimacyInfo")
    public IntimacyInfo mIntimacyInfo;

    /** A cell for each gift, of the gift's type, with its prompt. */
    public List<GiftPanelItem> getItems() {
        List<GiftPanelItem> items = new ArrayList<>();
        for (GiftPanelItemInfo gift : mGifts) {
            GiftPanelItem item = new GiftPanelItem(gift.mType);
            item.setGift(gift);
            item.mGiftPanelItemPromptInfo = gift.mPromptInfo;
            items.add(item);
        }
        return items;
    }
}
