package app.music.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * One author of a musician's songs: the user and the name shown.
 */
public class MusicianAuthorInfo implements Serializable {
    @SerializedName("user")
    public User mUser;
    @SerializedName("name")
    public String mName;
    @SerializedName("text")
    public String mText;
}
