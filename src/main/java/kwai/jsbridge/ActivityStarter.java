package kwai.jsbridge;

import android.app.Activity;
import android.content.Intent;

/** Starts a web page's activity, marking which web engine switch (key) it was opened under. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void startActivity(Activity activity, Intent intent, String switchKey) {
        intent.putExtra("web_switch_key", switchKey);
        activity.startActivity(intent);
    }
}
