package nearby.wire.page;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;
import net.jaldazo.ThreadPools;

/** A minute muted by a call: the wire's game closes and it asks for the wiring again. */
public class MuteTask implements Function<Void, Disposable> {
    public final NearbyWirePresenter presenter;

    public MuteTask(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Disposable apply(Void ignored) {
        return Observable.timer(1L, TimeUnit.MINUTES).observeOn(ThreadPools.trivialScheduler)
                .subscribe(presenter::onTimeout, presenter.errorConsumer);
    }
}
