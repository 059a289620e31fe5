package app.core.feature.magicface;

/**
 * A tab of the magic face panel.
 */
public class MagicFaceTab {
}
