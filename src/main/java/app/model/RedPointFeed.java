package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * What the follow tab's red point tells of: the kind of news (1 new works, 3 a moment, 4 a live
 * stream, 5 a moment shown as works), its author and the work.
 */
public class RedPointFeed implements Serializable {
    @SerializedName("type")
    public int mType;
    @SerializedName("userInfo")
    public UserInfo mUserInfo;
    @SerializedName("photoId")
    public String mPhotoId;

    /** The author the news is of. */
    public static class UserInfo implements Serializable {
        @SerializedName("authorId")
        public String mAuthorId;
        @SerializedName("headUrl")
        public String mHeadUrl;
    }

    /** A red point to show: a kind and an author. */
    public boolean valid() {
        return mType > 0 && mUserInfo != null && mUserInfo.mAuthorId != null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RedPointFeed)) {
            return false;
        }
        RedPointFeed other = (RedPointFeed) o;
        return mType == other.mType && Objects.equals(mPhotoId, other.mPhotoId)
                && Objects.equals(mUserInfo == null ? null : mUserInfo.mAuthorId, other.mUserInfo == null ? null : other.mUserInfo.mAuthorId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mPhotoId, mUserInfo == null ? null : mUserInfo.mAuthorId);
    }

    @Override
    public String toString() {
        return "type=" + mType + ",author=" + (mUserInfo == null ? null : mUserInfo.mAuthorId) + ",photo=" + mPhotoId;
    }
}
