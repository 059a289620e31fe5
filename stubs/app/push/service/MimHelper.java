package app.push.service;

/* Stand-in for the push SDK: its device helper (the system push app's state). */

import android.content.Context;

import java.util.TreeMap;

public class MimHelper {
    private static MimHelper instance;

    public static synchronized MimHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MimHelper();
        }
        return instance;
    }

    public int getStatus() {
        return 0;
    }

    public void fillParams(TreeMap<String, String> params) {
    }
}
