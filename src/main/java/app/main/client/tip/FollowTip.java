package app.main.client.tip;

import androidx.annotation.Nullable;

import app.main.client.nasa.NasaEnv;

/**
 * A tip shown on the follow tab's badge slot for a follow update (its payload); dismiss clears the
 * slot.
 */
public class FollowTip {
    public final NasaEnv.Slot slot;
    @Nullable
    public final Object payload;
    public boolean dismissed;

    public FollowTip(NasaEnv.Slot slot, @Nullable Object payload) {
        this.slot = slot;
        this.payload = payload;
    }

    public void dismiss() {
        if (!dismissed) {
            dismissed = true;
            slot.clear();
        }
    }
}
