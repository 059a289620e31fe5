package app.home.sidemenu;

import android.util.Log;

/**
 * Logs the side menu's item taps.
 */
public class HomeMenuLogger {
    public void logClick(HomeMenuItem item) {
        Log.i("HomeMenu", "click menu item " + item.mId);
    }
}
