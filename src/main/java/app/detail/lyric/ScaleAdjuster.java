package app.detail.lyric;

import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;

/**
 * Follows the progress bar again, for a video taller than the screen.
 */
public class ScaleAdjuster implements Function<Void, Disposable> {
    private final SingleLineLyricPresenter presenter;

    public ScaleAdjuster(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Disposable apply(Void ignored) {
        return presenter.resubscribeTick(ignored);
    }
}
