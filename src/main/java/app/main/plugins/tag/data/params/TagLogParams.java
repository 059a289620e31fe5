package app.main.plugins.tag.data.params;

/** What a tag page's logs say of the tag: its id, name and category. */
public class TagLogParams {
    public final String tagId;
    public final String tagName;
    public final TagCategory category;

    public TagLogParams(String tagId, String tagName, TagCategory category) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.category = category;
    }
}
