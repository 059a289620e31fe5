package app.music.station.entrance;

import com.yxcorp.plugin.tag.model.MusicTagNewRecommend;

import app.ui.finder.FinderPresenter;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** The recommended song a card shows, bound under the name or (no name) by its type. */
public class OriginItemDelegate implements ReadOnlyProperty<Object, MusicTagNewRecommend> {
    public final FinderPresenter presenter;
    public final String name;

    public OriginItemDelegate(FinderPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public MusicTagNewRecommend getValue(Object thisRef, KProperty<?> property) {
        return presenter.findObject(name, MusicTagNewRecommend.class);
    }
}
