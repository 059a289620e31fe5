package app.base.main.nearby.roam;

/**
 * What the nearby page's city panel is asked to do: slide in, slide out, or go at once.
 */
public enum RoamPanelAction {
    EXPAND,
    SMOOTH_COLLAPSE,
    FLASH_COLLAPSE
}
