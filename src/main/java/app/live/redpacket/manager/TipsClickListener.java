/*
 * Bridges a float tip view's click to the holder's tipsCallback.
 */
package app.live.redpacket.manager;

import com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView;

/**
 * A tap on a float tip goes to its holder's callback.
 */
public class TipsClickListener implements LiveNormalRedPacketFloatTipsView.Listener {
    private final FloatTipsHolder holder;
    private final LiveNormalRedPacketFloatTipsView view;

    public TipsClickListener(FloatTipsHolder holder, LiveNormalRedPacketFloatTipsView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onTipClick(LiveNormalRedPacketFloatTipsView tipsView) {
        // The callback is read at click time, so one set on the holder later still gets taps, and
        // with none set the tap is dropped.
        if (holder.tipsCallback != null) {
            // Passes the view stored at construction, not the tipsView argument.
            holder.tipsCallback.onTipClick(view);
        }
    }
}
