package app.live.kit.core.audience.luckystar.participate;

/**
 * What shows the lucky star panel.
 */
public interface LuckyStarPanelHost {
    void dismissPanel();
}
