package app.live.core.entry.guide.cover.listener;

/** Hears the live entry's cover guide scene change. */
public interface SceneListener {
    void onSceneChanged(int scene);
}
