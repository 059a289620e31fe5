package app.arch.mvp.presenter.legacy;

import android.app.Activity;

import app.inject.FieldInjector;
import app.inject.InjectContext;
import mvps.presenter.PresenterManager;

/**
 * An item presenter of the older kind: bound with a list item and its caller's context (the
 * objects a list adapter binds its holders with, in that order), it keeps them in model and
 * callerContext besides filling its Inject fields.
 */
public class LegacyItemPresenter<T> extends PresenterManager {
    public T model;
    public Object callerContext;

    public Activity getBoundActivity() {
        return super.getActivity();
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new FieldInjector() {
                @Override
                public void inject(Object target, InjectContext context) {
                    super.inject(target, context);
                    model = context.objects.length > 0 ? (T) context.objects[0] : null;
                    callerContext = context.objects.length > 1 ? context.objects[1] : null;
                }
            };
        }
        return super.getObjectByTag(tag);
    }
}
