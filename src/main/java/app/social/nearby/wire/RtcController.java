/*
 * Wraps the RTC kit so that mute flags keep being recorded after its release: each call on the kit
 * is skipped once release has set it to null.
 */
package app.social.nearby.wire;

import com.kwai.video.ksrtckit.KSRtcKit;

/** The wire's RTC kit (null once released): its listeners and its audio mute (local: the page muted it itself). */
public class RtcController {
    public KSRtcKit rtcKit;
    /**
     * Starts muted; setAudioMute records both flags even when the kit is already released.
     */
    public boolean audioMuted = true;
    public boolean localMute;

    public RtcController(KSRtcKit rtcKit) {
        this.rtcKit = rtcKit;
    }

    public void setAudioMute(boolean mute, boolean local) {
        audioMuted = mute;
        localMute = local;
        if (rtcKit != null) {
            rtcKit.setAudioMute(mute);
        }
    }

    public void addListener(KSRtcKit.KSRtcEventListener listener) {
        // The contains check keeps the same listener from being added twice.
        if (rtcKit != null && !rtcKit.listeners.contains(listener)) {
            rtcKit.listeners.add(listener);
        }
    }

    public void removeListener(KSRtcKit.KSRtcEventListener listener) {
        if (rtcKit != null) {
            rtcKit.listeners.remove(listener);
        }
    }

    public void release() {
        if (rtcKit != null) {
            rtcKit.release();
            rtcKit = null;
        }
    }
}
