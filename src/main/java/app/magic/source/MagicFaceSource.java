package app.magic.source;

/**
 * The page that magic faces are applied on.
 */
public enum MagicFaceSource {
    LIVE
}
