package app.live.core.api.model;

import app.live.flags.BitFlags;

/**
 * The flags of a live stream.
 */
public class StreamFlags extends BitFlags {
    public StreamFlags(long bits) {
        super(bits);
    }
}
