package app.common.core.corona.page.profile;

import com.kwai.framework.model.user.User;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The user a corona profile shows, told again each time it is refreshed; awaitingUser while only
 * the user's id is known.
 */
public class ProfileUserHolder {
    public final UserRef userRef = new UserRef();
    public boolean awaitingUser;

    public ProfileUserHolder(User user) {
        userRef.set(user);
    }

    public User getUser() {
        return userRef.value;
    }

    public static class UserRef {
        public User value;
        private final BehaviorSubject<User> subject = BehaviorSubject.create();

        public void set(User user) {
            value = user;
            if (user != null) {
                subject.onNext(user);
            }
        }

        public Observable<User> observe() {
            return subject;
        }
    }
}
