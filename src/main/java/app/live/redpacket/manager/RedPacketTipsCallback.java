package app.live.redpacket.manager;

import com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView;

/**
 * A tapped float tip opens its packet.
 */
public class RedPacketTipsCallback {
    private final LiveRedPacketFragment fragment;

    public RedPacketTipsCallback(LiveRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    public void onTipClick(LiveNormalRedPacketFloatTipsView view) {
        fragment.onPacketClick(view);
    }
}
