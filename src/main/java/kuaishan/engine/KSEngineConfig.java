package kuaishan.engine;

/**
 * Settings of the template engine.
 */
public final class KSEngineConfig {
    private KSEngineConfig() {
    }

    /**
     * The face replacement settings: the blend strength from 0 to 100.
     */
    public static int getFaceReplaceConfig() {
        return 100;
    }
}
