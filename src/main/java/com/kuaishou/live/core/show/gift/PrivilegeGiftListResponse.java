package com.kuaishou.live.core.show.gift;

import com.google.gson.annotations.SerializedName;

import app.live.gift.GiftPanelItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The privilege gifts the viewer may give in the room, each with its limit's prompt.
 */
public class PrivilegeGiftListResponse {
    @SerializedName("gifts")
    public List<GiftPanelItemInfo> mGifts = new ArrayList<>();

    /** A cell for each gift, of the gift's type, with its prompt, for the room's privilege parameter. */
    public List<GiftPanelItem> getPrivilegeGiftPanelItems(String privilegeGiftParam) {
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
