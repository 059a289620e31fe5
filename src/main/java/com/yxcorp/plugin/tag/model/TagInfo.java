package com.yxcorp.plugin.tag.model;

import app.music.model.MusicianAuthorInfo;
import app.tag.entity.VerifiedMusician;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tag's page: a topic, a piece of music or a magic face, with the photo that started it.
 */
public class TagInfo implements Serializable {
    @SerializedName("tagId")
    public String mTagId;
    @SerializedName("tagName")
    public String mTagName;
    @SerializedName("tagType")
    public int mTagType;
    @SerializedName("textInfo")
    public TextTagInfo mTextInfo;
    @SerializedName("music")
    public Music mMusic;
    @SerializedName("magicFace")
    public MagicEmoji.MagicFace mMagicFace;
    @SerializedName("verifiedMusician")
    public VerifiedMusician mVerifiedMusician;
    /** Empty, not null, for a tag with no authors (the musician's header reads it unchecked). */
    @SerializedName("authorInfos")
    public List<MusicianAuthorInfo> mAuthorInfos = new ArrayList<>();
    @SerializedName("initiatorPhoto")
    public QPhoto mInitiatorPhoto;
    @SerializedName("tagStyleInfo")
    public TagStyleInfo mTagStyleInfo;
    @SerializedName("following")
    public boolean mIsFollowing;
    @SerializedName("photoCount")
    public long mPhotoCount;
    @SerializedName("iconActionType")
    public int mIconActionType;
    @SerializedName("enableIconPlay")
    public boolean mEnableIconPlay;
    @SerializedName("iconUrls")
    public List<CDNUrl> mIconUrls;

    /** A topic tag's text. */
    public static class TextTagInfo implements Serializable {
        @SerializedName("tagId")
        public String mTagId;
        @SerializedName("tagName")
        public String mTagName;
        @SerializedName("music")
        public Music mMusic;
        /** Where the tag's music starts, in milliseconds. */
        @SerializedName("musicStartTime")
        public long mMusicStartTime;
        @SerializedName("karaoke")
        public boolean mIsKaraoke;
        @SerializedName("magicFace")
        public MagicEmoji.MagicFace mMagicFace;
    }

    public boolean isFollowed() {
        return mIsFollowing;
    }
}
