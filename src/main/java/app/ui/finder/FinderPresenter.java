package app.ui.finder;

import android.view.View;

import app.model.sync.FeedModelCache;
import app.core.main.location.util.CityUtils;
import app.inject.context.CallerContext;
import mvps.presenter.PresenterManager;

import e1.u.c.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FinderPresenter extends PresenterManager {
    public CallerContext fragment;

    /**
     * A null or empty name looks up by class; any other name looks up by name alone, and the cast
     * to T is unchecked.
     */
    public final <T> T findObject(@Nullable String str, @NotNull Class<T> cls) {
        j_2.c(cls, "clazz");
        if (str == null || str.length() == 0) {
            return (T) FeedModelCache.getByClass(this.fragment, cls);
        }
        return (T) FeedModelCache.getByName(this.fragment, str);
    }

    @Override
    public void setFragment(@Nullable CallerContext context) {
        // The context is also kept here so findObject can pass it to the cache.
        super.setFragment(context);
        this.fragment = context;
    }

    /**
     * Null subscriptions are ignored.
     */
    public final void disposeSubscription(@Nullable z0.c.e0.b subscription) {
        if (subscription != null) {
            disposables.c(subscription);
        }
    }

    @NotNull
    public final <V extends View> e1.v.b<PresenterManager, V> findViewById(int i) {
        PresenterViewFinder finder = new PresenterViewFinder(this);
        j_2.c(finder, "finder");
        return (e1.v.b) new BoundViewProperty(new ViewByIdFinder(finder, i));
    }

    @NotNull
    public final <V extends View> e1.v.b<PresenterManager, V> findViewByIdLegacy(int i) {
        return (e1.v.b) CityUtils.bindView(i, new PresenterViewFinder(this));
    }
}
