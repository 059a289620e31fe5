/*
 * Lets implementers decide which SharedPreferences instance a caller gets for a given context,
 * name and mode.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// 应用偏好：SP

// 功能：按名称和模式获取SharedPreferences的契约
public abstract interface SharedPreferencesProvider {
    public abstract SharedPreferences getSharedPreferences(Context context, String name, int mode);
}
