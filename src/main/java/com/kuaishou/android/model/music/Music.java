package com.kuaishou.android.model.music;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * A piece of music: a photo's background music, a song to sing, a sound track.
 */
public class Music implements Serializable, Cloneable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public MusicType mType;
    /** Length, in seconds. */
    @SerializedName("duration")
    public float mDuration;
    /** The address of the music's audio. */
    @SerializedName("url")
    public String mUrl;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("imageUrls")
    public CDNUrl[] mImageUrls;
    @SerializedName("avatarUrl")
    public String mAvatarUrl;
    @SerializedName("avatarUrls")
    public CDNUrl[] mAvatarUrls;
    /** The lyrics, in the timed-lines text form. */
    @SerializedName("lyrics")
    public String mLyrics;
    /** Where the chorus starts, in milliseconds; 0 when none is marked. */
    @SerializedName("chorus")
    public int mChorus;
    /** The part to sing, in milliseconds. */
    @SerializedName("ktvBeginTime")
    public int mKtvBeginTime;
    @SerializedName("ktvEndTime")
    public int mKtvEndTime;
    /** 1 when the viewer has made it a favourite. */
    @SerializedName("favorited")
    public int mIsFavorited;
    @SerializedName("singingCount")
    public long mSingingCount;
    @SerializedName("artist")
    public String mArtist;
    /** The music's place on a rank board, if it has one. */
    @SerializedName("rankModel")
    public MusicRankModel mMusicRankModel;
    /** The part used in a photo, in milliseconds. */
    public transient int mUsedStart;
    public transient int mUsedDuration;

    public String getDisplayName() {
        return mName;
    }

    public String getArtist() {
        return mArtist;
    }

    public String getId() {
        return mId;
    }

    @Override
    public Music clone() throws CloneNotSupportedException {
        return (Music) super.clone();
    }
}
