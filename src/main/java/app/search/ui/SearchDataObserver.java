package app.search.ui;

import android.database.DataSetObserver;

/** When the result tabs change, the header's clear button is shown again as it should be. */
public class SearchDataObserver extends DataSetObserver {
    public final SearchHeaderPresenter presenter;

    public SearchDataObserver(SearchHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged() {
        if (presenter.clearButton != null) {
            presenter.updateClearButton();
        }
    }
}
