package app.prefs.provider.config;

import com.google.gson.annotations.SerializedName;

/** The paid content entry of the settings (the server's startup value "PaidContentConfig"). */
public class PaidContentConfig {
    @SerializedName("isOpen")
    public boolean mIsOpen;
    @SerializedName("schemeUrl")
    public String mSchemeUrl;
    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("title")
    public String mTitle;
}
