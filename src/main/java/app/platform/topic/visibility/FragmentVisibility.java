package app.platform.topic.visibility;

import androidx.fragment.app.Fragment;

import app.page.tab.FollowObservable;
import io.reactivex.Observable;

/** Whether a page shows to the viewer (resumed and selected), as it changes. */
public final class FragmentVisibility {
    private FragmentVisibility() {
    }

    public static Observable<Boolean> observe(Fragment fragment) {
        FollowObservable state = new FollowObservable(fragment);
        return Observable.combineLatest(state.observeActive(), state.observeSelected().startWith(state.isSelected()),
                (active, selected) -> active && selected)
                .distinctUntilChanged();
    }
}
