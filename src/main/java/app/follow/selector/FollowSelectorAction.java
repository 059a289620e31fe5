package app.follow.selector;

/**
 * What the follow selector panel is asked to do or has done: expand or collapse it (smoothly or at
 * once), and the start and end of its animations.
 */
public enum FollowSelectorAction {
    SMOOTH_EXPAND,
    SMOOTH_COLLAPSE,
    IMMEDIATE_COLLAPSE,
    BEGIN_EXPAND,
    COMPLETE_EXPAND,
    BEGIN_COLLAPSE,
    COMPLETE_COLLAPSE
}
