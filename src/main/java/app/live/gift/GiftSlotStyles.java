package app.live.gift;

/**
 * How long and in which slot style a gift message shows: bigger batches show longer.
 */
public final class GiftSlotStyles {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_HIGHLIGHT = 1;

    private GiftSlotStyles() {
    }

    /**
     * The slot style and the display duration in milliseconds.
     */
    public static int[] resolve(GiftMessage message) {
        boolean big = message.mCount * Math.max(1, message.mComboCount) >= 10;
        return new int[]{big ? STYLE_HIGHLIGHT : STYLE_NORMAL, big ? 5000 : 3000};
    }
}
