package app.framework.common.profile;

import java.io.Serializable;

/**
 * A user's privacy settings as a profile shows them.
 */
public class UserSettingOption implements Serializable {
    public boolean isPrivacyUser;
    public boolean isCommentDenied;
    public boolean isMessageDenied;
    public boolean isDownloadDenied;
    public boolean mShouldAutoSaveToLocal;
}
