package app.main.core.profile;

import app.main.core.widget.callback.StateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A profile page's load state, and who listens to it. */
public class ProfileStateHolder {
    public final List<StateListener> mStateListeners = new CopyOnWriteArrayList<>();
    public int mState;

    public void setState(int state) {
        mState = state;
        for (StateListener listener : mStateListeners) {
            listener.onStateChanged(state);
        }
    }
}
