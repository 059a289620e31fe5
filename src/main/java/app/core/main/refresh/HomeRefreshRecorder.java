package app.core.main.refresh;

/**
 * Counts the home feed's refreshes since the last tab switch a load request made.
 */
public class HomeRefreshRecorder {
    public static final HomeRefreshRecorder sInstance = new HomeRefreshRecorder();

    public int refreshCount;

    public void reset() {
        refreshCount = 0;
    }
}
