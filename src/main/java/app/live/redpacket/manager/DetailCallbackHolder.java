package app.live.redpacket.manager;

/**
 * The detail hid: the float tips show again.
 */
public class DetailCallbackHolder implements DetailHelper.Callback {
    private final LiveRedPacketPresenter fragment;

    public DetailCallbackHolder(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailHidden() {
        fragment.refreshFloatTips();
    }
}
