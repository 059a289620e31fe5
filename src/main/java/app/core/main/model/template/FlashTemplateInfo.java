package app.core.main.model.template;

import com.google.gson.annotations.SerializedName;

/**
 * The template entrance's look the server last gave: its icon.
 */
public class FlashTemplateInfo {
    @SerializedName("iconUrl")
    public String mIconUrl;
}
