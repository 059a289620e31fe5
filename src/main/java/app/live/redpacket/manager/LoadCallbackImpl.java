/*
 * Passes the pendant's loaded packet count to the presenter and refreshes its float tips only when
 * at least one packet is loaded.
 */
package app.live.redpacket.manager;

import app.live.redpacket.manager.service.LoadCallback;

/**
 * The pendant shows packets: their float tips show too.
 */
public class LoadCallbackImpl implements LoadCallback {
    private final LiveRedPacketPresenter fragment;

    public LoadCallbackImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int count) {
        // A count of zero or less leaves the tips as they are.
        if (count > 0) {
            fragment.refreshFloatTips();
        }
    }
}
