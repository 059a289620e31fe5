package app.core.main.web;

import android.app.Activity;
import android.content.Intent;

/** Opens a web page's intent, naming the switch (its engine's) that the page is opened under. */
public class WebPageLauncher {
    public static void startActivity(Activity activity, Intent intent, String switchName) {
        intent.putExtra("KEY_WEB_SWITCH", switchName);
        activity.startActivity(intent);
    }
}
