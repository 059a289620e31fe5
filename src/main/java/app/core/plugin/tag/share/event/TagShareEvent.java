package app.core.plugin.tag.share.event;

/** Asks the page of the tag with this name to open its share panel. */
public class TagShareEvent {
    public final String tagName;

    public TagShareEvent(String tagName) {
        this.tagName = tagName;
    }
}
