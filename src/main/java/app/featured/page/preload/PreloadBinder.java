package app.featured.page.preload;

import app.preload.PreloadConfig;
import kotlin.jvm.functions.Function0;

/** The config the preloader runs by: the one the preloader plugin keeps now. */
public class PreloadBinder implements Function0<PreloadConfig> {
    public final PreloadPresenter presenter;

    public PreloadBinder(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PreloadConfig invoke() {
        return presenter.getPreloadConfig();
    }
}
