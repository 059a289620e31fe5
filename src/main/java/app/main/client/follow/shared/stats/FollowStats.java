package app.main.client.follow.shared.stats;

import androidx.annotation.Nullable;

import app.main.client.nasa.NasaEnv;
import app.main.client.tip.FollowTip;

/**
 * The follow tab's update counts as the updates came (the last count and whether it had an
 * update, and how many updates came), and the tips put on its badge.
 */
public final class FollowStats {
    public static int lastCount;
    public static boolean lastHasUpdate;
    public static int updates;

    private FollowStats() {
    }

    public static void record(int count, boolean hasUpdate) {
        lastCount = count;
        lastHasUpdate = hasUpdate;
        updates++;
    }

    /** Replaces the previous tip (dismissed) with one for this payload, shown as the slot's dot. */
    public static FollowTip attachTip(NasaEnv.Slot slot, @Nullable Object payload, @Nullable FollowTip previous) {
        if (previous != null) {
            previous.dismiss();
        }
        FollowTip tip = new FollowTip(slot, payload);
        slot.showDot();
        return tip;
    }
}
