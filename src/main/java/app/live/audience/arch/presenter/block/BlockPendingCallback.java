package app.live.audience.arch.presenter.block;

/**
 * Holds a play request back while its owner blocks playing.
 */
public class BlockPendingCallback {
    public final Owner owner;

    public BlockPendingCallback(Owner owner) {
        this.owner = owner;
    }

    /** Who may block playing. */
    public interface Owner {
        boolean isPlayBlocked();
    }
}
