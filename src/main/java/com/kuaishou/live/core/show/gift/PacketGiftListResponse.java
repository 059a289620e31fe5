package com.kuaishou.live.core.show.gift;

import com.google.gson.annotations.SerializedName;

import app.live.gift.GiftPanelItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's backpack: its gifts, each with when it expires, and the server's time.
 */
public class PacketGiftListResponse {
    @SerializedName("gifts")
    public List<GiftPanelItemInfo> mGifts = new ArrayList<>();
    @SerializedName("serverTime")
    public long mServerTime;

    public List<GiftPanelItemInfo> getItems() {
        return mGifts;
    }

    public long getServerTime() {
        return mServerTime;
    }
}
