package live.gift.fansstate;

/**
 * The viewer's state in the anchor's fans group.
 */
public class FansGroupStateModel {
    public boolean joined;

    /** Told when the viewer joins or leaves the fans group. */
    public interface FansGroupListener {
        void onFansGroupStateChanged(boolean joined);
    }
}
