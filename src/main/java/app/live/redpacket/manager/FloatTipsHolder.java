package app.live.redpacket.manager;

import android.content.Context;

import com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView;

import java.util.ArrayList;
import java.util.List;

import app.live.redpacket.RedPacketPendant;
import app.model.RedPacket;

/**
 * The room's float tips of normal red packets, one a packet, each also on the room's pendant.
 */
public class FloatTipsHolder {
    public final Context context;
    public int tipCount;
    public RedPacketPendant.PendantService pendantService;
    public RedPacketTipsCallback tipsCallback;
    public List<LiveNormalRedPacketFloatTipsView> tipsViews = new ArrayList<>();

    public FloatTipsHolder(Context context) {
        this.context = context;
    }

    public void addTip(RedPacket packet) {
        // a packet already shown (a shared one the viewer grabbed) keeps its one tip, now of this packet
        LiveNormalRedPacketFloatTipsView shown = findTipView(packet);
        if (shown != null) {
            shown.bind(packet);
            return;
        }
        LiveNormalRedPacketFloatTipsView view = new LiveNormalRedPacketFloatTipsView(context, packet);
        view.setListener(new TipsClickListener(this, view));
        tipsViews.add(view);
        tipCount++;
        if (pendantService != null) {
            pendantService.add(packet);
        }
        view.show();
    }

    public void updateTip(RedPacket packet) {
        LiveNormalRedPacketFloatTipsView view = findTipView(packet);
        if (view != null) {
            view.bind(packet);
        }
    }

    public LiveNormalRedPacketFloatTipsView findTipView(RedPacket packet) {
        for (LiveNormalRedPacketFloatTipsView view : tipsViews) {
            if (view.getNormalRedPacket().mId != null && view.getNormalRedPacket().mId.equals(packet.mId)) {
                return view;
            }
        }
        return null;
    }
}
