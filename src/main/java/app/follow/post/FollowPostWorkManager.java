package app.follow.post;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.postwork.PostProgress;
import app.postwork.PostWorkListener;

/**
 * Tells the follow pages of the user's post works as they go (a posted work shows in the follow
 * feed).
 */
public class FollowPostWorkManager {
    private static final FollowPostWorkManager INSTANCE = new FollowPostWorkManager();
    public final List<PostWorkListener> listeners = new CopyOnWriteArrayList<>();

    public static FollowPostWorkManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PostWorkListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PostWorkListener listener) {
        listeners.remove(listener);
    }

    public void notifyStep(String step, PostProgress progress) {
        for (PostWorkListener listener : listeners) {
            listener.onStepPost(step, progress);
        }
    }
}
