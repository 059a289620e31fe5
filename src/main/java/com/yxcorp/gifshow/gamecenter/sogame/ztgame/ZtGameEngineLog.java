package com.yxcorp.gifshow.gamecenter.sogame.ztgame;

import android.util.Log;

/**
 * The mini-game engine's log: each line goes to android.util.Log at the level named by the
 * caller's level constant (ERROR, WARN, INFO, DEBUG, VERBOSE).
 */
public class ZtGameEngineLog {

    public static void log(Enum<?> level, String tag, String message) {
        String name = level == null ? "" : level.name();
        String msg = String.valueOf(message);
        if (name.startsWith("E")) {
            Log.e(tag, msg);
        } else if (name.startsWith("W")) {
            Log.w(tag, msg);
        } else if (name.startsWith("I")) {
            Log.i(tag, msg);
        } else if (name.startsWith("V")) {
            Log.v(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
}
