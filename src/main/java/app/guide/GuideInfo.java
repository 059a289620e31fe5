package app.guide;

/**
 * A guide the camera's panels may show: the tab of the panel it points at.
 */
public class GuideInfo {
    public int mTabId;
}
