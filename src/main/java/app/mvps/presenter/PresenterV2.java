package app.mvps.presenter;

import app.inject.InjectContext;
import app.inject.context.CallerContext;
import mvps.presenter.PresenterManager;

/**
 * A presenter bound with its data and the context of its caller (the first two objects it is
 * bound with).
 */
public class PresenterV2<T> extends PresenterManager {
    public T data;
    public Object callerContext;

    @Override
    @SuppressWarnings("unchecked")
    public void setFragment(CallerContext context) {
        Object[] objects = context instanceof InjectContext ? ((InjectContext) context).objects : new Object[0];
        data = objects.length > 0 ? (T) objects[0] : null;
        callerContext = objects.length > 1 ? objects[1] : null;
    }
}
