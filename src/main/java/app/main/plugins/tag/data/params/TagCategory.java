package app.main.plugins.tag.data.params;

/** What a tag page is about. */
public enum TagCategory {
    TOPIC, MUSIC, MAGIC_FACE
}
