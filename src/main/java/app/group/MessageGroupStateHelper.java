package app.group;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * The state of a photo's message-group entry on its page: 6 a public photo with a group (join it),
 * 9 a photo only friends see, 5 a photo only its author sees, 0 no entry.
 */
public final class MessageGroupStateHelper {
    public static final int STATE_NONE = 0;
    public static final int STATE_PRIVATE = 5;
    public static final int STATE_GROUP = 6;
    public static final int STATE_FRIENDS = 9;

    private MessageGroupStateHelper() {
    }

    public static int getState(int pageIndex, QPhoto photo) {
        if (photo == null) {
            return STATE_NONE;
        }
        if (photo.isPublic()) {
            String groupId = photo.getMessageGroupId();
            return groupId != null && !groupId.isEmpty() ? STATE_GROUP : STATE_NONE;
        }
        if (photo.isFriendsVisibility()) {
            return STATE_FRIENDS;
        }
        return photo.isMine() ? STATE_PRIVATE : STATE_NONE;
    }
}
