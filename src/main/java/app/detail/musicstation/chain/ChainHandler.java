package app.detail.musicstation.chain;

/** One handler of the music station's chain: reset for a new page, then asked to handle it. */
public interface ChainHandler {
    void reset();

    /** True when it handled the page (the handlers after it are not asked). */
    boolean handle();
}
