package com.yxcorp.gifshow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Magic emoji: the camera's face effects.
 */
public class MagicEmoji implements Serializable {

    /** The seek bars a magic face sets up. */
    public enum SeekBarKey {
        LOOKUP
    }

    public static class SeekBarConfig implements Serializable {
        /** The seek bar's intensity, whether it changed, and whether the bar shows. */
        public float intensity;
        public boolean intensityChanged;
        public boolean visible;
    }

    public static class MagicFace implements Serializable {
        /** A face that groups several faces in mMagicFaceList. */
        public static final int TYPE_MULTI = 1;
        /** Kmoji items: the one that creates a kmoji, and the one that shows the viewer's own. */
        public static final int RESOURCE_KMOJI_CREATE = 2;
        public static final int RESOURCE_KMOJI_SHOW = 3;

        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
        @SerializedName("type")
        public int mType;
        @SerializedName("resourceType")
        public int mResourceType;
        @SerializedName("image")
        public String mImage;
        @SerializedName("images")
        public CDNUrl[] mImages;
        @SerializedName("magicFaces")
        public List<MagicFace> mMagicFaceList;
        @SerializedName("frontTips")
        public String mFrontTips;
        @SerializedName("backTips")
        public String mBackTips;
        @SerializedName("isSameTips")
        public boolean mIsSameTips;
        @SerializedName("topic")
        public String mTopic;
        /** The guide shown when the face is first applied. */
        @SerializedName("guide")
        public MagicGuideParams mMagicGuideParams;
        /** The address of the face's resources. */
        @SerializedName("resource")
        public String mResource;
        /** The kmoji item that creates the viewer's kmoji; its data once created. */
        public transient boolean mIsKmojiCreateItem;
        public transient String mKmojiJsonData;
        /** The tab of the magic panel the face sits in. */
        public transient int mMagicEmojiIndex;
        /** The local file of the viewer's kmoji picture. */
        public transient String mKmojiIcon;
        public transient HashMap<SeekBarKey, SeekBarConfig> mSeekBarConfigs;

        public static boolean isMultiMagicFace(MagicFace face) {
            return face != null && face.mType == TYPE_MULTI;
        }

        public static boolean isKmojiMagicFaceItem(MagicFace face) {
            return face != null
                    && (face.mResourceType == RESOURCE_KMOJI_CREATE || face.mResourceType == RESOURCE_KMOJI_SHOW);
        }

        public static boolean isKmojiShowItem(MagicFace face) {
            return face != null && face.mResourceType == RESOURCE_KMOJI_SHOW;
        }

        public String getUniqueIdentifier() {
            return mId;
        }

        public HashMap<SeekBarKey, SeekBarConfig> getSeekBarConfigs() {
            return mSeekBarConfigs;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof MagicFace && mId != null && mId.equals(((MagicFace) other).mId);
        }

        @Override
        public int hashCode() {
            return mId == null ? 0 : mId.hashCode();
        }
    }
}
