package app.live.redpacket.manager;

/**
 * The detail hid: the float tips show again.
 */
public class DetailCallbackHolder implements DetailHelper.Callback {
    private final LiveRedPacketFragment fragment;

    public DetailCallbackHolder(LiveRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailHidden() {
        fragment.refreshFloatTips();
    }
}
