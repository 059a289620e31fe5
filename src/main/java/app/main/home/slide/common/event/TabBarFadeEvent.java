package app.main.home.slide.common.event;

/**
 * Posted while the tab bar fades; progress 1 is fully shown.
 */
public class TabBarFadeEvent {
    public float progress;

    public TabBarFadeEvent(float progress) {
        this.progress = progress;
    }
}
