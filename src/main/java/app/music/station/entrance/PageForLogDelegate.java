package app.music.station.entrance;

import app.page.tab.BaseFragment;
import app.ui.finder.FinderPresenter;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** The page a card logs under, as the page binds it under the name. */
public class PageForLogDelegate implements ReadOnlyProperty<Object, BaseFragment> {
    public final FinderPresenter presenter;
    public final String name;

    public PageForLogDelegate(FinderPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public BaseFragment getValue(Object thisRef, KProperty<?> property) {
        return presenter.findObject(name, BaseFragment.class);
    }
}
