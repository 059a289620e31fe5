package j.a.a.e6.slimming;

import androidx.lifecycle.MutableLiveData;

import app.core.main.prettify.slimming.state.SlimmingState;

/**
 * The record page's body slimming switch. When it owns slimming it applies slimming itself;
 * otherwise the effect controller reports when an effect turns slimming on or off.
 */
public class SlimmingController {

    /** The switch's state, observed by the page's slimming guide. */
    public static class StatusHolder {
        public final MutableLiveData<SlimmingState> liveData = new MutableLiveData<>();

        public Boolean isSlimmingOn() {
            return liveData.getValue() == SlimmingState.ON;
        }
    }

    public final StatusHolder statusHolder = new StatusHolder();
    public final boolean ownsSlimming;

    public SlimmingController(boolean ownsSlimming) {
        this.ownsSlimming = ownsSlimming;
    }

    public StatusHolder getSlimmingStatusHolder() {
        return statusHolder;
    }

    public void setSlimmingOn(boolean on) {
        statusHolder.liveData.setValue(on ? SlimmingState.ON : SlimmingState.OFF);
    }
}
