package app.main.feature.model.magicemoji;

import java.io.Serializable;
import java.util.List;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The server's magic face settings for a page: its magic faces, and the face promoted on its
 * entrance, if any.
 */
public class MagicEmojiResponse implements Serializable {
    public MagicEmojiEntrance mMagicEmojiEntrance;
    public List<MagicEmoji.MagicFace> mMagicFaces;
}
