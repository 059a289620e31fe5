package app.pendant.banner;

import com.google.gson.annotations.SerializedName;

/** The sign-in activity's banner the server offers: its activity, title, text and link. */
public class SignInBanner {
    @SerializedName("activityId")
    public String activityId;
    @SerializedName("title")
    public String title;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("linkUrl")
    public String linkUrl;
}
