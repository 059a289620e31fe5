package live.voiceparty.gift;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.UserInfo;

/**
 * The room's top gift sender, whether the viewer follows them, and the hint that asks the
 * viewer to give too.
 */
public class GiftSenderTopResponse {
    @SerializedName("detail")
    public PrivilegeDetailInfo mGiftSenderTopPrivilegeDetailInfo;

    public static class PrivilegeDetailInfo {
        @SerializedName("topUser")
        public UserInfo mGiftSenderTopUserInfo;
        @SerializedName("following")
        public boolean mIsFollowingSender;
        @SerializedName("sendHint")
        public String mGiftSendHint;
    }
}
