package ui.magic.tab;

/**
 * Which magic panel a tab belongs to: the camera's (video) or a live room's.
 */
public enum TabType {
    VIDEO,
    LIVE
}
