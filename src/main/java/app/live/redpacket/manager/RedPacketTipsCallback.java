/*
 * Forwards a tapped float tip view to the presenter's onPacketClick and holds no state beyond the
 * presenter.
 */
package app.live.redpacket.manager;

import com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView;

/**
 * A tapped float tip opens its packet.
 */
public class RedPacketTipsCallback {
    private final LiveRedPacketPresenter fragment;

    public RedPacketTipsCallback(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    public void onTipClick(LiveNormalRedPacketFloatTipsView view) {
        fragment.onPacketClick(view);
    }
}
