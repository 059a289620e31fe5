package app.platform.event.common.screen;

/**
 * Posted when the user takes a screenshot: the picture's path (also imagePath) and its address
 * (also shareSource).
 */
public class MajorKeywordEvent {
    public final String screenShotPath;
    public final String imagePath;
    public final String screenShotUrl;
    public final String shareSource;

    public MajorKeywordEvent(String screenShotPath, String screenShotUrl) {
        this.screenShotPath = screenShotPath;
        this.imagePath = screenShotPath;
        this.screenShotUrl = screenShotUrl;
        this.shareSource = screenShotUrl;
    }
}
