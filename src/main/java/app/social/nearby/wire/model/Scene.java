package app.social.nearby.wire.model;

import com.google.gson.annotations.SerializedName;

/** A background scene of the wire: its id, name and background picture; EMPTY is none. */
public class Scene {
    public static final Scene EMPTY = new Scene();

    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("background")
    public String mSceneBackground;
}
