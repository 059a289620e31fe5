/*
 * Holds one share's subject and settings. Builder collects the fields, build copies them into a
 * new model, and isValid checks that the model's type has the subject that type needs. Because
 * ShareModel extends ShareExtras, a model passed to ShareRequest as its extras also becomes that
 * request's shareModel, and its extraParams are copied into the request's own map.
 */
package app.share;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.IMShareData;

import app.share.builder.ShareExtras;

import io.reactivex.Observable;

import java.io.File;

/** What is shared (a photo, a profile, a page) and how its share is made. */
public class ShareModel extends ShareExtras {
    public enum Type {
        PHOTO, PROFILE, QR_CODE_PROFILE, PAGE, LIVE
    }

    /** The object a channel receives, once made: its link, title and picture. */
    public static class PicCallback {
        public String mShareUrl;
        public String mTitle;
        public String mDescription;
        public String mCoverPath;
    }

    /** What the share went out as: channel, method and the shared object. */
    public static class ShareAnyData {
        public String mShareChannel;
        public String mShareMethod;
        public PicCallback mShareObject;
    }

    public Type mType;
    public BaseFeed mPhoto;
    public User mUser;
    public Object mTagDetailItem;
    public int mSource;
    public File mFile;
    public String mShareUrl;
    public String mGuidePlatform;
    /**
     * Defaults to true here and in Builder, so only an explicit false turns sharing off.
     */
    public boolean mShareEnabled = true;
    public boolean mShowGuide;
    public IMShareData mImShareData;
    public Observable<?> mShareInfoObservable;
    public Object mShareObjectFactory;
    public ShareAnyData mShareAnyData;

    /** Something can be shared: a photo, user or file of the model's type, and sharing is on. */
    public boolean isValid() {
        // A disabled share or a missing type returns false before the switch, which would
        // otherwise throw a NullPointerException on a null enum.
        if (!mShareEnabled || mType == null) {
            return false;
        }
        switch (mType) {
            case PHOTO:
                return mPhoto != null;
            // PROFILE and QR_CODE_PROFILE fall through to the same user check.
            case PROFILE:
            case QR_CODE_PROFILE:
                return mUser != null;
            // PAGE and LIVE need no subject, so such a model is valid whenever sharing is on; for
            // example, a PAGE model with no photo, user or URL still returns true.
            default:
                return true;
        }
    }

    public static class Builder {
        public BaseFeed photo;
        public User user;
        public Object tagDetailItem;
        public int source;
        public File file;
        public String shareUrl;
        public String guidePlatform;
        public boolean shareEnabled = true;
        public boolean showGuide;
        public IMShareData imShareData;
        public Observable<?> shareInfoObservable;
        public Object shareObjectFactory;
        /**
         * A builder whose type is never set builds a PHOTO model, which isValid rejects unless
         * photo was set.
         */
        private Type type = Type.PHOTO;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current fields, so one builder can build
         * several models that share the same photo, user and observable objects; mShareAnyData is
         * not copied and stays null.
         */
        public ShareModel build() {
            ShareModel model = new ShareModel();
            model.mType = type;
            model.mPhoto = photo;
            model.mUser = user;
            model.mTagDetailItem = tagDetailItem;
            model.mSource = source;
            model.mFile = file;
            model.mShareUrl = shareUrl;
            model.mGuidePlatform = guidePlatform;
            model.mShareEnabled = shareEnabled;
            model.mShowGuide = showGuide;
            model.mImShareData = imShareData;
            model.mShareInfoObservable = shareInfoObservable;
            model.mShareObjectFactory = shareObjectFactory;
            return model;
        }
    }
}
