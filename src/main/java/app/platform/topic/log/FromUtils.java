package app.platform.topic.log;

/** Where the nearby topic page is shown, as its logs name it. */
public final class FromUtils {
    private FromUtils() {
    }

    public static String getFrom(boolean showAsActivity) {
        return showAsActivity ? "activity" : "tab";
    }
}
