package app.main.plugin.tag.log;

/** Counts what a viewer did on a tag's page, for its stay log. */
public class TagStatLogger {
    public int shareClickCount;
}
