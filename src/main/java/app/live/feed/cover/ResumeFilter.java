/*
 * A stateless single-instance predicate whose test defers wholly to
 * LiveCoverPresenter.isResumeEvent, so that method alone decides which fragment events pass.
 */
package app.live.feed.cover;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Predicate;

/**
 * Lets the page's resumes through.
 */
public enum ResumeFilter implements Predicate<FragmentEvent> {
    INSTANCE;

    @Override
    public boolean test(FragmentEvent event) throws Exception {
        return LiveCoverPresenter.isResumeEvent(event);
    }
}
