package app.home.config;

import com.google.gson.annotations.SerializedName;

/** The home top bar's look the server sets: its left text colour. */
public class ActionBarConfig {
    @SerializedName("actionBarLeftTextColor")
    public String mActionBarLeftTextColor;
}
