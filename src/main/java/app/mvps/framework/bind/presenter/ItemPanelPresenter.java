package app.mvps.framework.bind.presenter;

import app.inject.InjectContext;
import app.inject.context.CallerContext;
import mvps.presenter.PresenterManager;

/**
 * A presenter bound with an item and the host it is shown in (the first two objects its group is
 * bound with); bindPanel runs once both are kept.
 */
public class ItemPanelPresenter<T> extends PresenterManager {
    public T item;
    public Object host;

    @Override
    @SuppressWarnings("unchecked")
    public void setFragment(CallerContext context) {
        Object[] objects = context instanceof InjectContext ? ((InjectContext) context).objects : new Object[0];
        item = objects.length > 0 ? (T) objects[0] : null;
        host = objects.length > 1 ? objects[1] : null;
    }

    @Override
    public void onBind() {
        bindPanel();
    }

    public void bindPanel() {
    }
}
