package app.profile.counter;

import app.log.ClientLogger;
import io.reactivex.functions.Consumer;

/** A profile that failed to load leaves the header as it was; the failure is logged. */
public class UserInfoErrorConsumer implements Consumer<Throwable> {
    public static final UserInfoErrorConsumer INSTANCE = new UserInfoErrorConsumer();

    @Override
    public void accept(Throwable error) {
        ClientLogger.log("profile_user_info", error);
    }
}
