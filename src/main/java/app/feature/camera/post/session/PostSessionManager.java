package app.feature.camera.post.session;

import com.kwai.video.editorsdk2.VideoEditorSession;

import app.base.gifshow.edit.builder.session.EditorSessionHolder;

/**
 * The post session of the video being made, from its first page after the camera until cleared.
 */
public final class PostSessionManager {
    private static PostSessionManager instance;
    public PostSession session;

    private PostSessionManager() {
    }

    public static synchronized PostSessionManager getInstance() {
        if (instance == null) {
            instance = new PostSessionManager();
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    /** The session, made with a new editor session when there is none. */
    public PostSession getSession() {
        if (session == null) {
            try {
                session = new EditorSessionHolder(new VideoEditorSession());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return session;
    }

    public void clear() {
        session = null;
        synchronized (PostSessionManager.class) {
            instance = null;
        }
    }
}
