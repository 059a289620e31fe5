package com.example.debugcontrol;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the mini-game debug panel's lines in the order they come; saveControlData also writes
 * them to the "so_game_debug_control" preferences, one entry per line.
 */
public class SoGameDebugControlUtils {
    public static final List<SoGameDebugControlData> DATA = new ArrayList<>();

    public static synchronized void addData(Context context, SoGameDebugControlData data) {
        if (data != null) {
            DATA.add(data);
        }
    }

    public static void addControlData(Context context, SoGameDebugControlData data) {
        addData(context, data);
    }

    public static synchronized void saveControlData(Context context, SoGameDebugControlData data) {
        addData(context, data);
        if (context != null) {
            context.getSharedPreferences("so_game_debug_control", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(DATA.size() - 1), String.valueOf(data)).apply();
        }
    }

    public static synchronized List<SoGameDebugControlData> getData() {
        return new ArrayList<>(DATA);
    }
}
