package app.live.flags;

/**
 * A set of flags kept as the bits of a long.
 */
public class BitFlags {
    public long bits;

    public BitFlags(long bits) {
        this.bits = bits;
    }

    /**
     * The bits from index from (inclusive) to to (exclusive), in place.
     */
    public long getRange(int from, int to) {
        long mask = to >= 64 ? -1L << from : ((1L << to) - 1) & (-1L << from);
        return bits & mask;
    }

    public void merge(long other) {
        bits |= other;
    }
}
