package app.inject;

/**
 * An object handed to a presenter group under a name, for Inject fields that ask for that name.
 */
public class TaggedObject {
    public final String tag;
    public final Object object;

    public TaggedObject(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }
}
