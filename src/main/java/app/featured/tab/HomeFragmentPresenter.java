package app.featured.tab;

import com.trello.rxlifecycle3.android.FragmentEvent;

import app.featured.NasaHomeFragment;
import mvps.presenter.PresenterManager;

/**
 * Tells the nasa home's presenters when the home is shown (resumed) and hidden (paused).
 */
public class HomeFragmentPresenter extends PresenterManager {
    public final NasaHomeFragment fragment;

    public HomeFragmentPresenter(NasaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        disposables.add(fragment.lifecycle().subscribe(event -> {
            if (event == FragmentEvent.RESUME) {
                fragment.visibilityChanges.onNext(true);
            } else if (event == FragmentEvent.PAUSE) {
                fragment.visibilityChanges.onNext(false);
            }
        }));
    }
}
