package com.yxcorp.gifshow.entity;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.Serializable;
import java.util.List;

/**
 * A tag as its share shows it: the tag and its counts.
 */
public class TagDetailItem implements Serializable {
    public Tag mTag;
    public TagStatus mTagStats;

    public static class Tag implements Serializable {
        public String mTagName;
        public String mDescription;
        public String mAppActionUrl;
        public List<CDNUrl> mBannerUrls;
        public Music mMusic;
        /** Where the music starts, in milliseconds. */
        public int mMusicStartTime;
        public boolean mIsKaraoke;
        public MagicEmoji.MagicFace mMagicFace;
    }

    public static class TagStatus implements Serializable {
        public long mPhotoCount;
    }
}
