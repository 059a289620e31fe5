/*
 * Observes an integer LiveData and passes each non-null offset it posts to the presenter's offset
 * handler; null values are ignored, not forwarded.
 */
package app.gamecenter.competition.card;

import androidx.lifecycle.Observer;

/**
 * Moves the competition header as the page's list scrolls.
 */
public class HeaderObserver implements Observer<Integer> {
    private final CompetitionCardPresenter presenter;

    public HeaderObserver(CompetitionCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Integer offset) {
        if (offset != null) {
            presenter.onOffsetChanged(offset);
        }
    }
}
