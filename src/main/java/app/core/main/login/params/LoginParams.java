package app.core.main.login.params;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * How the login screen is opened: its title, what made the user log in (the photo acted on and
 * the one before it) and its options.
 */
public class LoginParams {
    public String mLoginTitle;
    public int mLoginSource;
    public BaseFeed mSourcePhoto;
    public BaseFeed mSourcePrePhoto;
    public boolean mCurrentPhoneInput;
    public boolean mIsPasswordLogin;
    public boolean mNeedPrefetchCode;
    public boolean mHideUserBindPhone;
}
