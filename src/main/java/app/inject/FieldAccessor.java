package app.inject;

/**
 * The accessor an object hands out under the "provider" tag: offers the object's Provider fields
 * and getters, those of its class and of its superclasses, to the presenters it is bound to. The
 * accessors the files name (FooAccessor, FooProvider) are this class under their own name.
 */
public class FieldAccessor {
    public void provide(Object source, InjectContext context) {
        InjectContext.provideMembers(source, context);
    }
}
