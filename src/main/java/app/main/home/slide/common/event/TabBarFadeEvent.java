package app.main.home.slide.common.event;

/**
 * Posted while a page slides over the nasa tab bar: progress 1 shows the bar fully, lower values
 * fade it out.
 */
public class TabBarFadeEvent {
    public final float progress;

    public TabBarFadeEvent(float progress) {
        this.progress = progress;
    }
}
