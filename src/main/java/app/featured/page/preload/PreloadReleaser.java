package app.featured.page.preload;

import kotlin.jvm.functions.Function0;

/** Whether the preloader logs all it does: the slide prefetch debug switch. */
public class PreloadReleaser implements Function0<Boolean> {
    public final PreloadPresenter presenter;

    public PreloadReleaser(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean invoke() {
        return presenter.isSlidePrefetchDebugEnabled();
    }
}
