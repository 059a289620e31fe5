/*
 * Adapts the server's redPacks array to the paging interface. hasMore is always false, so no
 * further page is reported, and getItems is null if the field was absent.
 */
package app.live.redpacket.detail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.model.paging.PagedItems;

/** The room's red packets, all on one page. */
public class RedPacketListResponse implements Serializable, PagedItems<RedPacketModel> {
    @SerializedName("redPacks")
    public List<RedPacketModel> mRedPackets;

    @Override
    public List<RedPacketModel> getItems() {
        return mRedPackets;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
