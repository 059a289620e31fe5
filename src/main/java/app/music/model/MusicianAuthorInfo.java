package app.music.model;

import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * A musician credited on a song: the user and the name the song credits.
 */
public class MusicianAuthorInfo implements Serializable {
    public User mUser;
    public String mName;
}
