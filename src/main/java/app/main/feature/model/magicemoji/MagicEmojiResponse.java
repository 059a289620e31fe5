package app.main.feature.model.magicemoji;

import java.io.Serializable;

/**
 * The server's magic face settings for a page: the face promoted on its entrance, if any.
 */
public class MagicEmojiResponse implements Serializable {
    public MagicEmojiEntrance mMagicEmojiEntrance;
}
