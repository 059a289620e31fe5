package app.middleware.framework.json.gson;

/* Stand-in for the logging SDK (azeroth): its shared Gson. */

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson INSTANCE = new Gson();

    private GsonHolder() {
    }
}
