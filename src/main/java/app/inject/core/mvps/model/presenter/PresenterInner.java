package app.inject.core.mvps.model.presenter;

import app.inject.FieldInjector;
import app.inject.InjectContext;
import app.inject.context.CallerContext;

/** A presenter's injection, for code that injects a presenter by hand: its target and its injector. */
public class PresenterInner {
    /** Fills a target's injected fields from the objects of a caller context. */
    public interface Injector {
        void inject(Object target, CallerContext context);
    }

    public final Object target;
    public final Injector injector = (target, context) -> new FieldInjector().inject(target, (InjectContext) context);

    public PresenterInner(Object target) {
        this.target = target;
    }

    public CallerContext createCallerContext(Object[] objects) {
        return new InjectContext(objects);
    }
}
