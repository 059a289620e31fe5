package framework.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The preferences the server's configuration keeps its local state in. */
public class ConfigPreferences {
    public static final SharedPreferences PREFERENCES =
            AppConfig.getContext().getSharedPreferences("ConfigPreferences", Context.MODE_PRIVATE);
}
