package app.game.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.util.List;

/**
 * The users the server names for a game: the viewer's friends who play it.
 */
public class UserInfoResponse {
    @SerializedName("userInfos")
    public List<User> userInfos;
}
