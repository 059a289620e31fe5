package j.a.a.e6.slimming;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts the slimming guide's observing of the slimming switch once its page is created.
 */
public class SlimmingStateListener implements DefaultLifecycleObserver {
    public final BodySlimmingPresenter presenter;

    public SlimmingStateListener(BodySlimmingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        presenter.observeSlimmingLiveData();
    }
}
