package app.core.main.effects.beauty;

/**
 * The beauty panel a beauty callback comes from.
 */
public class BeautyPanelInfo {
}
