package app.tag.scroll;

import app.tag.share.theme.ThemeEvent;
import io.reactivex.functions.Consumer;

/** Hands the tag page's theme changes to its presenter. */
public class ThemeConsumer implements Consumer<ThemeEvent> {
    public final TagDetailPresenter presenter;

    public ThemeConsumer(TagDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ThemeEvent event) throws Exception {
        presenter.onThemeChanged(event);
    }
}
