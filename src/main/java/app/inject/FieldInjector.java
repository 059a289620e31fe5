package app.inject;

/**
 * The injector a presenter hands out under the "injector" tag: fills the presenter's Inject
 * fields, those of its class and of its superclasses, from the objects it is bound with. The
 * injectors the presenters name (FooPresenterInjector) are this class under their own name.
 */
public class FieldInjector {
    public void inject(Object target, InjectContext context) {
        InjectContext.injectFields(target, context);
    }
}
