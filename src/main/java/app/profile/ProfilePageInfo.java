package app.profile;

import com.kwai.framework.model.user.User;

/** What a profile page knows of itself: whose it is, how it was reached, and its open tab. */
public class ProfilePageInfo {
    public User mUser;
    public app.model.user.UserRelationState mUserProfile = new app.model.user.UserRelationState();
    public String mBanText;
    public String mPhotoID;
    public String mPhotoExpTag;
    public String mPageUrl;
    public String mPrePageUrl;
    public int mPhotoTabId;
    /** The moment the profile was opened at (its id), if any. */
    public String mMomentParam;
    /** A banned user may not appeal the ban. */
    public boolean mBanDisallowAppeal;
    public String mVerifiedUrl;
}
