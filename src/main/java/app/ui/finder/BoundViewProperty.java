package app.ui.finder;

import android.view.View;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A presenter's view property: the view is found the first time it is read, and kept.
 */
public class BoundViewProperty<V extends View> implements ReadOnlyProperty<Object, V> {
    public final ViewByIdFinder finder;
    public V view;

    public BoundViewProperty(ViewByIdFinder finder) {
        this.finder = finder;
    }

    @Override
    public V getValue(Object thisRef, KProperty<?> property) {
        if (view == null) {
            view = (V) finder.find();
        }
        return view;
    }
}
