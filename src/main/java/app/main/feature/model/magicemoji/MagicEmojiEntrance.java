package app.main.feature.model.magicemoji;

import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.Serializable;
import java.util.List;

/**
 * A magic face that the record page promotes on its entrance, within a time window: the face
 * (or its id), the entrance's icon, and how often it may be shown and applied at once.
 */
public class MagicEmojiEntrance implements Serializable {
    public long mBeginShowTime;
    public long mEndShowTime;
    public MagicEmoji.MagicFace mMagicFaceInfo;
    public int mMagicFaceId;
    public List<CDNUrl> mEntranceIconUrl;
    public String mEntranceIconId;
    public int mDirectlyUseMaxCount;
    public int mMaxCount;
}
