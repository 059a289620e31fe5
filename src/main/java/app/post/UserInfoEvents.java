package app.post;

import org.greenrobot.eventbus.EventBus;

/**
 * A change of the signed-in user's info, posted on the event bus with its value.
 */
public class UserInfoEvents {
    public enum UserInfoEvent {
        EUserInfoChanged
    }

    public final UserInfoEvent event;
    public final int value;

    public UserInfoEvents(UserInfoEvent event, int value) {
        this.event = event;
        this.value = value;
    }

    public static void notifyEvent(UserInfoEvent event, int value) {
        EventBus.getDefault().post(new UserInfoEvents(event, value));
    }

    public static void post(UserInfoEvent event, int value) {
        notifyEvent(event, value);
    }
}
