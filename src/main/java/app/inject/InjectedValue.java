package app.inject;

/**
 * A value handed to a presenter group under the name its Inject fields ask for (a TaggedObject
 * under the name some pages make it by).
 */
public class InjectedValue extends TaggedObject {
    public InjectedValue(String tag, Object value) {
        super(tag, value);
    }
}
