/*
 * A read-only property delegate: each read asks the presenter for the TagInfo bound under name, so
 * nothing is cached and a rebinding shows on the next read.
 */
package app.music.station.entrance;

import com.yxcorp.plugin.tag.model.TagInfo;

import app.ui.finder.FinderPresenter;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** A card's tag, as the page binds it under the name. */
public class TagInfoDelegate implements ReadOnlyProperty<Object, TagInfo> {
    public final FinderPresenter presenter;
    public final String name;

    public TagInfoDelegate(FinderPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public TagInfo getValue(Object thisRef, KProperty<?> property) {
        return presenter.findObject(name, TagInfo.class);
    }
}
