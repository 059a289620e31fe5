package nearby.wire.page;

import com.kwai.video.ksrtckit.KSRtcKit;

/** The RTC kit's events, to the page (1001 an error, 1004 the participants changed). */
public class RtcEventListener implements KSRtcKit.KSRtcEventListener {
    public final NearbyWirePresenter presenter;

    public RtcEventListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String roomId, int code) {
        presenter.onRtcError(roomId, code);
    }
}
