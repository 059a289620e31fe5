package search.related.card;

import android.view.View;

/** A tap on a related user's card: their profile. */
public class CardClickListener implements View.OnClickListener {
    private final SearchRelatedUserPresenter presenter;

    public CardClickListener(SearchRelatedUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onUserClick(view);
    }
}
