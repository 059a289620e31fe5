package app.live.redpacket.detail;

import app.live.redpacket.detail.model.RedPacketModel;

/** Told when a red packet of the detail list changes, with its position. */
public interface DetailCallback {
    void updateItem(int index, RedPacketModel model);
}
