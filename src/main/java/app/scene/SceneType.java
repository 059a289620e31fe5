package app.scene;

/**
 * Where the prettify panel is used; its key names the scene's saved choices.
 */
public enum SceneType {
    RECORD("record"),
    LIVE("live");

    private final String key;

    SceneType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
