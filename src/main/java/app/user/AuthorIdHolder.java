package app.user;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.QCurrentUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.main.login.LoginEvent;

/**
 * The signed-in user's id as a number, once someone is signed in; those who ask before are told
 * when the user signs in.
 */
public class AuthorIdHolder {
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    /** Told the id once it is known. */
    public interface Callback {
        void onAuthorId(Long authorId);
    }

    public AuthorIdHolder() {
        EventBus.getDefault().register(this);
    }

    @Nullable
    public Long get() {
        if (!QCurrentUser.ME.isLogined()) {
            return null;
        }
        try {
            return Long.parseLong(QCurrentUser.ME.getId());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void observe(Callback callback) {
        callbacks.add(callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Long id = get();
        if (id == null) {
            return;
        }
        for (Callback callback : callbacks) {
            callbacks.remove(callback);
            callback.onAuthorId(id);
        }
    }
}
