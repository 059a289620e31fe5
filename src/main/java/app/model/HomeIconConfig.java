package app.model;

import com.google.gson.annotations.SerializedName;

/** The home's left icon the server sets (its url). */
public class HomeIconConfig {
    @SerializedName("homeIconUrl")
    public String mHomeIconUrl;
}
