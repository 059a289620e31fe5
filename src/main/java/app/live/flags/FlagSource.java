package app.live.flags;

/**
 * Flags received from the server, to be merged into a stream's flags.
 */
public class FlagSource extends BitFlags {
    public FlagSource(long bits) {
        super(bits);
    }
}
