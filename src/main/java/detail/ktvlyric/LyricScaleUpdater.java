package detail.ktvlyric;

import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;

/** Subscribes the presenter to the progress bar's position (the lyric line moves with it). */
public class LyricScaleUpdater implements Function<Void, Disposable> {
    private final KtvLyricPresenter presenter;

    public LyricScaleUpdater(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Disposable apply(Void ignored) {
        return presenter.subscribeProgressBar(null);
    }
}
