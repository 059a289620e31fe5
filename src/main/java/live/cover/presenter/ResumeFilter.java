package live.cover.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Predicate;

/** Keeps a page's RESUME events only. */
final class ResumeFilter {
    static final Predicate<FragmentEvent> func = LiveUserPresenter::isResume;

    private ResumeFilter() {
    }
}
