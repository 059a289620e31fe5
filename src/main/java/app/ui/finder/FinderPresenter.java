/*
 * Presenter base that hands out lazy property delegates. bind and inject resolve objects from
 * FeedModelCache in the stored caller context when the property is read, and the view variants
 * wrap a PresenterViewFinder to find views by id. findObject needs setFragment to have stored the
 * context first. Several methods are aliases that delegate to findViewById or bind.
 */
package app.ui.finder;

import android.view.View;

import app.accessor.FeedModelCache;
import app.core.main.location.util.CityUtils;
import app.inject.context.CallerContext;
import mvps.presenter.PresenterManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import kotlin.properties.ReadOnlyProperty;

public class FinderPresenter extends PresenterManager {
    public CallerContext fragment;

    public final <T> T findObject(@Nullable String str, @NotNull Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        // A null or empty name selects the lookup by class. For example, findObject("", Foo.class)
        // uses getByClass, while findObject("feed", Foo.class) uses getByName, where cls serves
        // only for the cast.
        if (str == null || str.length() == 0) {
            return (T) FeedModelCache.getByClass(this.fragment, cls);
        }
        return (T) FeedModelCache.getByName(this.fragment, str);
    }

    @Override
    public void setFragment(@Nullable CallerContext context) {
        super.setFragment(context);
        // Stored for findObject, which passes it to FeedModelCache.
        this.fragment = context;
    }

    public final void disposeSubscription(@Nullable Disposable subscription) {
        if (subscription != null) {
            disposables.add(subscription);
        }
    }

    @NotNull
    public final <V extends View> ReadOnlyProperty<PresenterManager, V> findViewById(int i) {
        PresenterViewFinder finder = new PresenterViewFinder(this);
        Intrinsics.checkNotNullParameter(finder, "finder");
        return (ReadOnlyProperty) new BoundViewProperty(new ViewByIdFinder(finder, i));
    }

    /**
     * A property that reads the object bound under the name, or, without a name, the bound object
     * of the property's own type (read from its getter).
     */
    @NotNull
    public final <T> ReadOnlyProperty<Object, T> bind(@Nullable String name) {
        return (thisRef, property) -> {
            if (name != null && name.length() > 0) {
                return (T) findObject(name, Object.class);
            }
            // With no name, a property named "player" maps to "getPlayer", found as a public
            // method on the runtime class of thisRef. Its return type picks the cached object, and
            // a missing getter becomes an IllegalStateException.
            String getter = "get" + Character.toUpperCase(property.getName().charAt(0)) + property.getName().substring(1);
            try {
                return (T) findObject(null, thisRef.getClass().getMethod(getter).getReturnType());
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @NotNull
    public final <V extends View> ReadOnlyProperty<PresenterManager, V> bindViewById(int i) {
        return findViewById(i);
    }

    @NotNull
    public final <V extends View> ReadOnlyProperty<PresenterManager, V> finder(int i) {
        return findViewById(i);
    }

    @NotNull
    public final <T> ReadOnlyProperty<Object, T> inject(@Nullable String name) {
        return bind(name);
    }

    @NotNull
    public final <T> ReadOnlyProperty<Object, T> inject() {
        return bind((String) null);
    }

    @NotNull
    public final <V extends View> ReadOnlyProperty<PresenterManager, V> findViewByIdLegacy(int i) {
        // Unlike findViewById, this goes through CityUtils.bindView with a fresh
        // PresenterViewFinder.
        return (ReadOnlyProperty) CityUtils.bindView(i, new PresenterViewFinder(this));
    }

    @NotNull
    public final <V extends View> ReadOnlyProperty<PresenterManager, V> onViewCreated(int i) {
        return findViewById(i);
    }

    @Nullable
    public final android.content.Context context() {
        return getContext();
    }
}
